/*
 * Lists albums in a RecyclerView, either as full rows with a bracketed name and about text or, in
 * compact mode, as half cards showing the plain name. An empty list still shows one hint row,
 * whose layout also follows the compact flag. Every row, the hint included, carries its position
 * as the view tag and shares one click listener.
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
import com.syletor.renyan.rylogic.repositories.entities.Albums;
import com.syletor.renyan.image.PicassoImageLoader;
import com.syletor.renyan.util.AppUtils;

import java.util.List;

public class OtherAlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<Albums.AlbumsEntity> albums;
    private View.OnClickListener itemClickListener;
    /**
     * When true, selects the half-card layouts and plain names; it is read on every view type
     * lookup and every bind.
     */
    private Boolean compact;

    private static final int TYPE_ALBUM = 1;
    private static final int TYPE_EMPTY = 2;
    private static final int TYPE_HALF_ALBUM = 3;
    private static final int TYPE_HALF_EMPTY = 4;

    public Boolean getCompact() {
        return compact;
    }

    /**
     * Notifies a full change, because the flag changes every row's view type and text.
     */
    public void setCompact(Boolean compact) {
        this.compact = compact;
        notifyDataSetChanged();
    }

    public OtherAlbumAdapter(Context context, List<Albums.AlbumsEntity> albums, Boolean compact) {
        this.albums = albums;
        this.context = context;
        this.compact = compact;
    }

    public void setOnItemClickListener(View.OnClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Only the half layouts get the card compat treatment from AppUtils; the full layouts do
        // not.
        if (viewType == TYPE_ALBUM) {
            View view = LayoutInflater.from(context).inflate(R.layout.list_album_item, parent, false);
            holder = new AlbumHolder(view);
        } else if (viewType == TYPE_HALF_ALBUM){
            View view = LayoutInflater.from(context).inflate(R.layout.list_album_half_item, parent, false);
            AppUtils.applyCardViewCompat(view);
            holder = new AlbumHolder(view);
        } else if (viewType == TYPE_HALF_EMPTY) {
            View view = LayoutInflater.from(context).inflate(R.layout.list_no_album_hint_half, parent, false);
            AppUtils.applyCardViewCompat(view);
            holder = new EmptyHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.list_no_album_hint_item, parent, false);
            holder = new EmptyHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only real album positions are bound; the single hint row at position 0 of an empty list
        // skips this block and keeps its inflated content.
        if (position < albums.size()) {
            AlbumHolder albumHolder = (AlbumHolder) holder;
            Albums.AlbumsEntity album = albums.get(position);
            if (compact) {
                albumHolder.albumName.setText(album.getName());
            } else {
                albumHolder.albumName.setText(bracketName(album.getName()));
            }
            // albumAbout is left unchanged in compact mode. A null about text clears it.
            if (!compact) {
                albumHolder.albumAbout.setText(album.getAbout() != null ? album.getAbout() : "");
            }
            PicassoImageLoader.getPicasso(context)
                    .load(album.getCoverSmall())
                    .placeholder(R.drawable.load_place_holder)
                    .into(albumHolder.albumCover);
        }
        // These lines run after the album check, so the hint row also gets tag 0 and the listener.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(itemClickListener);
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on whether the list is empty and on compact, never on position;
        // for example, an empty list in compact mode gives TYPE_HALF_EMPTY.
        return albums.size() == 0 ? (compact ? TYPE_HALF_EMPTY : TYPE_EMPTY) :
                (compact ? TYPE_HALF_ALBUM : TYPE_ALBUM);
    }

    @Override
    public int getItemCount() {
        // An empty list still has one row, the empty hint.
        return albums.size() == 0 ? 1 : albums.size();
    }

    private String bracketName(String name) {
        // Wraps the name in corner brackets, so "Trip" becomes "「Trip」", and a null name gives
        // "「null」".
        return "「" + name + "」";
    }

    /**
     * Holder for the hint row; it has no bound fields.
     */
    class EmptyHolder extends RecyclerView.ViewHolder {

        public EmptyHolder(View v) {
            super(v);
        }
    }

    /**
     * Holder for both the full and the half album rows; both layouts supply the same three ids.
     */
    class AlbumHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.album_name)
        TextView albumName;
        @Bind(R.id.album_cover)
        ImageView albumCover;
        @Bind(R.id.album_about)
        TextView albumAbout;

        public AlbumHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
