/*
 * Shows one card as a scrolling list of its text, image and video entries, followed by a date row
 * and a tag row, with a bar of counts and actions. setCard must run before the view is created,
 * because onCreateView fills the album name, list adapter and bar straight from card. Once
 * setRepository has also been called, every resume refetches the card detail. The inner adapter
 * reads the fragment's card on each call and reports media taps through ContentClickListener.
 * Scroll callbacks keep an estimated offset that slides the bar away while reading down and back
 * when scrolling up, and fast flings at the list's ends go back or open comments.
 */
package com.syletor.renyan.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.trello.rxlifecycle.FragmentEvent;
import com.syletor.renyan.R;
import com.syletor.renyan.activities.AlbumCardsActivity;
import com.syletor.renyan.activities.CardCommentActivity;
import com.syletor.renyan.activities.CommonCardsDetailActivity;
import com.syletor.renyan.activities.CreateLongContentActivity;
import com.syletor.renyan.activities.ImageDetailActivity;
import com.syletor.renyan.activities.VideoBrowseActivity;
import com.syletor.renyan.activities.WebActivity;
import com.syletor.renyan.adapter.RewardAdapter;
import com.syletor.renyan.application.RyApplication;
import com.syletor.renyan.config.ServerConfig;
import com.syletor.renyan.stats.StatsReporter;
import com.syletor.renyan.image.PicassoImageLoader;
import com.syletor.renyan.rylogic.repositories.AccountRepository;
import com.syletor.renyan.rylogic.repositories.CardRepository2;
import com.syletor.renyan.rylogic.repositories.entities.CardContentEntity;
import com.syletor.renyan.rylogic.repositories.entities.Cards;
import com.syletor.renyan.rylogic.repositories.entities.Reward;
import com.syletor.renyan.rylogic.repositories.entities.User;
import com.syletor.renyan.util.AppUtils;
import com.syletor.renyan.util.GeoUtils;
import com.syletor.renyan.util.IdCodec;

import java.util.ArrayList;
import java.util.List;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The fragment is its own gesture listener for flings and the list's scroll listener for the bar
 * animation.
 */
public class RichCardItemFragment extends BaseCardItemFragment implements GestureDetector.OnGestureListener, AbsListView.OnScrollListener {
    @Bind(R.id.content_list)
    ListView contentListView;

    @Bind(R.id.album_name)
    TextView albumName;

    @Bind(R.id.record_info)
    RelativeLayout recordInfo;

    @Bind(R.id.share_holder)
    RelativeLayout shareContainer;

    @Bind(R.id.comment_count)
    TextView commentCountText;

    @Bind(R.id.viewed_count_holder)
    RelativeLayout viewCountContainer;

    @Bind(R.id.viewed_count)
    TextView viewCountText;

    @Bind(R.id.location_holder)
    RelativeLayout locationContainer;

    @Bind(R.id.edit_holder)
    RelativeLayout editContainer;

    @Bind(R.id.location)
    TextView locationText;

    @Bind(R.id.is_follow_iv)
    ImageView followMark;

    @Bind(R.id.follow_holder)
    RelativeLayout followContainer;

    /**
     * Estimated scroll distance of the list, changed only in updateScrollState; onScroll compares
     * it before and after to pick a direction.
     */
    private ScrollState scrollState = new ScrollState();

    /**
     * Set by setMenuEnabled; when true, an album name tap calls onFinished on a
     * CommonCardsDetailActivity host instead of opening the album screen.
     */
    private boolean fromCommonDetail = false;

    /**
     * Written by setOwnerUid and compared with getUid2 in bindCardInfo to hide the follow button;
     * defaults to 0.
     */
    private int ownerUid = 0;

    GestureDetector gestureDetector = new GestureDetector(getActivity(), this);
    Cards.CardsEntity card;

    private ContentListAdapt contentAdapter;

    private LinearLayout rewardContainer;

    RewardAdapter rewardAdapter;

    List<Reward> rewards = new ArrayList<>();

    private boolean rewardsLoaded = false;

    /**
     * Captured once in onCreateView, so a later login or logout is not seen until the view is
     * recreated; the album, map and comment actions require it.
     */
    private boolean loggedIn;

    private TextView rewardCountText;
    private TextView rewardHint;

    int rewardCount = 0;

    private CardRepository2 cardRepository;

    @Override
    public boolean onDown(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent motionEvent) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {

    }

    /**
     * Positive velocityY is downward, in pixels per second. Above 3000 with the list exactly at
     * its top goes back, and below -3000 with the last row fully shown opens comments. E.g. 3500
     * at the top goes back and 2500 does nothing, yet true is returned either way.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if(velocityY > 3000 && isAtTop(contentListView)) {
            getActivity().onBackPressed();
        } else if(velocityY < -3000 && isAtBottom(contentListView)) {
            openComments();
        }
        return true;
    }

    @Override
    public void setOwnerUid(int uid) {
        ownerUid = uid;
    }

    /**
     * Accumulated offset plus the first visible position, its top and its height as seen by the
     * previous scroll callback.
     */
    private class ScrollState {
        int offset = 0;
        int lastFirstVisible = 0;
        int lastTop = 0;
        int lastHeight = 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.card_detail_rich, container, false);
        ButterKnife.bind(this, root);

        rewardAdapter = new RewardAdapter(getContext(), rewards);

        initViews();

        User user = RyApplication.getInstance().getLoginInfo();

        loggedIn = user != null && user.getUser() != null;

        AppUtils.applyCardViewCompat((CardView) root.findViewById(R.id.bcardview));

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, the first included, once both setCard and setRepository have been
        // called; otherwise nothing loads.
        if(card != null && cardRepository != null) {
            loadCardDetail();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // After this every bound view field is null, so refreshData and bindCardInfo must wait for
        // onCreateView to rebind.
        ButterKnife.unbind(this);
    }

    /**
     * Reveals the reward area, hides the hint and labels the count, e.g. rewardCount 5 gives
     * "5人赞赏", then requests the reward data. Each reward view is null-checked, so ones never set
     * are skipped.
     */
    final void showRewardSummary() {
        rewardsLoaded = true;

        if(rewardContainer != null) {
            rewardContainer.setVisibility(View.VISIBLE);
        }

        if(rewardHint != null) {
            rewardHint.setVisibility(View.GONE);
        }

        String reward = rewardCount + "人赞赏";

        if(rewardCountText != null) {
            rewardCountText.setText(reward);
        }

        loadRewardSummary();
    }

    @OnClick(R.id.back)
    void onBackClick() {
        getActivity().onBackPressed();
    }
    @OnClick(R.id.follow_holder)
    void onFollowCilck() {
        closeDetail();
        showFollowMark();
    }

    @OnClick(R.id.edit_holder)
    void onEditClick() {
        openEditor();
    }

    @OnClick(R.id.share_holder)
    void onShareClick() {
        showDetail();
    }

    @OnClick(R.id.comment_holder)
    void onCommentClick() {
        openComments();
    }

    @OnClick(R.id.location_holder)
    void onLocationClick() {
        openMap();
    }

    @OnClick(R.id.viewed_count_holder)
    void onViewCountClick() {
        openMap();
    }

    @OnClick(R.id.album_name)
    void onAlbumNameClick() {
        // Nothing happens unless a user was logged in when the view was created.
        if(loggedIn) {
            StatsReporter.logClickContentAlbumName(getContext());

            // In menu mode only a CommonCardsDetailActivity host reacts, through onFinished; with
            // any other host the tap is ignored.
            if (fromCommonDetail) {
                if (getActivity() instanceof CommonCardsDetailActivity) {
                    ((CommonCardsDetailActivity) getActivity()).onFinished();
                }
            } else {
                Intent intent = new Intent(getContext(), AlbumCardsActivity.class);
                intent.putExtra("uid", card.getUid());
                intent.putExtra("aid", card.getAid());

                // The value is 101 when getUid2() differs from the card's uid and 100 when they
                // are equal; it is put as a short, so the receiver must read it with
                // getShortExtra.
                if (getUid2() != card.getUid()) {
                    intent.putExtra("page_status", (short) 101);
                } else {
                    intent.putExtra("page_status", (short) 100);
                }

                startActivity(intent);
            }
        }
    }

    @Override
    public void setCard(Cards.CardsEntity card) {
        this.card = card;
    }

    public Cards.CardsEntity getCard2() {
        return card;
    }

    @Override
    public void setRepository(CardRepository2 repository) {
        this.cardRepository = repository;
    }

    @Override
    public void setMenuEnabled(boolean enabled) {
        fromCommonDetail = enabled;
    }

    @Override
    public void onPageSelected() {
        if(recordInfo != null) {
            recordInfo.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageHidden() {
        if(recordInfo != null) {
            recordInfo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The mark is VISIBLE only when isSubscribe is 1; otherwise, a null card included, it is
     * INVISIBLE and keeps its space. followMark is used unchecked, so the view must be bound.
     */
    @Override
    public void refreshData() {
        if(card != null && card.getIsSubscribe() == 1) {
            followMark.setVisibility(View.VISIBLE);
        } else {
            followMark.setVisibility(View.INVISIBLE);
        }
    }

    private void initViews() {
        bindAlbumName();
        setupContentList();
        bindCardInfo();
    }

    /**
     * The listener is set on the adapter before it is attached to the list, so every image row
     * created later receives it.
     */
    private void setupContentList() {
        contentAdapter = new ContentListAdapt(getContext());
        contentAdapter.setListener(new RichCardImageCallbackImpl(this));
        contentListView.setAdapter(contentAdapter);
        contentListView.setOnScrollListener(this);
        contentListView.setOnTouchListener(new RichCardTouchListener(this));
    }

    private void bindAlbumName() {
        // E.g. album Travel shows as 「 Travel 」; a null name shows the text null.
        albumName.setText("「 " + card.getAlbumName() + " 」");
    }

    final void bindCardInfo() {
        // ownerUid stays 0 unless setOwnerUid ran, so the follow holder hides only when getUid2()
        // matches that value.
        followContainer.setVisibility(ownerUid == getUid2() ? View.GONE : View.VISIBLE);
        commentCountText.setText(card.getComment() + "");

        viewCountText.setText(card.getView() + "");

        // A coordinate pair counts as missing only when both values are <= 0. So a card at
        // longitude 116 and latitude -5 passes, while one at (0, 0) hides the holder. The current
        // longitude must also differ from Double.MIN_VALUE.
        if( !(card.getLongitude() <= 0 && card.getLatitude() <= 0)
                && !(GeoUtils.currentLongitude <= 0 && GeoUtils.currentLatitude <= 0)
                && !(Double.MIN_VALUE == GeoUtils.currentLongitude) )  {
            locationContainer.setVisibility(View.VISIBLE);
            locationText.setText(GeoUtils.formatDistance(card.getLatitude(), card.getLongitude(), GeoUtils.currentLongitude, GeoUtils.currentLatitude));
        } else {
            locationContainer.setVisibility(View.GONE);
        }

        if(card.getUid() == getUid2()) {
            editContainer.setVisibility(View.VISIBLE);
        } else {
            editContainer.setVisibility(View.GONE);
        }
    }

    private void openMap() {
        if(loggedIn) {
            if(card != null) {
                // The page URL ends in the IdCodec form of the card id, while the cid extra
                // carries the plain id as a String.
                String encodedCardId = new IdCodec().encode(card.getCid());

                Intent intent = new Intent(getContext(), WebActivity.class);

                String url = "http://map.share.example/map/" + encodedCardId;

                intent.putExtra("url", url);
                intent.putExtra("cid", String.valueOf(card.getCid()));
                intent.putExtra("title", card.getAlbumName());

                startActivity(intent);
            }
        }
    }

    /**
     * Reached from the comment holder and from an upward fling at the list bottom. Here cid is put
     * as the id's numeric type, unlike the String cid sent to the map page, so the receiver must
     * read the matching type.
     */
    private void openComments() {
        if(loggedIn) {
            if (card != null) {
                Intent intent = new Intent(getContext(), CardCommentActivity.class);
                intent.putExtra("cid", card.getCid());
                intent.putExtra("uid", card.getUid());
                // setFlags replaces any flags with NO_ANIMATION alone, so the comment screen opens
                // without a transition.
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
            }
        }
    }

    private void openEditor() {
        Intent intent = new Intent();
        // Only cards with isNewType 1 open the long-content editor; for any other card the tap
        // does nothing.
        if(card.getIsNewType() == 1) {
            intent.setClass(getActivity(), CreateLongContentActivity.class);
            intent.putExtra("card", card);
            startActivity(intent);
        }
    }

    /**
     * Hiding slides the bar 120 dp down and showing slides it back to translationY 0, each over
     * 200 ms; repeated calls restart the animation toward the same target.
     */
    private void showToolbar() {
        recordInfo.animate().translationY(0).setDuration(200);
    }

    private void hideToolbar() {
        int offset = AppUtils.dpToPx(getContext(),120f);
        recordInfo.animate().translationY(offset).setDuration(200);
    }

    /**
     * Estimates total scroll without knowing every row's height. topDiff is how far the top row
     * moved up since the last call. When the first visible position grows, the old top row has
     * left and its last height is added; when it shrinks, a new row has appeared above and its
     * height is subtracted. E.g. with lastTop -280 and lastHeight 300, row 1 becomes first with
     * top -10: -280 - (-10) = -270, plus 300 gives 30 px. Only one row's height is applied per
     * call, so at most one row may cross the top between callbacks.
     */
    private void updateScrollState(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        View topChild = view.getChildAt(0);
        int top = Math.round(topChild.getTop());

        int topDiff = scrollState.lastTop - top;

        int currentHeight = topChild.getHeight();

        scrollState.offset += topDiff;

        if(firstVisibleItem > scrollState.lastFirstVisible) {
            scrollState.offset += scrollState.lastHeight;

        } else if (firstVisibleItem < scrollState.lastFirstVisible) {
            scrollState.offset -= currentHeight;
        }

        scrollState.lastFirstVisible = firstVisibleItem;
        scrollState.lastTop = top;
        scrollState.lastHeight = currentHeight;
    }

    /**
     * Image rows report image taps through onImageClick, passing the tapped view, and video taps
     * through onContentClick.
     */
    interface ContentClickListener {
        void onImageClick(CardContentEntity contentEntity, ImageView imageView);
        void onContentClick(CardContentEntity contentEntity);
    }

    /**
     * Being an inner class, it reads the fragment's current card on every call, so changes to its
     * content list show on the next getView.
     */
    public class ContentListAdapt extends BaseAdapter {
        private Context context;

        private ContentClickListener listener;

        public ContentListAdapt(Context context) {
            this.context = context;
        }

        public void setListener(ContentClickListener listener) {
            this.listener = listener;
        }

        /**
         * Two rows follow the entries: the date at index size and the tags at size + 1. E.g. 3
         * entries give rows 0–2 content, 3 date and 4 tags. A null content list gives 0 rows, so
         * both extra rows are dropped too.
         */
        @Override
        public int getCount() {
            if(card.getCardContents() == null) {
                return 0;
            } else {
                return card.getCardContents().size() + 2;
            }
        }

        /**
         * Valid only below the entry count; the date and tag positions lie past the list, so
         * callers must not ask for them.
         */
        @Override
        public Object getItem(int position) {
            return card.getCardContents().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * getViewTypeCount stays at the BaseAdapter default of one, so the list may offer a
         * recycled row of another kind. isReusable checks its holder tag, and a new row is
         * inflated on mismatch. Reused rows are rebound here, while createView binds new rows
         * itself.
         */
        @Override
        public View getView(int position, View view, ViewGroup parent) {

            View result;

            if( view == null || !isReusable(view, position) ) {
                result = createView(position, parent);
            } else {
                result = view;
                bindView(position, result);
            }

            return result;
        }

        public View createView(int position, ViewGroup parent) {
            View view;

            if(position == card.getCardContents().size()) {
                view = LayoutInflater.from(context).inflate(R.layout.rich_content_list_item_timestamp, parent, false);

                RichContentListTimestampHolder holder = new RichContentListTimestampHolder(view);
                view.setTag(holder);

                holder.bindTimestamp();
            } else if(position == card.getCardContents().size() + 1) {
                view = LayoutInflater.from(context).inflate(R.layout.rich_content_list_item_tags, parent, false);

                RichContentListTagsHolder holder = new RichContentListTagsHolder(view);
                view.setTag(holder);

                holder.bindTags(card.getAlbumMainTag(), card.getAlbumSubTag());
            } else {

                view = createContentView(position, parent);
            }

            return view;
        }

        public View createContentView(int position, ViewGroup parent) {

            ContentHolder contentHolder;

            View view;

            CardContentEntity contentEntity = (CardContentEntity)getItem(position);

            // Only text entries get the text layout; every other type, video included, gets the
            // image layout and the click listener.
            if(contentEntity.getType() == CardContentEntity.CCTYPE_TEXT) {
                view = LayoutInflater.from(context).inflate(R.layout.rich_content_list_item_text, parent, false);
                contentHolder = new RichContentListTextHolder(view);
            } else {
                view = LayoutInflater.from(context).inflate(R.layout.rich_content_list_item_image, parent, false);
                contentHolder = new RichContentListImageHolder(view);
                ((RichContentListImageHolder) contentHolder).setListener(listener);
            }

            contentHolder.bind(contentEntity);

            view.setTag(contentHolder);

            return view;
        }

        public void bindView(int position, View view) {
            if(position == card.getCardContents().size()) {
                ((RichContentListTimestampHolder)view.getTag()).bindTimestamp();
            } else if(position == card.getCardContents().size() + 1) {
                ((RichContentListTagsHolder)view.getTag()).bindTags(card.getAlbumMainTag(), card.getAlbumSubTag());
            } else {
                CardContentEntity contentEntity = (CardContentEntity)getItem(position);
                ((ContentHolder)view.getTag()).bind(contentEntity);
            }
        }

        /**
         * An image holder is reused for image or video entries and a text holder for text entries;
         * any other tag or entry type forces a new row.
         */
        public boolean isReusable(View view, int position) {
            Object tag = view.getTag();

            if(position == card.getCardContents().size() ) {
                return tag instanceof RichContentListTimestampHolder;
            } else if(position == card.getCardContents().size() + 1 ) {
                return tag instanceof RichContentListTagsHolder;
            } else if(tag instanceof RichContentListImageHolder) {
                return card.getCardContents().get(position).getType() == CardContentEntity.CCTYPE_IMAGE || card.getCardContents().get(position).getType() == CardContentEntity.CCTYPE_VIDEO;
            } else if(tag instanceof RichContentListTextHolder) {
                return card.getCardContents().get(position).getType() == CardContentEntity.CCTYPE_TEXT;
            } else {
                return false;
            }
        }

        public abstract class ContentHolder {
            public abstract void bind(CardContentEntity contentEntity);
        }

        public class RichContentListTextHolder extends ContentHolder {
            @Bind(R.id.rich_content_list_text)
            TextView textView;

            public RichContentListTextHolder(View view) {
                ButterKnife.bind(this, view);
            }

            /**
             * The text width is reset to 95% of the display width on every bind, e.g. 1026 px on a
             * 1080 px display.
             */
            @Override
            public void bind(CardContentEntity contentEntity) {
                Point point = new Point();
                getActivity().getWindowManager().getDefaultDisplay().getSize(point);

                int width = (int)(point.x * 0.95);

                textView.getLayoutParams().width = width;

                textView.setText(contentEntity.getContent());
            }
        }

        public class RichContentListImageHolder extends ContentHolder {
            @Bind(R.id.rich_content_list_image)
            ImageView imageView;

            @Bind(R.id.player_button)
            ImageButton playButton;

            private CardContentEntity content;

            private ContentClickListener listener;

            public RichContentListImageHolder(View view) {
                ButterKnife.bind(this, view);
            }

            /**
             * Sizes the image to 95% of the display width with height = width × ratio, e.g. 1080
             * px and ratio 0.75 give 1026 × 769. A ratio below 0.01 is written back into the
             * entity as 1, so such an entry stays square on later binds. The play button shows for
             * every type except image.
             */
            @Override
            public void bind(CardContentEntity contentEntity) {

                content = contentEntity;

                Point point = new Point();
                getActivity().getWindowManager().getDefaultDisplay().getSize(point);

                int width = (int)(point.x * 0.95);

                contentEntity.setRatio(content.getRatio() < 0.01 ? 1 : contentEntity.getRatio());

                int height = (int)(width * contentEntity.getRatio());

                ViewGroup.LayoutParams params = imageView.getLayoutParams();

                params.width = width;
                params.height = height;

                playButton.setVisibility(contentEntity.getType() == CardContentEntity.CCTYPE_IMAGE ? View.GONE : View.VISIBLE);

                if(contentEntity.getImageCut() != null) {
                    // For http URLs the cache key is the bucket key taken from the URL, otherwise
                    // the raw imageCut string. Picasso's stableKey caches under this key instead
                    // of the URL, so one image under changing URLs can reuse its cache entry.
                    String bucket = contentEntity.getImageCut();

                    if(AppUtils.isHttpUri(Uri.parse(contentEntity.getImageCut()))) {
                        bucket = AppUtils.bucketKeyFromUrl(contentEntity.getImageCut());
                    }

                    PicassoImageLoader.getPicasso(getContext())
                            .load(contentEntity.getImageCut())
                            .noPlaceholder()
                            .error(R.drawable.load_place_holder)
                            .stableKey(bucket)
                            .into(imageView);
                }
            }

            @OnClick(R.id.rich_content_list_image)
            void imageViewClick() {
                if(listener != null && content.getType() == CardContentEntity.CCTYPE_IMAGE) {
                    listener.onImageClick(content, imageView);
                } else if(listener != null && content.getType() == CardContentEntity.CCTYPE_VIDEO) {
                    listener.onContentClick(content);
                }
            }

            public void setListener(ContentClickListener listener) {
                this.listener = listener;
            }
        }

        public class RichContentListTagsHolder {
            @Bind(R.id.first_tag)
            TextView firstTag;

            @Bind(R.id.second_tag)
            TextView secondTag;

            public RichContentListTagsHolder(View view) {
                ButterKnife.bind(this, view);
            }

            /**
             * The main tag is always set; the second tag is hidden when null or empty.
             */
            public void bindTags(String mainTag, String secondaryTag) {
                firstTag.setText(mainTag);

                if(secondaryTag == null || secondaryTag.equals("")) {
                    secondTag.setVisibility(View.GONE);
                } else {
                    secondTag.setText(secondaryTag);
                    secondTag.setVisibility(View.VISIBLE);
                }
            }
        }

        public class RichContentListTimestampHolder {
            @Bind(R.id.rich_content_list_timestamp)
            TextView textView;

            public RichContentListTimestampHolder(View view) {
                ButterKnife.bind(this, view);
            }

            /**
             * Compares whole days since the Unix epoch in UTC, so the gap counts midnights
             * crossed, not 24-hour spans; createTime is in milliseconds. When the card's uid
             * differs from getUid2(), a gap above 3 hides the row: a card posted 5 days ago is
             * hidden, one from 3 days ago still shows.
             */
            public void bindTimestamp() {
                int datePosted = (int)(System.currentTimeMillis() / 1000 / 60 / 60 /24);
                int cardPosted = (int)(card.getCreateTime() / 1000 / 60 / 60 / 24);

                if(datePosted - cardPosted > 3 && card.getUid() != getUid2()) {
                    textView.setVisibility(View.GONE);
                } else {
                    textView.setVisibility(View.VISIBLE);
                    textView.setText("Posted on " + AppUtils.formatDate(card.getCreateTime()));
                }
            }
        }
    }

    /**
     * Sends the image's on-screen position and size, and sets the current drawable and a callback
     * through static setters before starting the detail screen. The full image comes from the
     * entry's content, not imageCut, and overridePendingTransition(0, 0) suppresses the default
     * transition.
     */
    void openImage(ImageView imageView, CardContentEntity contentEntity) {
        int imageViewHeight = imageView.getHeight();
        int imageViewWidth = imageView.getWidth();

        int location[] = new int[2];

        imageView.getLocationOnScreen(location);

        Intent intent = new Intent(getContext(), ImageDetailActivity.class);
        intent.putExtra("image_url", contentEntity.getContent());
        intent.putExtra("height", imageViewHeight);
        intent.putExtra("width", imageViewWidth);
        intent.putExtra("locations", location);
        intent.putExtra("watermarktext", card.getAlbumName());

        ImageDetailActivity.setDrawable(imageView.getDrawable());
        ImageDetailActivity.setCallback(new RichCardImageDetailCallback(this));

        startActivity(intent);

        getActivity().overridePendingTransition(0, 0);
    }

    void openVideo(CardContentEntity contentEntity) {
        Intent intent = new Intent(getContext(), VideoBrowseActivity.class);
        intent.putExtra("url", contentEntity.getContent());
        intent.putExtra("cover", contentEntity.getImageCut());

        startActivity(intent);
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {

    }

    /**
     * Acts only when the list has rows. When the last visible row is the tag row, the bar is shown
     * whatever the direction. Otherwise a larger offset than before hides it, a smaller one shows
     * it, and an unchanged one leaves it. Any exception is printed and the callback returns.
     */
    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        try {
            if(absListView.getChildCount() > 0) {

                int oldOffset = scrollState.offset;

                updateScrollState(absListView, firstVisibleItem, visibleItemCount, totalItemCount);

                View child = absListView.getChildAt(absListView.getChildCount() - 1);

                if (child.getTag() != null && child.getTag() instanceof RichCardItemFragment.ContentListAdapt.RichContentListTagsHolder) {
                    showToolbar();
                } else if (scrollState.offset > oldOffset) {
                    hideToolbar();
                } else if(scrollState.offset < oldOffset) {
                    showToolbar();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void showFollowMark() {
        followMark.setVisibility(View.VISIBLE);
    }

    /**
     * Null when the card id is 0; otherwise ServerConfig's share base followed by the IdCodec form
     * of the id.
     */
    public String getShareUrl() {
        String url = null;

        if(card.getCid() != 0) {
            IdCodec codec = new IdCodec();
            String cardCid = codec.encode(card.getCid());
            url = ServerConfig.getMapShareUrl() + cardCid;
        }

        return url;
    }

    public String getCoverUrl() {
        if (card.getPictureCut() != null) {
            return card.getPictureCut();
        } else {
            return null;
        }
    }

    private boolean isAtTop(ListView listView) {

        boolean result = false;

        int firstVisiblePosition = listView.getFirstVisiblePosition();
        View view = listView.getChildAt(0);

        // Only an exact top of 0 counts; a row partly under the edge does not. A list with no rows
        // is at its top.
        if(firstVisiblePosition == 0 && (view == null || view.getTop() == 0)) {
            result = true;
        }

        return result;
    }

    /**
     * True when the last adapter row is visible with its bottom inside the list's height. An empty
     * list has both positions at -1 and getChildAt(-1) returns null, so it also counts as at the
     * bottom.
     */
    private boolean isAtBottom(ListView listView) {

        boolean result = false;

        if(listView.getLastVisiblePosition() == listView.getCount() - 1) {

            View lastVisibleChild = listView.getChildAt(listView.getLastVisiblePosition() - listView.getFirstVisiblePosition());

            if(lastVisibleChild == null || listView.getHeight() >= lastVisibleChild.getBottom()) {
                result = true;
            }
        }

        return result;
    }

    /**
     * 获取卡片赞赏总数
     */
    private void loadRewardSummary() {
        // Works on the io scheduler and delivers on the main thread. The subscription ends at
        // fragment DESTROY, not onDestroyView, so the handlers may run while bound views are null.
        new AccountRepository().getAccountDetail(card.getCid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new RichCardRewardsLoaded(this), new RichCardIgnoreError(this));
    }

    private void loadCardDetail() {
        cardRepository.getRecommendCards(card.getCid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new RichCardInfoLoaded(this), new RichCardErrorHandler(this));
    }
}
