/*
 * Lists album thumbnails in a RecyclerView, optionally led by one row holding a horizontal list of
 * punch cards. The constructor used decides the layout. When a punch-card list is given, position
 * 0 becomes the card row and every album moves down one place; getItemViewType, onBindViewHolder
 * and getItemCount all apply this shift. Album rows show a bracketed name, compact counts, an
 * optional recommendation, main and sub tags, and the owner's avatar, with both images loaded by
 * loadCover through Picasso. Set the click listeners before holders are created and bound, because
 * each holder keeps the listener it first received.
 */
package com.syletor.renyan.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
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
import com.syletor.renyan.rylogic.repositories.entities.PunchCard;
import com.syletor.renyan.util.AppUtils;

import java.text.DecimalFormat;
import java.util.List;

public class AlbumThumbAdapter extends RecyclerView.Adapter{
    private List<Albums.AlbumsEntity> albums;
    private List<PunchCard.PunchCardEntity> punchCards;
    private Context context;
    private ThumbItemClickListener itemClickListener;
    /**
     * Passed to the punch-card adapter only when the card row's holder is constructed, so a later
     * change does not reach an existing card row.
     */
    private ThumbItemClickListener cardClickListener;

    public void setCardClickListener(ThumbItemClickListener cardClickListener) {
        this.cardClickListener = cardClickListener;
    }

    public AlbumThumbAdapter(Context context, List<Albums.AlbumsEntity> albums) {
        this.context = context;
        this.albums = albums;
    }
    public AlbumThumbAdapter(Context context, List<Albums.AlbumsEntity> albums, List<PunchCard.PunchCardEntity> punchCards) {
        this.context = context;
        this.albums = albums;
        this.punchCards = punchCards;
    }

    private static int TYPE_PUNCH_CARDS = 0;
    private static int TYPE_ALBUM = 1;

    // With punch cards, position 0 holds the row of cards and the albums follow.
    @Override
    public int getItemViewType(int i) {
        if (punchCards != null && i == 0){
            return TYPE_PUNCH_CARDS;
        }else{
            return TYPE_ALBUM;
        }
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder viewHolder;
        // Any view type other than TYPE_ALBUM produces the punch-card row.
        if (i == TYPE_ALBUM){
            View v = LayoutInflater.from(context).inflate(R.layout.album_thumb_item, viewGroup, false);
            AppUtils.applyCardViewCompat(v);
            viewHolder = new AlbumThumbHolder(v);
        }else{
            View v = LayoutInflater.from(context).inflate(R.layout.punch_item_cards, viewGroup, false);
            AppUtils.applyCardViewCompat(v);
            viewHolder = new PunchItemCardsHolder(v);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        int viewType = getItemViewType(i);
        if (viewType == TYPE_ALBUM){
            AlbumThumbHolder holder = (AlbumThumbHolder) viewHolder;
            // With punch cards, adapter position 3 reads albums.get(2); without them it reads
            // albums.get(3).
            int dataPosition = punchCards == null ? i : i - 1;
            Albums.AlbumsEntity albumsEntity = albums.get(dataPosition);
            loadCover(albumsEntity.getCoverSmall(), holder.cover);


            holder.albumName.setText(decorateName(albumsEntity.getName()));

            holder.viewCount.setText(formatCount(albumsEntity.getView()));

            holder.subscribeCount.setText(formatCount(albumsEntity.getSubscribe()));

            // A null or empty recommendation hides the label. Because holders are recycled, the
            // other branch must set VISIBLE again for the next album.
            if ((albumsEntity.getRecommend() != null && albumsEntity.getRecommend().equals(""))
                    || albumsEntity.getRecommend() == null) {
                holder.recommand.setVisibility(View.GONE);
            }else{
                holder.recommand.setVisibility(View.VISIBLE);
                holder.recommand.setText("荐: " + albumsEntity.getRecommend());
            }

            String tagContent;
            tagContent = "标签:" + albumsEntity.getTagMain();

            holder.tag.setText(tagContent);
            // getTagSub must be non-null here. An empty sub tag leaves only the main tag; a sub
            // tag B appends ", B" after it.
            if (!albumsEntity.getTagSub().equals("")) {
                tagContent = ", " + albumsEntity.getTagSub();

                holder.tag.append(tagContent);

            }

            // The owner's profile picture string gets the same placeholder and cache-key handling
            // as the cover.
            loadCover(albumsEntity.getOwnerProfile(), holder.avatar);

            holder.userName.setText(albumsEntity.getUname());

            // Rebinding reuses the holder's first click wrapper, so a listener set after this
            // holder's first bind is not used for it.
            holder.bindClickListener(itemClickListener);
        }else{
            PunchItemCardsHolder holder = (PunchItemCardsHolder) viewHolder;
            // Rebinding position 0 only asks the nested card adapter to redraw.
            holder.refresh();
        }


    }

    /**
     * Counts below 1000 print as they are. Larger counts are divided by 1000 and formatted to one
     * decimal with a "k" suffix: 1530 becomes 1.53, shown as "1.5k", and 1000 shows as "1.0k".
     */
    private String formatCount(int count){
        if(count < 1000) {
            return String.valueOf(count);
        } else {
            DecimalFormat decimalFormat = new DecimalFormat(".0");
            return decimalFormat.format(count * 1f / 1000) + "k";
        }
    }

    /**
     * For URIs that AppUtils.isHttpUri accepts, the cache key comes from
     * AppUtils.bucketKeyFromUrl; any other string is its own key, and a null cover leaves the key
     * at its initial value. Picasso's stableKey then caches by this key instead of by the full
     * URL.
     */
    private void loadCover(String cover, ImageView targetView){
        String key = "";
        if (cover != null){
            Uri imageUri = Uri.parse(cover);
            if (AppUtils.isHttpUri(imageUri)) {
                key = AppUtils.bucketKeyFromUrl(cover);
            } else {
                key = cover;
            }
        }
        // Setting the placeholder first clears a recycled view's old image before the new load
        // starts.
        targetView.setImageResource(R.drawable.load_place_holder);
        PicassoImageLoader.getPicasso(context).load(cover)
                .placeholder(R.drawable.load_place_holder)
                .stableKey(key)
                .error(R.drawable.load_place_holder)
                .into(targetView);
    }

    /**
     * For example, Sea becomes 「Sea」; a null name becomes 「null」 through string concatenation.
     */
    private String decorateName(String name){
        return "「" + name + "」";
    }

    @Override
    public int getItemCount() {
        // Five albums with punch cards give six rows; albums must be non-null.
        return punchCards == null ? albums.size() : albums.size() + 1;
    }


    public void setOnItemClickListener(ThumbItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Being an inner class, it reads the outer context, punchCards and cardClickListener when
     * constructed. It sets up the horizontal card list and its adapter once per holder.
     */
    public class PunchItemCardsHolder extends RecyclerView.ViewHolder{
        private PunchCardsAdapter cardsAdapter;
        @Bind(R.id.recycle_view) RecyclerView recyclerView;
        public PunchItemCardsHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(layoutManager);
            cardsAdapter = new PunchCardsAdapter(context, punchCards);
            cardsAdapter.setOnItemClickListener(cardClickListener);
            recyclerView.setAdapter(cardsAdapter);
        }

        /**
         * Makes the nested adapter redraw every card from its data.
         */
        public void refresh(){
            cardsAdapter.notifyDataSetChanged();
        }

    }

    public class AlbumThumbHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.album_cover) ImageView cover;
        @Bind(R.id.album_name) TextView albumName;
        @Bind(R.id.viewed_count) TextView viewCount;
        @Bind(R.id.subscribe_count) TextView subscribeCount;
        @Bind(R.id.recommend) TextView recommand;
        @Bind(R.id.tag) TextView tag;
        @Bind(R.id.avatar) ImageView avatar;
        @Bind(R.id.user_name) TextView userName;
        private View.OnClickListener clickListener;

        public AlbumThumbHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The wrapper is built once per holder from the listener passed at that first call, then
         * reattached on each later bind.
         */
        public void bindClickListener(ThumbItemClickListener listener) {
            if (clickListener == null){
                clickListener = new AlbumThumbClickListener(this, listener);
            }
            itemView.setOnClickListener(clickListener);
        }
    }

    /**
     * Used both for album row clicks and, through the punch-card adapter, for card clicks.
     */
    public interface ThumbItemClickListener{
        void onItemClick(View view, int position);
    }
}
