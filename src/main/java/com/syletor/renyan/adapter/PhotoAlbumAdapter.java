/*
 * Shows device photos from a list of file paths in a RecyclerView, either for picking one file or
 * for ticking several. The constructor reverses the given paths and wraps each one as an
 * unselected PhotoItem. Selection lives on those items, and getSelectedPaths gathers the ticked
 * ones into a JSON array string. In multi-select mode each bind wires the checkbox and the image
 * to listeners built from this adapter and the position. Otherwise a tap on the image goes to
 * FilePickListener.
 */
package com.syletor.renyan.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.rey.material.widget.CheckBox;
import com.syletor.renyan.R;
import com.syletor.renyan.rylogic.gson.GsonProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PhotoAlbumAdapter extends RecyclerView.Adapter {

    public static final String FILE_PATH = "FILE_PATH";

    /**
     * Starts empty, so a null path list gives zero rows.
     */
    List<PhotoItem> items = new ArrayList<>();

    Activity activity;

    private OnSelectionListener selectionListener;
    private boolean multiSelect;

    public PhotoAlbumAdapter(Activity activity, List<String> photoPaths, boolean multiSelect) {
        this.activity = activity;
        if (photoPaths != null) {
            // Reverses the caller's own list, so the caller also sees [a, b, c] become [c, b, a].
            Collections.reverse(photoPaths);
            items = PhotoItem.fromPaths(photoPaths);
        }
        this.multiSelect = multiSelect;
    }

    public String getSelectedPaths() {
        List<String> paths = new ArrayList<>();
        for (PhotoItem item : items) {
            if (item.selected) {
                paths.add(item.path);
            }
        }
        // Keeps display order: items a (ticked), b and c (ticked) give ["a","c"]; with nothing
        // ticked the result is "[]".
        return GsonProvider.getGson().toJson(paths);
    }

    public void setOnSelectionListener(OnSelectionListener listener) {
        this.selectionListener = listener;
    }

    /**
     * Unlike the constructor, this keeps the given order and clears every selection. It does not
     * notify the adapter, so the caller has to refresh the list.
     */
    public void setPhotoPaths(List<String> photoPaths) {
        if (photoPaths != null) {
            items = PhotoItem.fromPaths(photoPaths);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindImageHolder((ImageViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateImageHolder(parent, viewType);
    }

    public ImageViewHolder onCreateImageHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.photo_album_image_item, parent, false);
        return new ImageViewHolder(view);
    }

    public void bindImageHolder(ImageViewHolder holder, int position) {
        // Both the disk and memory caches are skipped, so each bind reads the file again; the
        // spinner shows until it loads.
        if (multiSelect) {
            Glide.with(activity)
                    .load(items.get(position).path)
                    .centerCrop()
                    .placeholder(R.drawable.loading_spinner)
                    .crossFade()
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(holder.imageView);
            holder.checkBox.setVisibility(View.VISIBLE);
            // Sets the state without the check animation, so a recycled holder jumps straight to
            // its new item's state.
            holder.checkBox.setCheckedImmediately(items.get(position).selected);

            holder.checkBox.setOnClickListener(new ToggleSelectionListener(this, position));
            // The image listener also gets the holder, so tapping the photo can act on this row's
            // checkbox.
            holder.imageView.setOnClickListener(new CheckBoxClickListener(this, holder, position));
        } else {
            Glide.with(activity)
                    .load(items.get(position).path)
                    .centerCrop()
                    .placeholder(R.drawable.loading_spinner)
                    .crossFade()
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(holder.imageView);
            // multiSelect is fixed for the adapter's life, so holders in this mode never need the
            // checkbox reset.
            holder.imageView.setOnClickListener(new FilePickListener(this, position));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnSelectionListener {
        void onSelectionChanged();

    }

    /**
     * Pairs a file path with its selection flag; fromPaths keeps input order and starts every item
     * unselected.
     */
    public static class PhotoItem {
        String path;
        boolean selected;


        public static List<PhotoItem> fromPaths(List<String> photoPaths) {
            List<PhotoItem> items = new ArrayList<>();
            for (String path : photoPaths) {
                PhotoItem item = new PhotoItem();
                item.path = path;
                item.selected = false;
                items.add(item);
            }
            return items;
        }
    }

    public static class ImageViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;
        CheckBox checkBox;

        public ImageViewHolder(View itemView) {
            super(itemView);
            checkBox = (CheckBox) itemView.findViewById(R.id.checkbox);
            imageView = (ImageView) itemView.findViewById(R.id.image_view);
        }
    }

}
