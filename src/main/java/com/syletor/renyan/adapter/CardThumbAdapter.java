/*
 * Shows cards as thumbnails in a RecyclerView, each with its album cover and bracketed title, an
 * optional card image and text, and a follow marker. The view type is worked out per card from its
 * contents or stored template and selects one of six layouts, with a separate set used when isHome
 * is true. Rows use the card's cid as a stable id, and clicks go through a handler built once per
 * holder.
 */
package com.syletor.renyan.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syletor.renyan.R;
import com.syletor.renyan.image.PicassoImageLoader;
import com.syletor.renyan.rylogic.repositories.entities.Cards;
import com.syletor.renyan.util.AppUtils;

import java.util.List;

public class CardThumbAdapter extends RecyclerView.Adapter {
  private Context context;
  private List<Cards.CardsEntity> cards;
  private OnItemClickListener itemClickListener;
  /**
   * Unboxed in createCardHolder, so it must not be null.
   */
  private Boolean isHome;

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindCard((CardThumbHolder) holder, position);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createCardHolder(parent, viewType);
  }

  public CardThumbAdapter(List<Cards.CardsEntity> cards, Context context, Boolean isHome) {
    this.cards = cards;
    this.context = context;
    this.isHome = isHome;

    // Stable ids come from getItemId, which returns the card's cid, so cids should be unique
    // within the list for RecyclerView to match rows.
    setHasStableIds(true);
  }

  public CardThumbHolder createCardHolder(ViewGroup parent, int viewType) {
    View itemView = null;
    LayoutInflater inflater = LayoutInflater.from(context);
    switch (viewType) {
      case 1:
        itemView = !isHome ? (inflater.inflate(R.layout.card_thumb_temp_1, parent, false)) :
            inflater.inflate(R.layout.card_thumb_home_temp_1, parent, false);
        break;
      case 2:
        itemView = !isHome ? (inflater.inflate(R.layout.card_thumb_temp_2, parent, false)) :
            inflater.inflate(R.layout.card_thumb_home_temp_2, parent, false);
        break;
      case 3:
        itemView = !isHome ? (inflater.inflate(R.layout.card_thumb_temp_3, parent, false)) :
            inflater.inflate(R.layout.card_thumb_home_temp_3, parent, false);
        break;
      case 4:
        itemView = !isHome ? (inflater.inflate(R.layout.card_thumb_temp_4, parent, false)) :
            inflater.inflate(R.layout.card_thumb_home_temp_4, parent, false);
        break;
      case 5:
        itemView = !isHome ? (inflater.inflate(R.layout.card_thumb_temp_5, parent, false)) :
            inflater.inflate(R.layout.card_thumb_home_temp_5, parent, false);
        break;
      case 6:
        itemView = !isHome ? (inflater.inflate(R.layout.card_thumb_temp_6, parent, false)) :
            inflater.inflate(R.layout.card_thumb_home_temp_6, parent, false);
        break;
      default:
        break;
    }
    AppUtils.applyCardViewCompat(itemView);
    return new CardThumbHolder(itemView);
  }

  /**
   * Optional image and text are filled only where the template has those views; empty values reset
   * them to the placeholder or empty text, so recycled rows drop old content. The follow icon
   * shows only when isSubscribe is 1.
   */
  public void bindCard(final CardThumbHolder holder, final int position) {
    Cards.CardsEntity cardsEntity = cards.get(position);
    holder.albumName.setText(wrapTitle(cardsEntity.getAlbumName()));
    loadImage(cardsEntity.getAlbumCover(), holder.albumCover);
    if (cardsEntity.getPictureCut() != null && cardsEntity.getPictureCut().length() > 0
        && holder.cardImage != null) {
      loadImage(cardsEntity.getPictureCut(), holder.cardImage);
    } else if (holder.cardImage != null) {
      loadImage(null, holder.cardImage);
    }

    if (cardsEntity.getText() != null && cardsEntity.getText().length() > 0 && holder.cardContent != null) {
      holder.cardContent.setText(cardsEntity.getText());
    } else if (holder.cardContent != null) {
      holder.cardContent.setText("");
    }
    if (cardsEntity.getIsSubscribe() == 1){
      holder.followIv.setVisibility(View.VISIBLE);
    }else {
      holder.followIv.setVisibility(View.GONE);
    }
    holder.bindItemClick(itemClickListener);
  }

  @Override
  public int getItemCount() {
    return cards.size();
  }

  /**
   * Uses the same rule as CardAbsAdapter.resolveTemplate. For isNewType 1, the first text entry
   * and the first image entry (type 2 content or type 3 image) are copied onto the card, giving 2
   * for image only, 3 for both, and 1 otherwise. These copies are the text and pictureCut that
   * bindCard reads.
   */
  @Override
  public int getItemViewType(int position) {

    int resolved=0;
    Cards.CardsEntity cardsEntity=cards.get(position);
    if(cardsEntity.getIsNewType()==1)
    {
      String content = null;
      String image = null;
      for (int i = 0; i < cardsEntity.getCardContents().size(); i++) {
        if ((cardsEntity.getCardContents().get(i).getType() == 1) && (content == null))
        {
          content = cardsEntity.getCardContents().get(i).getContent();
          cardsEntity.setText(content);
        }
        else if ((cardsEntity.getCardContents().get(i).getType() == 2) && (image == null))
        {
          image= cardsEntity.getCardContents().get(i).getContent();
          cardsEntity.setPictureCut(image);
        }
        else if ((cardsEntity.getCardContents().get(i).getType() == 3)&& (image == null))
        {
          image = cardsEntity.getCardContents().get(i).getImage();
          cardsEntity.setPictureCut(image);
        }
      }
      if ((content == null) && (image != null)) {
        resolved =2;
      }
      else if ((content != null) && (image != null))
      {
        resolved=3;
      }
      else {
        resolved=1;
      }
    }
    else {
      resolved=cardsEntity.getTemplate();
    }
    return resolved;

  }

  @Override
  public long getItemId(int position) {
    return cards.get(position).getCid();
  }

  public void setItemClickListener(OnItemClickListener itemClickListener) {
    this.itemClickListener = itemClickListener;
  }

  /**
   * The stable cache key is the result of AppUtils.bucketKeyFromUrl when AppUtils.isHttpUri
   * accepts the parsed URI, and the string itself otherwise. The placeholder is set before loading
   * so a recycled view drops its old picture at once.
   */
  private void loadImage(String uri, ImageView imageView) {
    String key;
    if (uri == null) {
      key = "";
    } else {
      if (AppUtils.isHttpUri(Uri.parse(uri))) {
        key = AppUtils.bucketKeyFromUrl(uri);
      } else {
        key = uri;
      }
    }
    imageView.setImageResource(R.drawable.load_place_holder);
    PicassoImageLoader
        .getPicasso(context).load(uri).stableKey(key).placeholder(R.drawable.load_place_holder).error(R.drawable.load_place_holder).into(imageView);
  }

  /**
   * A null name becomes the text null inside the brackets, as Java string concatenation produces.
   */
  private String wrapTitle(String name) {
    return "「" + name + "」";
  }

  public static class CardThumbHolder
      extends RecyclerView.ViewHolder {
    @Bind(R.id.album_cover_thumbnail)
    public ImageView albumCover;
    @Bind(R.id.album_name)
    public TextView albumName;
    @Nullable
    @Bind(R.id.card_image)
    public ImageView cardImage;
    @Nullable
    @Bind(R.id.card_content)
    public TextView cardContent;
    @Bind(R.id.is_follow_iv)
    public ImageView followIv;

    private View.OnClickListener clickListener;

    public CardThumbHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    /**
     * Builds the click handler once per holder, from the holder and the listener given on its
     * first bind, then reattaches it on every bind; a different listener passed later does not
     * replace it.
     */
    public void bindItemClick(OnItemClickListener listener) {
      if (clickListener == null) {
        clickListener = new CardThumbClickListener(this, listener);
      }
      itemView.setOnClickListener(clickListener);
    }
  }

  public interface OnItemClickListener {
    void onItemClick(View view, int position);
  }
}
