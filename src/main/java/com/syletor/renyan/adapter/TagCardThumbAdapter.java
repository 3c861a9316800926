/*
 * RecyclerView adapter that shows one thumbnail per classification tag, using the tag's first card
 * from cardsByTagId. getItemViewType returns that card's template number, and onCreateViewHolder
 * inflates the matching layout. bindCard then fills whichever optional views that layout contains,
 * or shows a rest hint when the tag has no cards. Each holder builds its click wrapper only once,
 * using the item listener current at its first bind.
 */
package com.syletor.renyan.adapter;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syletor.renyan.R;
import com.syletor.renyan.image.PicassoImageLoader;
import com.syletor.renyan.rylogic.repositories.entities.Cards.CardsEntity;
import com.syletor.renyan.rylogic.repositories.entities.ClassTag.ClassificationTagsEntity;
import com.syletor.renyan.util.AppUtils;

import java.util.List;

public class TagCardThumbAdapter extends RecyclerView.Adapter<TagCardThumbAdapter.TagCardHolder> {
    private Context context;
    private List<ClassificationTagsEntity> tags;
    /**
     * Maps a tag's tid to its cards; only the first card in a list is ever shown, and a missing or
     * empty list means the tag has no card.
     */
    private SparseArray<List<CardsEntity>> cardsByTagId;
    /**
     * This may stay null; it is handed to each holder's click wrapper as it is.
     */
    private OnItemClickListener itemClickListener;

    public TagCardThumbAdapter(Context context, List<ClassificationTagsEntity> tags, SparseArray<List<CardsEntity>> cardsByTagId) {
        this.context = context;
        this.tags = tags;
        this.cardsByTagId = cardsByTagId;
    }

    @Override
    public TagCardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This stays null when viewType is outside 1 to 6 (a card template of 7, for example),
        // which also skips the Lollipop block below.
        View view = null;
        LayoutInflater inflater = LayoutInflater.from(context);
        // viewType is the first card's template from getItemViewType, or 1 when the tag has no
        // cards, so empty tags use the first layout.
        switch (viewType) {
            case 1:
                view = inflater.inflate(R.layout.card_thumb_tag_temp_1, parent, false);
                break;
            case 2:
                view = inflater.inflate(R.layout.card_thumb_tag_temp_2, parent, false);
                break;
            case 3:
                view = inflater.inflate(R.layout.card_thumb_tag_temp_3, parent, false);
                break;
            case 4:
                view = inflater.inflate(R.layout.card_thumb_tag_temp_4, parent, false);
                break;
            case 5:
                view = inflater.inflate(R.layout.card_thumb_tag_temp_5, parent, false);
                break;
            case 6:
                view = inflater.inflate(R.layout.card_thumb_tag_temp_6, parent, false);
                break;
        }
        // Lollipop 以下 CardView 的阴影会占用内边距，这里用外边距抵消
        if (view != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            ((CardView) view).setUseCompatPadding(true);
            ((CardView) view).setPreventCornerOverlap(false);
            // Each margin shrinks by the shadow part of the padding, which is padding minus
            // content padding. Example: padding 12px with content padding 4px leaves 8px of
            // shadow, so a 16px left margin becomes 8px.
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                marginLayoutParams.leftMargin -= view.getPaddingLeft() - ((CardView) view).getContentPaddingLeft();
                marginLayoutParams.topMargin -= view.getPaddingTop() - ((CardView) view).getContentPaddingTop();
                marginLayoutParams.rightMargin -= view.getPaddingRight() - ((CardView) view).getContentPaddingRight();
                marginLayoutParams.bottomMargin -= view.getPaddingBottom() - ((CardView) view).getContentPaddingBottom();
                // Setting the params again makes the view take up the changed margins.
                view.setLayoutParams(layoutParams);
            }
        }
        // The holder constructor binds through ButterKnife, so every template layout must contain
        // the tag and follow icon ids.
        return new TagCardHolder(view);
    }

    @Override
    public void onBindViewHolder(TagCardHolder holder, int position) {
        // position indexes tags, and the card is looked up by the tag's tid, not by position.
        ClassificationTagsEntity entity = tags.get(position);
        holder.tag.setText(entity.getTag());
        List<CardsEntity> cardsEntities = cardsByTagId.get(entity.getTid());
        CardsEntity card = null;
        if (cardsEntities != null && cardsEntities.size() > 0) {
            // Uses the same first card whose template picked the layout in getItemViewType, so the
            // layout and the data match.
            card = cardsEntities.get(0);
        }
        bindCard(card, holder);
    }

    /**
     * A null entity shows the rest hint and hides the content. Optional views that this template
     * lacks are skipped by the null checks, but followIv is used without a check because the
     * binder requires it.
     */
    private void bindCard(CardsEntity entity, TagCardHolder holder) {
        if (entity != null) {
            if (holder.restHint != null) holder.restHint.setVisibility(View.GONE);
            if (holder.contentContainer != null) holder.contentContainer.setVisibility(View.VISIBLE);
            // Empty or null text clears the field; otherwise a recycled holder would keep the
            // previous card's text.
            if (entity.getText() != null && entity.getText().length() > 0 && holder.cardContent != null)
                holder.cardContent.setText(entity.getText());
            else if (holder.cardContent != null)
                holder.cardContent.setText("");
            // With no cut picture, any pending Picasso request for this view is cancelled before
            // the image is cleared, so a load started for an earlier card cannot fill this
            // recycled view later.
            if (entity.getPictureCut() != null && entity.getPictureCut().length() > 0 && holder.cardImage != null)
                loadImage(entity.getPictureCut(), holder.cardImage);
            else if (holder.cardImage != null) {
                PicassoImageLoader.getPicasso(context).cancelRequest(holder.cardImage);
                holder.cardImage.setImageDrawable(null);
            }
            // Only isSubscribe equal to 1 shows the follow icon; any other value hides it.
            if (entity.getIsSubscribe() == 1){
                holder.followIv.setVisibility(View.VISIBLE);
            }else {
                holder.followIv.setVisibility(View.GONE);
            }
        } else {
            if (holder.restHint != null) holder.restHint.setVisibility(View.VISIBLE);
            if (holder.contentContainer != null)
                holder.contentContainer.setVisibility(View.GONE);
            holder.followIv.setVisibility(View.GONE);
        }
        // Runs for rows with and without a card, so every row is clickable.
        holder.bindClickListener(itemClickListener);
    }

    /**
     * Builds Picasso's stable cache key: http URLs are reduced with bucketKeyFromUrl, other
     * strings are used as they are, and a null url gives an empty key.
     */
    private void loadImage(String url, ImageView imageView) {
        String cacheKey = "";
        if (url != null) {
            if (AppUtils.isHttpUri(Uri.parse(url))) cacheKey = AppUtils.bucketKeyFromUrl(url);
            else cacheKey = url;
        }
        // The placeholder is set by hand, and noPlaceholder keeps Picasso from replacing it, so it
        // shows while loading; a failed load shows the same drawable.
        imageView.setImageResource(R.drawable.load_place_holder);
        PicassoImageLoader.getPicasso(context)
                .load(url)
                .stableKey(cacheKey)
                .noPlaceholder()
                .error(R.drawable.load_place_holder)
                .into(imageView);
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Defaults to 1 for tags without cards; otherwise it is the card's template, which must be
        // 1 to 6 for onCreateViewHolder to inflate a layout.
        int itemViewType = 1;
        List<CardsEntity> cardsEntities = cardsByTagId.get(tags.get(position).getTid());
        if (cardsEntities != null && cardsEntities.size() > 0) {
            itemViewType = cardsEntities.get(0).getTemplate();
        }
        return itemViewType;
    }

    /**
     * Holders that are already bound keep the listener they saw first, because bindClickListener
     * builds its wrapper only once.
     */
    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * The Nullable views may be missing from a given template layout; tag and followIv are
     * required by the binder.
     */
    static class TagCardHolder extends RecyclerView.ViewHolder {
        @Nullable
        @Bind(R.id.card_image)
        ImageView cardImage;
        @Nullable
        @Bind(R.id.card_content)
        TextView cardContent;
        @Bind(R.id.tag)
        TextView tag;
        @Nullable
        @Bind(R.id.content_container)
        ViewGroup contentContainer;
        @Nullable
        @Bind(R.id.rest_hint)
        ImageView restHint;
        @Bind(R.id.is_follow_iv)
        ImageView followIv;

        /**
         * Built on the first bindClickListener call and reused for every later bind of this
         * holder.
         */
        View.OnClickListener clickListener;

        public TagCardHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Attaches the cached wrapper to the whole item view on every bind; a listener passed in
         * later calls is ignored once the wrapper exists.
         */
        public void bindClickListener(OnItemClickListener clickListener) {
            if (this.clickListener == null)
                this.clickListener = new TagCardClickListener(this, clickListener);
            itemView.setOnClickListener(this.clickListener);
        }
    }

    /**
     * Callback for taps on a tag row, passed the clicked view and a position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
