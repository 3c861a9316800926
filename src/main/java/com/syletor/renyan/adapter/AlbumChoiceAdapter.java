/*
 * Lists photo folders in a RecyclerView, showing each folder's top image, name and photo count,
 * and reacts to taps on a row's click area. onCreateViewHolder and onBindViewHolder delegate to
 * the typed onCreateAlbumHolder and bindAlbumHolder, so every holder is an AlbumViewHolder. Each
 * bind attaches an ImageClickListener built from this adapter and the bound position.
 */
package com.syletor.renyan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.syletor.renyan.R;
import com.syletor.renyan.dbs.domain.ImageBean;

import java.util.ArrayList;
import java.util.List;

public class AlbumChoiceAdapter extends RecyclerView.Adapter {

    /**
     * Starts empty, so a null list in the constructor gives a zero-row adapter instead of a null
     * field.
     */
    List<ImageBean> albums = new ArrayList<>();

    /**
     * Null until setOnAlbumClickListener is called.
     */
    OnAlbumClickListener clickListener;

    private Context context;

    public AlbumChoiceAdapter(Context context, List<ImageBean> albums) {
        this.context = context;
        if (albums != null) {
            this.albums = albums;
        }
    }

    public void setOnAlbumClickListener(OnAlbumClickListener listener) {
        this.clickListener = listener;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns AlbumViewHolder instances.
        bindAlbumHolder((AlbumViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateAlbumHolder(parent, viewType);
    }

    public AlbumViewHolder onCreateAlbumHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the item XML's layout params apply and
        // RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.album_choice_recycler_item, parent, false);
        return new AlbumViewHolder(view);
    }

    public void bindAlbumHolder(AlbumViewHolder holder, int position) {
        ImageBean bean = albums.get(position);
        // Glide.with(context) ties the load to that context; centerCrop fills the cover and crops
        // overflow, and crossFade fades the image in.
        Glide.with(context)
                .load(bean.getTopImagePath())
                .centerCrop()
                .crossFade()
                .into(holder.cover);
        holder.albumName.setText(bean.getFolderName());
        // The photo_num resource serves as a String.format pattern with the folder's image count
        // as its only argument.
        holder.photoNum.setText(String.format(context.getResources().getString(R.string.photo_num), bean.getImageCounts()));

        // Rebuilt on every bind so a recycled holder carries the position it now shows.
        holder.clickArea.setOnClickListener(new ImageClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return albums.size();
    }

    public interface OnAlbumClickListener {
        void onAlbumClick(ImageBean album);
    }

    public static class AlbumViewHolder extends RecyclerView.ViewHolder {

        public ImageView cover;
        public TextView albumName;
        public TextView photoNum;
        public RelativeLayout clickArea;

        public AlbumViewHolder(View itemView) {
            super(itemView);
            // Views are looked up once per holder, not on every bind.
            cover = (ImageView) itemView.findViewById(R.id.the_cover);
            albumName = (TextView) itemView.findViewById(R.id.album_name);
            photoNum = (TextView) itemView.findViewById(R.id.photo_num);
            clickArea = (RelativeLayout) itemView.findViewById(R.id.click_btn);
        }
    }


}
