/*
 * Lists cards in a RecyclerView, each drawn from one of six template layouts, with a progress
 * footer at the end, and supports paging and a multi-select mode. items mirrors the caller's cards
 * with one null appended for the footer, so every other position indexes cards directly. Binding a
 * row near the end raises the loading flag, which calls the LoadMoreListener; the caller then
 * grows its list and calls loadComplete, which resyncs items and redraws.
 */
package com.syletor.renyan.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syletor.renyan.R;
import com.syletor.renyan.image.PicassoImageLoader;
import com.syletor.renyan.rylogic.repositories.entities.Cards;
import com.syletor.renyan.views.mycardview.BCardView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CardAbsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  private Context context;
  /**
   * The caller's list, kept by reference and read by position, so it needs an entry for every row
   * before the footer.
   */
  List<Cards.CardsEntity> cards;
  private List<Cards.CardsEntity> items;
  private LoadMoreListener loadMoreListener;
  private View.OnClickListener itemClickListener;
  public static final int TYPE_FOOTER = -1;
  private boolean loading = false;
  private boolean noMoreData = false;
  private boolean choosing = false;
  private boolean fixedRatio = false;
  /**
   * Distance from the end at which binding starts a load: with 10 cards (11 items) and offset 3,
   * binding position 8 or later triggers it, since 8 + 3 >= 11.
   */
  private int preloadOffset = 3;
  /**
   * Selected cards keyed by the entity itself, so toggling relies on the entity's equals and
   * hashCode.
   */
  Map<Cards.CardsEntity, Cards.CardsEntity> selectedMap = new HashMap<>();
  private View.OnClickListener overlayClickListener = new OnCardClickListener() {
    @Override
    public void onItemClick(View view) {
      // The tag is the position that bindCard stored; while choosing, a tap toggles that card in
      // selectedMap and redraws only its row so the icon flips.
      int position = (Integer) view.getTag();
      if (choosing) {
        Cards.CardsEntity entity = cards.get(position);
        if (selectedMap.containsKey(entity)) {
          selectedMap.remove(entity);
        } else {
          selectedMap.put(entity, entity);
        }
        notifyItemChanged(position);
      } else {
        if (itemClickListener != null) {
          itemClickListener.onClick(view);
        }
      }
    }
  };

  public CardAbsAdapter(Context context, List<Cards.CardsEntity> cards, boolean fixedRatio) {
    this.context = context;
    this.cards = cards;
    this.fixedRatio = fixedRatio;
    addCards(this.cards);
  }

  /**
   * Appends while keeping the footer last: the old footer null is removed, the cards are added,
   * then a footer is added again if the list is not empty. For example, 5 items (4 cards plus
   * footer) and 3 new cards give 8 items with the footer at index 7; an empty list gets no footer.
   */
  private void addCards(List<Cards.CardsEntity> cards) {
    if (cards != null) {
      if (items == null) {
        items = new ArrayList<>();
      }
      if (items.size() > 0) {
        removeFooter();
      }
      items.addAll(cards);
      if (items.size() > 0) {
        addFooter();
      }
    }
  }

  private void clearCards() {
    if (items != null) {
      items.clear();
    }
  }

  private void replaceCards(List<Cards.CardsEntity> cards) {
    if (cards != null) {
      clearCards();
      addCards(cards);
    }
  }


  // a null entry at the end stands for the progress footer
  private void addFooter() {
    if (items != null) {
      items.add((Cards.CardsEntity)null);
    }
  }

  /**
   * List.remove with null drops the first null entry, which is the footer that addFooter appended.
   */
  private void removeFooter() {
    if (items != null) {
      items.remove((Cards.CardsEntity)null);
    }
  }

  /**
   * items should be one longer than cards because of the footer; if cards grew from 10 to 20 while
   * items still has 11, items is rebuilt from cards. The full redraw also hides the footer spinner
   * now that loading is false.
   */
  public void loadComplete() {
    loading = false;
    if (cards != null && items != null) {
      if (cards.size() != items.size() - 1) {
        replaceCards(cards);
      }
      notifyDataSetChanged();
    }
  }

  /**
   * Acts only on a change, so the listener fires once per false-to-true switch, not on repeated
   * calls.
   */
  private void setLoadingState(boolean state) {
    if (loading != state) {
      loading = state;
      notifyLoadMore();
    }
  }

  private void notifyLoadMore() {
    if (loading && loadMoreListener != null) {
      loadMoreListener.onLoadMore();
    }
  }

  public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
    this.loadMoreListener = loadMoreListener;
  }
  public void setItemClickListener(View.OnClickListener onClickListener) {
    itemClickListener = onClickListener;
  }
  public void setPreloadOffset(int preloadOffset) {
    this.preloadOffset = preloadOffset;
  }
  public void setNoMoreData(boolean noMore) {
    noMoreData = noMore;
  }
  public void setLoading(boolean loading) {
    setLoadingState(loading);
  }

  public Context getContext() {
    return context;
  }

  @Override
  public int getItemViewType(int position) {

    return position == items.size() - 1 ? TYPE_FOOTER : resolveTemplate(position);
  }
  /**
   * For cards with isNewType 1, copies the first type 1 entry's content into the card's text, and
   * the first type 2 entry (its content) or type 3 entry (its image) into pictureCut.
   * onBindViewHolder calls getItemViewType before bindCard, so these fields are filled by the time
   * bindCard reads them. Other cards use their stored template.
   */
  private int resolveTemplate(int position){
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
      // Image only gives 2, text and image give 3, and anything else gives 1; for example,
      // contents of types 2 and 1 give 3, while no contents at all give 1.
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
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

    return viewType == TYPE_FOOTER ? createFooterHolder(parent, viewType) : createCardHolder(parent, viewType);
  }
  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    /**
     * load more if is nearly the end
     */
    if (position + preloadOffset >= getItemCount()
        && preloadOffset < cards.size() && loadMoreListener != null) {
      // A load starts only when none is running, more data is expected and the list is not in
      // selection mode; preloadOffset must also be below the card count, so with offset 3 a list
      // of 3 cards never pages from here.
      if (!loading && !noMoreData && !choosing) {
        setLoadingState(true);
      }
    }
    if (getItemViewType(position) == TYPE_FOOTER) {
      bindFooter((ProgressViewHolder) holder, position);
    } else {
      bindCard(holder, position);
    }
  }

  @Override
  public int getItemCount() {

    return items.size();
  }
  public int getCardCount(){

    return cards.size();
  }
  /**
   * Puts the template for viewType inside the card frame's BCardView. Unless fixedRatio is set,
   * the card takes the parent's full height and 9/16 of it as width, so a 1600 px parent gives a
   * 900 px wide card. The size is set before the holder is built because applySize reads these
   * layout params.
   */
  public RecyclerView.ViewHolder createCardHolder(ViewGroup parent, int viewType) {
    View root = LayoutInflater.from(getContext()).inflate(R.layout.album_card_holder_layout,
        parent, false);
    BCardView holder = (BCardView) root.findViewById(R.id.card_holder);
    View itemView = null;
    switch (viewType) {
      case 1:
        itemView = LayoutInflater.from(getContext()).inflate(R.layout.album_card_item_temp_1,
            holder, false);
        break;
      case 2:
        itemView = LayoutInflater.from(getContext()).inflate(R.layout.album_card_item_temp_2,
            holder, false);
        break;
      case 3:
        itemView = LayoutInflater.from(getContext()).inflate(R.layout.album_card_item_temp_3,
            holder, false);
        break;
      case 4:
        itemView = LayoutInflater.from(getContext()).inflate(R.layout.album_card_item_temp_4,
            holder, false);
        break;
      case 5:
        itemView = LayoutInflater.from(getContext()).inflate(R.layout.album_card_item_temp_5,
            holder, false);
        break;
      case 6:
        itemView = LayoutInflater.from(getContext()).inflate(R.layout.album_card_item_temp_6,
            holder, false);
        break;
      default:
        break;
    }
    holder.addView(itemView);
    if (!fixedRatio) {
      double ratio = 9 * parent.getHeight() / 16d;
      root.getLayoutParams().height = parent.getHeight();
      root.getLayoutParams().width = (int) ratio;
    }
    return new AlbumCardHolder(root, viewType);
  }

  /**
   * Optional text and image views are set only if the template has them. Empty text clears the
   * text, and a missing picture cancels any pending load and clears the image, so a recycled row
   * doesn't show another card's content.
   */
  public void bindCard(RecyclerView.ViewHolder viewHolder, final int position) {
    Cards.CardsEntity cardsEntity = cards.get(position);
    AlbumCardHolder holder = (AlbumCardHolder) viewHolder;
    if (holder.cardText != null) {
      if (cardsEntity.getText() != null && cardsEntity.getText().length() > 0) {
        holder.cardText.setText(cardsEntity.getText());
      } else {
        holder.cardText.setText(null);
      }
    }
    if (holder.image != null) {
      if (cardsEntity.getPictureCut() != null) {
        PicassoImageLoader
            .getPicasso(context)
            .load(cardsEntity.getPictureCut())
            .noPlaceholder().noFade()
            .error(R.drawable.load_place_holder)
            .into(holder.image);
      } else {
        PicassoImageLoader.getPicasso(context).cancelRequest(holder.image);
        holder.image.setImageDrawable(null);
      }
    }
    holder.chooseOverlay.setOnClickListener(overlayClickListener);
    holder.chooseOverlay.setTag(position);
    if (choosing) {
      holder.chooseOverlay.setVisibility(View.VISIBLE);
      Cards.CardsEntity entity = cards.get(position);
      if (selectedMap.containsKey(entity)) {
        holder.chosenIcon.setImageResource(R.mipmap.choose);
      } else {
        holder.chosenIcon.setImageResource(R.mipmap.unchoose);
      }
    } else {
      holder.chooseOverlay.setVisibility(View.GONE);
    }
    // A new card keeps the overlay visible even outside selection mode so newMark can show; for
    // other cards the overlay is hidden only when not choosing, keeping the state set above.
    if (cardsEntity.isNew()) {
      holder.chooseOverlay.setVisibility(View.VISIBLE);
      holder.newMark.setVisibility(View.VISIBLE);
    } else {
      if(!choosing){
        holder.chooseOverlay.setVisibility(View.GONE);
      }
      holder.newMark.setVisibility(View.GONE);
    }
    holder.itemView.setTag(position);
    holder.itemView.setOnClickListener(itemClickListener);
  }

  private ProgressViewHolder createFooterHolder(ViewGroup parent, int viewType) {
    if(viewType != TYPE_FOOTER) {
      throw new IllegalStateException(
          "can not create footer view holder when viewType is not VIEW_TYPE_PROGRESS");
    }
    View itemView = LayoutInflater.from(context).inflate(R.layout.horizontal_frame_progress, parent, false);
    return new ProgressViewHolder(itemView);
  }
  /**
   * The spinner shows only while a load runs and more data is expected.
   */
  private void bindFooter(ProgressViewHolder viewHolder, int position) {
    if(getItemViewType(position) != TYPE_FOOTER){
      throw new IllegalStateException(
          "can not bind footer view holder when viewType is not VIEW_TYPE_PROGRESS");
    }
    if (loading && !noMoreData) {
      viewHolder.progressBar.setVisibility(View.VISIBLE);
    }else {
      viewHolder.progressBar.setVisibility(View.GONE);
    }
  }

  public interface LoadMoreListener {
    void onLoadMore();
  }

  /**
   * Returns the selection in HashMap iteration order rather than list order, and empties it
   * without redrawing any rows.
   */
  public List<Cards.CardsEntity> takeSelected() {
    List<Cards.CardsEntity> result = new ArrayList<Cards.CardsEntity>();
    result.addAll(selectedMap.values());
    selectedMap.clear();
    return result;
  }

  /**
   * Always starts from an empty selection; no notify happens here, so the caller must refresh the
   * list for overlays to change.
   */
  public void setChoosing(boolean choosing) {
    this.choosing = choosing;
    this.selectedMap.clear();
  }

  public static class AlbumCardHolder
      extends RecyclerView.ViewHolder {
    @Bind(R.id.new_mark_iv)
    ImageView newMark;
    @Nullable
    @Bind(R.id.card_text)
    TextView cardText;
    @Nullable
    @Bind(R.id.image)
    ImageView image;
    @Nullable
    @Bind(R.id.image_container)
    LinearLayout imageContainer;
    @Bind(R.id.choose_overlay)
    FrameLayout chooseOverlay;
    @Bind(R.id.chosen_icon)
    ImageView chosenIcon;

    public AlbumCardHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    public AlbumCardHolder(View itemView, int viewType) {
      super(itemView);
      ButterKnife.bind(this, itemView);
      applySize(itemView, viewType);
    }

    public void applySize(View parent, int viewType) {
      int parentWidth = parent.getLayoutParams().width;
      int parentHeight = parent.getLayoutParams().height;

      layoutText(parentHeight, parentWidth, viewType);
      layoutImageContainer(parentHeight, viewType);
      layoutImage(parentHeight, parentWidth, viewType);
    }

    /**
     * Caps text at the whole lines that fit its share of height H: 0.8H for template 1 with 0.1H
     * top and bottom margins, and 0.3H otherwise. With H = 1600 and 40 px lines this gives 32 and
     * 12 lines. The cast requires cardText's parent to be a LinearLayout.
     */
    public void layoutText(int parentHeight, int parentWidth, int viewType) {
      if (cardText != null) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)
            cardText.getLayoutParams();
        int textHeight = 0;
        if (viewType == 1) {
          layoutParams.setMargins((int) (parentHeight * .08125), (int) (parentHeight * .1), (int)
              (parentHeight * .08125), (int) (parentHeight * .1));
          textHeight = (int) (parentHeight * .8);
        } else {
          layoutParams.setMargins((int) (parentHeight * .08125), 0, (int) (parentHeight * .08125),
              (int) (parentHeight * .1));
          textHeight = (int) (parentHeight * .3);
        }
        cardText.setMaxLines(textHeight / cardText.getLineHeight());
        cardText.setEllipsize(TextUtils.TruncateAt.END);
      }
    }

    /**
     * Image size from card height H: template 2 gets 0.5H by 2/3H, template 3 gets 0.5H by 3/8H,
     * template 4 gets 3/8H by 0.5H, and templates 5 and 6 get a 3/7H square. For H = 1600,
     * template 3 is 800 by 600; template 1 keeps the size from its layout.
     */
    private void layoutImage(int parentHeight, int parentWidth, int viewType) {
      if (image != null) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)
            image.getLayoutParams();
        if (viewType == 2) {
          layoutParams.width = (int) (parentHeight * .5);
          layoutParams.height = (int) (parentHeight * 2 / 3d);
        } else if (viewType == 3) {
          layoutParams.width = (int) (parentHeight * .5);
          layoutParams.height = (int) (parentHeight * 3 / 8d);
        } else if (viewType == 4) {
          layoutParams.width = (int) (parentHeight * 3 / 8d);
          layoutParams.height = (int) (parentHeight * .5);
        } else if (viewType == 5 || viewType == 6) {
          layoutParams.width =
              layoutParams.height = (int) (parentHeight * 3 / 7d);
        }
      }
    }

    /**
     * Height is 2/3H for template 2, 0.54H for template 4 and 0.5H otherwise, with a top margin of
     * 0.06H for template 4 and 0.1H otherwise. For template 4 with H = 1600 this gives 864 px with
     * a 96 px margin.
     */
    private void layoutImageContainer(int parentHeight, int viewType) {
      if (imageContainer != null) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)
            imageContainer.getLayoutParams();
        int height = 0;
        if (viewType == 2) {
          height = (int) (parentHeight * 2 / 3d);
        } else if (viewType == 4) {
          height = (int) (parentHeight * .54d);
        } else {
          height = (int) (parentHeight * .5);
        }
        layoutParams.topMargin = viewType == 4 ? ((int) (parentHeight * .06)) :
            ((int) (parentHeight * .1));
        layoutParams.height = height;
        imageContainer.setLayoutParams(layoutParams);
      }
    }
  }

  public static class ProgressViewHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.loading)
    ProgressBar progressBar;

    public ProgressViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
