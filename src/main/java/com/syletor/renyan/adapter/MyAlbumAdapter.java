/*
 * Shows a user's albums in a RecyclerView in either a full or a half (card) layout, and in half
 * mode can add a final card that prompts the user to create an album. getItemCount and
 * getItemViewType together decide how many rows exist and which layout each one uses.
 * onCreateViewHolder maps the type to a layout and holder, and onBindViewHolder fills only the
 * album rows. All rows share one click listener and carry their position as a tag.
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

public class MyAlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_ALBUM = 1;
    private static final int TYPE_ALBUM_HALF = 3;

    private static final int TYPE_CREATE_HINT_HALF = 4;
    private List<Albums.AlbumsEntity> albums;
    private Context context;


    /**
     * Must be non-null, as must showCreateHint, because both are unboxed in conditions throughout
     * the adapter.
     */
    private Boolean halfMode;
    private View.OnClickListener onClickListener;

    private Boolean showCreateHint;//半屏模式是否需要展示add相册按钮

    public Boolean getHalfMode() {
        return halfMode;
    }

    public void setHalfMode(Boolean halfMode) {
        this.halfMode = halfMode;
        // Both the item count and the view types depend on halfMode, so the whole data set is
        // invalidated rather than single items.
        notifyDataSetChanged();
    }


    public MyAlbumAdapter(Context context, List<Albums.AlbumsEntity> albums, Boolean halfMode) {
        this.albums = albums;
        this.context = context;
        this.halfMode = halfMode;
        // Without an explicit choice the create card is shown, which only has an effect in half
        // mode.
        showCreateHint = true;
    }

    public MyAlbumAdapter(Context context, List<Albums.AlbumsEntity> albums, Boolean halfMode, Boolean showCreateHint) {
        this.albums = albums;
        this.context = context;
        this.halfMode = halfMode;
        this.showCreateHint = showCreateHint;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_ALBUM) {
            View v = LayoutInflater.from(context).inflate(R.layout.list_album_item, parent, false);
            holder = new AlbumHolder(v);
        } else if (viewType == TYPE_ALBUM_HALF) {
            View v = LayoutInflater.from(context).inflate(R.layout.list_album_half_item, parent, false);
            AppUtils.applyCardViewCompat(v);
            holder = new AlbumHolder(v);

        } else if (viewType == TYPE_CREATE_HINT_HALF) {
            View v = LayoutInflater.from(context).inflate(R.layout.list_create_album_hint_half_item, parent, false);
            AppUtils.applyCardViewCompat(v);
            holder = new CreateHintHolder(v);

        } else {
            View v = LayoutInflater.from(context).inflate(R.layout.list_create_album_hint_item, parent, false);
            holder = new CreateHintHolder(v);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Positions past the album list belong to the create card, which has no data to fill; it
        // only receives the tag and the listener below.
        if (position < albums.size()) {
            AlbumHolder albumHolder = (AlbumHolder) holder;
            Albums.AlbumsEntity albumsEntity = albums.get(position);
            // The description appears only in full mode. A null description clears the text.
            if (!halfMode)
                albumHolder.albumAbout.setText(albumsEntity.getAbout() != null ? albumsEntity.getAbout() : "");
            if (!halfMode)
                albumHolder.albumName.setText(wrapName(albumsEntity.getName()));
            else
                albumHolder.albumName.setText(albumsEntity.getName());
            // A view with no image yet shows the placeholder while loading. A recycled view that
            // already holds a cover keeps showing it until the new one arrives, and falls back to
            // the placeholder only on error.
            if (albumHolder.albumCover.getDrawable() == null) {
                PicassoImageLoader.getPicasso(context)
                        .load(albumsEntity.getCoverSmall()).noFade().placeholder(R.drawable.load_place_holder)
                        .into(albumHolder.albumCover);
            } else {
                PicassoImageLoader.getPicasso(context)
                        .load(albumsEntity.getCoverSmall())
                        .noFade().noPlaceholder().error(R.drawable.load_place_holder)
                        .into(albumHolder.albumCover);
            }
        }
        // Storing the position lets the shared listener tell rows apart; for example, with three
        // albums in half mode, tag 3 marks the create card.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(onClickListener);

    }

    @Override
    public int getItemViewType(int position) {
        // Example: half mode with the create card on and three albums gives four rows, where
        // positions 0 to 2 use TYPE_ALBUM_HALF and position 3 uses TYPE_CREATE_HINT_HALF. With no
        // albums, half mode with the card on yields a single create card at position 0, while full
        // mode has no rows.
        if (albums.size() == 0) {
            return halfMode ? TYPE_CREATE_HINT_HALF : TYPE_ALBUM;
        } else if (position < albums.size()) {
            return halfMode ? TYPE_ALBUM_HALF : TYPE_ALBUM;
        }
        return TYPE_CREATE_HINT_HALF;
    }

    @Override
    public int getItemCount() {
        return halfMode ?
                (showCreateHint ?
                        (albums.size() + 1)
                        : albums.size())
                : (albums.size());
    }

    class AlbumHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.album_name)
        TextView albumName;
        @Bind(R.id.album_cover)
        ImageView albumCover;
        @Bind(R.id.album_about)
        TextView albumAbout;


        public AlbumHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    class CreateHintHolder extends RecyclerView.ViewHolder {
        public CreateHintHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Surrounds the name with corner brackets, so Trip becomes 「Trip」; string concatenation turns
     * a null name into 「null」.
     */
    private String wrapName(String originName) {
        String name = "「" + originName + "」";
        return name;
    }
}
