/*
 * Shows one thumbnail per classification tag, using a single shared layout for every row and
 * switching views on at each bind. Depending on the card template, a row shows text, a full-size
 * rectangular image, a fixed-size rectangular image with text, or a circular image with text. Rows
 * use the tag's first card, except tid 4, which uses its second. Images load through the app's
 * Picasso instance.
 */
package com.syletor.renyan.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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

import java.util.List;

public class TagCardThumbAdapterCopy extends RecyclerView.Adapter<TagCardThumbAdapterCopy.TagCardHolder> {
    private Context context;
    private List<ClassificationTagsEntity> tags;
    private SparseArray<List<CardsEntity>> cardsByTagId;
    /**
     * Fetched once in the constructor for the dimension lookups in bindCard.
     */
    private Resources resources;

    public TagCardThumbAdapterCopy(Context context, List<ClassificationTagsEntity> tags, SparseArray<List<CardsEntity>> cardsByTagId) {
        this.context = context;
        this.tags = tags;
        this.cardsByTagId = cardsByTagId;
        resources = this.context.getResources();
    }

    @Override
    public TagCardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses this one layout, so bindCard has to reset visibility and sizes on each
        // bind.
        View item = LayoutInflater.from(context).inflate(R.layout.card_thumb_tag_temp_all, parent, false);
        return new TagCardHolder(item);
    }

    @Override
    public void onBindViewHolder(TagCardHolder holder, int position) {
        ClassificationTagsEntity entity = tags.get(position);
        holder.tag.setText(entity.getTag());
        List<CardsEntity> cardsEntities = cardsByTagId.get(entity.getTid());
        CardsEntity card = null;
        if (cardsEntities != null && cardsEntities.size() > 0) {
            // Tag tid 4 shows its second card; with only one card it gets null, so the row shows
            // just the tag.
            if (entity.getTid() == 4) {
                card = cardsEntities.size() > 1 ? cardsEntities.get(1) : null;
            } else {
                card = cardsEntities.get(0);
            }
        }
        Log.e("e", "position " + position + " tid " + entity.getTid());
        bindCard(card, holder);
    }

    /**
     * Holders are recycled across templates, so without the reset a row rebound from an image
     * template to the text template would keep its image showing.
     */
    private void bindCard(CardsEntity entity, TagCardHolder holder) {
        // 先隐藏所有内容视图
        hideAllViews(holder);
        // A null card, or a template outside 1 to 6, leaves every content view hidden and only the
        // tag showing.
        if (entity != null) {
            switch (entity.getTemplate()) {
                case 1:
                    holder.cardContent.setVisibility(View.VISIBLE);
                    holder.cardContent.setText(entity.getText());
                    break;
                case 2:
                    holder.imageRect.setVisibility(View.VISIBLE);
                    // Template 2 stretches the rectangle to fill its parent; each template sets
                    // the sizes it needs, because a recycled holder carries over the last ones.
                    ViewGroup.LayoutParams layoutParamsAll = holder.imageRect.getLayoutParams();
                    layoutParamsAll.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParamsAll.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    loadImage(entity.getPictureCut(), holder.imageRect);
                    break;
                case 3:
                case 4:
                case 5:
                    // w starts at -1, the value of MATCH_PARENT, so template 3 keeps full width
                    // and only gets a fixed height from the portrait width dimension. Template 4
                    // is portrait width by landscape width, and template 5 is a square of the rect
                    // size.
                    int w = -1;
                    int h = 0;
                    holder.imageRect.setVisibility(View.VISIBLE);
                    switch (entity.getTemplate()) {
                        case 3:
                            h = resources.getDimensionPixelSize(R.dimen.card_thumb_item_image_portrait_width);
                            break;
                        case 4:
                            w = resources.getDimensionPixelSize(R.dimen.card_thumb_item_image_portrait_width);
                            h = resources.getDimensionPixelSize(R.dimen.card_thumb_item_image_landscape_width);
                            break;
                        case 5:
                            w = resources.getDimensionPixelSize(R.dimen.card_thumb_item_image_rect_size);
                            h = resources.getDimensionPixelSize(R.dimen.card_thumb_item_image_rect_size);
                            break;
                    }
                    ViewGroup.LayoutParams layoutParams345 = holder.imageRect.getLayoutParams();
                    layoutParams345.width = w;
                    layoutParams345.height = h;
                    loadImage(entity.getPictureCut(), holder.imageRect);
                    // Templates 3 to 5 also show the card text next to the sized image.
                    holder.cardContent.setVisibility(View.VISIBLE);
                    holder.cardContent.setText(entity.getText());
                    break;
                case 6:
                    // Template 6 uses the circular view, sized to a square of the rect size, and
                    // shows the text as well.
                    holder.imageCircle.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams layoutParams6 = holder.imageCircle.getLayoutParams();
                    layoutParams6.width = resources.getDimensionPixelSize(R.dimen.card_thumb_item_image_rect_size);
                    layoutParams6.height = resources.getDimensionPixelSize(R.dimen.card_thumb_item_image_rect_size);
                    loadImage(entity.getPictureCut(), holder.imageCircle);
                    holder.cardContent.setVisibility(View.VISIBLE);
                    holder.cardContent.setText(entity.getText());
                    break;
            }
            Log.e("e", "item view " + holder.itemView.toString() + " cid " + entity.getCid());
            Log.e("e", "temp " + entity.getTemplate() + " text " + entity.getText() + " cut " + entity.getPictureCut());
        }
    }

    /**
     * The tag is left alone because onBindViewHolder always sets it before this runs.
     */
    private void hideAllViews(TagCardHolder holder) {
        holder.cardContent.setVisibility(View.GONE);
        holder.imageCircle.setVisibility(View.GONE);
        holder.imageRect.setVisibility(View.GONE);
    }

    /**
     * Loads the picture through the app's Picasso instance, passing the placeholder drawable and
     * then the target view.
     */
    private void loadImage(String url, ImageView imageView) {
        PicassoImageLoader.getPicasso(context)
                .load(url)
                .a(R.drawable.load_place_holder)
                .a(imageView);
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    /**
     * The binder requires every field, so the shared layout must contain all four ids.
     */
    static class TagCardHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.card_image_rect)
        ImageView imageRect;
        @Bind(R.id.card_image_circle)
        ImageView imageCircle;
        @Bind(R.id.card_content)
        TextView cardContent;
        @Bind(R.id.tag)
        TextView tag;

        public TagCardHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
