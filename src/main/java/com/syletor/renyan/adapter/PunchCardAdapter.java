/*
 * Shows a list of cards in a RecyclerView, behind one header row. Position 0 is the header, filled
 * from the values stored by setHeaderData, and position n shows cards.get(n - 1). getItemCount,
 * getItemViewType, getItemId and onBindViewHolder all apply this one-row offset. For new-type
 * cards, getItemViewType picks the thumbnail layout and also writes the card's first text and
 * picture into the card, so onBindViewHolder can show them. Card rows load images through Picasso
 * with a stable cache key and share one click listener.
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

public class PunchCardAdapter extends RecyclerView.Adapter {

    public interface ItemClickListener {
        void onItemClick(View v, int position);
    }

    private List<Cards.CardsEntity> cards;
    private Context context;
    private String tagDesc;
    private int memberCount;
    private int moneyAmount;
    private String coverUrl;
    /**
     * Handed to each CardThumbHolder on bind. A holder builds its click wrapper only once, so the
     * listener should be set before rows first bind.
     */
    private CardThumbAdapter.OnItemClickListener itemClickListener;

    public PunchCardAdapter(List<Cards.CardsEntity> cards, Context context) {
        this.cards = cards;
        this.context = context;
        // Ids come from getItemId: -1 for the header and the card's cid otherwise. RecyclerView
        // can only match rows across changes if these ids are distinct.
        setHasStableIds(true);
    }

    /**
     * Only stores the values, and the header shows them the next time position 0 is bound. Nothing
     * here triggers that refresh.
     */
    public void setHeaderData(String desc, int member, int money, String coverUrl) {
        this.memberCount = member;
        this.tagDesc = desc;
        this.moneyAmount = money;
        this.coverUrl = coverUrl;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        LayoutInflater inflater = LayoutInflater.from(context);
        // Maps the view types that getItemViewType can return to layouts: 1 to 6 are card
        // templates and 100 is the header. No other value has a layout here.
        switch (viewType) {
            case 1:
                view = inflater.inflate(R.layout.card_thumb_home_temp_1, parent, false);
                break;
            case 2:
                view = inflater.inflate(R.layout.card_thumb_home_temp_2, parent, false);
                break;
            case 3:
                view = inflater.inflate(R.layout.card_thumb_home_temp_3, parent, false);
                break;
            case 4:
                view = inflater.inflate(R.layout.card_thumb_home_temp_4, parent, false);
                break;
            case 5:
                view = inflater.inflate(R.layout.card_thumb_home_temp_5, parent, false);
                break;
            case 6:
                view = inflater.inflate(R.layout.card_thumb_home_temp_6, parent, false);
                break;
            case 100:
                view = inflater.inflate(R.layout.punch_card_top_item, parent, false);
                break;

        }
        AppUtils.applyCardViewCompat(view);

        RecyclerView.ViewHolder holder = null;
        if (viewType == 100) {
            holder = new PunchTopHolder(view);
        } else {
            // Only card rows get the 5dp margins; the header keeps the margins from its own
            // layout.
            setItemMargins(view);
            holder = new CardThumbHolder(view);
        }
        return holder;
    }

    private void setItemMargins(View view) {
        // Changes the params object that inflate created for the parent in place, so no
        // setLayoutParams call is needed. The cast holds only if the parent's params support
        // margins.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        lp.leftMargin = AppUtils.dpToPx(context, 5.0F);
        lp.rightMargin = AppUtils.dpToPx(context, 5.0F);
        lp.topMargin = AppUtils.dpToPx(context, 5.0F);
        lp.bottomMargin = AppUtils.dpToPx(context, 5.0F);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header always sits at position 0, which getItemViewType maps to type 100, so this
        // holder is a PunchTopHolder.
        if (position == 0) {
            PunchTopHolder punchTopHolder = (PunchTopHolder) holder;
            punchTopHolder.bindHeader(tagDesc, memberCount, moneyAmount, coverUrl);
        } else {
            CardThumbHolder thumbHolder = (CardThumbHolder) holder;
            // Shifts by one for the header: position 1 shows cards.get(0).
            Cards.CardsEntity card = cards.get(position - 1);
            thumbHolder.albumName.setText(wrapTitle(card.getAlbumName()));
            loadImage(card.getAlbumCover(), thumbHolder.albumCover);


            // A card without a picture still goes through loadImage. loadImage sets the
            // placeholder, so a recycled view drops the previous card's image. cardImage is null
            // for layouts without that view.
            if (card.getPictureCut() != null && card.getPictureCut().length() > 0 && thumbHolder.cardImage != null)
                loadImage(card.getPictureCut(), thumbHolder.cardImage);
            else if (thumbHolder.cardImage != null)
                loadImage(null, thumbHolder.cardImage);

            // Empty or missing text clears the view, so a recycled row does not keep another
            // card's text.
            if (card.getText() != null && card.getText().length() > 0 && thumbHolder.cardContent != null)
                thumbHolder.cardContent.setText(card.getText());
            else if (thumbHolder.cardContent != null)
                thumbHolder.cardContent.setText("");

            // A value of 1 shows the follow icon. Any other value hides it with GONE, so it takes
            // no space.
            if (card.getIsSubscribe() == 1)
                thumbHolder.followIv.setVisibility(View.VISIBLE);
            else
                thumbHolder.followIv.setVisibility(View.GONE);

            thumbHolder.bindClickListener(itemClickListener);
        }
    }

    @Override
    public int getItemCount() {
        // One extra item for the header, so an empty card list still shows the header.
        return this.cards.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        String pictureContent = null;
        int viewType;
        if (position == 0)
            viewType = 100;
        else {
            Cards.CardsEntity card = cards.get(position - 1);
            if (card.getIsNewType() == 1) {
                // the first text and the first picture of the card pick its thumb layout
                String textContent = null;
                // Keeps the first type-1 entry as text, and the first type-2 (getContent) or
                // type-3 (getImage) entry as the picture. Both are stored on the card, where
                // onBindViewHolder reads them.
                int contentsSize = card.getCardContents().size();
                for (int i = 0; i < contentsSize; i++) {
                    if (card.getCardContents().get(i).getType() == 1 && textContent == null) {
                        textContent = card.getCardContents().get(i).getContent();
                        card.setText(textContent);
                    } else if (card.getCardContents().get(i).getType() == 2 && pictureContent == null) {
                        pictureContent = card.getCardContents().get(i).getContent();
                        card.setPictureCut(pictureContent);
                    } else if (card.getCardContents().get(i).getType() == 3 && pictureContent == null) {
                        pictureContent = card.getCardContents().get(i).getImage();
                        card.setPictureCut(pictureContent);
                    }
                }

                // Text only or neither gives 1, picture only gives 2, and both give 3. For
                // example, contents [type 2, type 1, type 2] take the picture from the first entry
                // and the text from the second, giving 3. Old-type cards use their stored template
                // number as the view type.
                if (textContent == null && pictureContent != null)
                    viewType = 2;
                else if (textContent != null && pictureContent != null)
                    viewType = 3;
                else
                    viewType = 1;
            } else
                viewType = card.getTemplate();
        }
        return viewType;
    }

    @Override
    public long getItemId(int position) {
        if (position == 0)
            return -1;
        return cards.get(position - 1).getCid();
    }

    public class PunchTopHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.punch_tag_desc)
        TextView punchTagDesc;

        @Bind(R.id.punch_member_count)
        TextView punchMember;

        @Bind(R.id.punch_money_amount)
        TextView punchMoney;

        @Bind(R.id.punch_cover_image)
        ImageView coverImage;


        public PunchTopHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindHeader(String desc, int member, int money, String coverUrl) {
            punchTagDesc.setText(desc);
            // Appending "" turns the count into text. Passing an int to setText would be read as a
            // string resource id.
            punchMember.setText(member + "");
            punchMoney.setText(money + "");
            // An http address gets its cache key from AppUtils.bucketKeyFromUrl, any other address
            // is its own key, and a null address gets an empty key.
            final String thumbKey = coverUrl != null ? (AppUtils.isHttpUri(Uri.parse(coverUrl)) ? AppUtils.bucketKeyFromUrl(coverUrl) : coverUrl) : "";

            // The placeholder is set before the request, so a reused view never shows the previous
            // image while loading.
            coverImage.setImageResource(R.drawable.load_place_holder);
            PicassoImageLoader.getPicasso(context)
                    .load(coverUrl).stableKey(thumbKey)
                    .placeholder(R.drawable.load_place_holder)
                    .error(R.drawable.load_place_holder)
                    .into(coverImage);
        }
    }


    /**
     * ViewHolder for single card.
     */
    public static class CardThumbHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.album_name)
        public TextView albumName;
        @Bind(R.id.is_follow_iv)
        public ImageView followIv;
        @Bind(R.id.album_cover_thumbnail)
        public ImageView albumCover;

        //some card has image
        @Nullable
        @Bind(R.id.card_image)
        public ImageView cardImage;

        //some has text
        @Nullable
        @Bind(R.id.card_content)
        public TextView cardContent;


        private View.OnClickListener clickListener;

        public CardThumbHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The wrapper is created at the first bind and reused afterwards. It keeps the listener
         * given at that first bind, so a listener set on the adapter later reaches only holders
         * bound for the first time after that.
         */
        public void bindClickListener(CardThumbAdapter.OnItemClickListener listener) {
            if (clickListener == null) {
                clickListener = new PunchCardThumbClickListener(this, listener);
            }
            itemView.setOnClickListener(clickListener);
        }
    }

    public void setOnItemClickListener(CardThumbAdapter.OnItemClickListener listener) {
        itemClickListener = listener;
    }


    /**
     * Uses the same cache-key rule as bindHeader, and shows the placeholder first so a recycled
     * row never shows the previous card's image.
     */
    private void loadImage(final String imageAddr, ImageView imageView) {
        final String thumbKey = imageAddr != null ? (AppUtils.isHttpUri(Uri.parse(imageAddr)) ? AppUtils.bucketKeyFromUrl(imageAddr) : imageAddr) : "";
        imageView.setImageResource(R.drawable.load_place_holder);
        PicassoImageLoader.getPicasso(context)
                .load(imageAddr).stableKey(thumbKey)
                .placeholder(R.drawable.load_place_holder)
                .error(R.drawable.load_place_holder)
                .into(imageView);

    }


    /**
     * Wraps the title in corner brackets, so "Spring" becomes "「Spring」". A null title gives
     * "「null」", because StringBuilder appends "null".
     */
    private String wrapTitle(String title) {
        StringBuilder builder = new StringBuilder();
        builder.append("「");
        builder.append(title);
        builder.append("」");
        return builder.toString();
    }

}
