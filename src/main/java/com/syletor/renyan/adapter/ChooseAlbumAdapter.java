/*
 * Lists albums for selection in a RecyclerView, with one extra hint row at adapter position 0, so
 * adapter position p shows album p - 1. Both row kinds send clicks to the same listener, which
 * tells them apart by the view's tag: the album's list index, or -1 for the hint.
 * setSelectedPosition marks one album's cover as selected and redraws all rows.
 */
package com.syletor.renyan.adapter;

import android.content.Context;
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
import com.syletor.renyan.rylogic.repositories.entities.Albums;
import com.syletor.renyan.util.AppUtils;

import java.util.List;

public class ChooseAlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private static final int VIEW_TYPE_ALBUM = 1;
  private static final int VIEW_TYPE_HINT = 2;

  /**
   * This is an album index, not an adapter position, and the initial -1 selects no album.
   */
  private int selectedPosition = -1;
  private List<Albums.AlbumsEntity> albums;
  private Context context;
  private View.OnClickListener itemClickListener;

  public ChooseAlbumAdapter(Context context, List<Albums.AlbumsEntity> albums) {
    this.albums = albums;
    this.context = context;
  }

  public void setItemClickListener(View.OnClickListener itemClickListener) {
    this.itemClickListener = itemClickListener;
  }

  //create each view
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    RecyclerView.ViewHolder holder;

    if (viewType == VIEW_TYPE_ALBUM) {
      View v = LayoutInflater.from(context).inflate(R.layout.choose_album_item, parent, false);
      AppUtils.applyCardViewCompat(v.findViewById(R.id.cardView));
      holder = new AlbumHolder(v);
    }
    else {
      View v = LayoutInflater.from(context).inflate(R.layout.choose_album_hint_item, parent, false);
      holder = new HintHolder(v);
    }
    return holder;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // Position 0 is always the hint row (see getItemViewType), so every other position holds an
    // AlbumHolder; adapter position 3, for example, shows albums.get(2).
    if (position != 0) {
      AlbumHolder h = (AlbumHolder) holder;
      int albumPosition = position - 1;
      Albums.AlbumsEntity album = albums.get(albumPosition);
      h.albumName.setText(album.getName());
      PicassoImageLoader.getPicasso(context).load(album.getCoverSmall()).noFade().noPlaceholder().error(R.drawable.load_place_holder).into(h.albumCover);

      h.itemView.setTag(albumPosition);
      h.itemView.setOnClickListener(itemClickListener);

      // Set both ways because a recycled holder may still carry the selected state from another
      // album.
      if (albumPosition == selectedPosition) {
        h.albumCover.setSelected(true);
      }
      else {
        h.albumCover.setSelected(false);
      }
    }
    else {
      holder.itemView.setTag(-1);
      holder.itemView.setOnClickListener(itemClickListener);
    }
  }

  @Override
  public int getItemViewType(int position) {
    if (position == 0) return VIEW_TYPE_HINT;
    else return VIEW_TYPE_ALBUM;
  }

  @Override
  public int getItemCount() {
    // One more than the album count for the hint row, so an empty list still shows the hint.
    return albums.size() + 1;
  }

  public void setSelectedPosition(int selectedPosition) {
    this.selectedPosition = selectedPosition;
    // Redraws every row, since the previously selected album's position is not kept.
    notifyDataSetChanged();
  }

  class AlbumHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.album_name) TextView albumName;
    @Bind(R.id.album_cover) ImageView albumCover;

    public AlbumHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  class HintHolder extends RecyclerView.ViewHolder {

    public HintHolder(View itemView) {
      super(itemView);
    }
  }
}
