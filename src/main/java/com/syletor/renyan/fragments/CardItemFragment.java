/*
 * Shows one card in a paged viewer. The host supplies the card, repository and display flags
 * through setters before the view is created. onCreateView then picks a content layout from the
 * card's template number, binds the views and fills them from the card. Later lifecycle and
 * visibility calls reload server state through Rx chains that work on the io scheduler and deliver
 * on the main thread. Shared fields such as card, cardRepository, loggedIn and the bound views are
 * read across these steps, and view fields are valid only between binding and onDestroyView.
 */
package com.syletor.renyan.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.trello.rxlifecycle.FragmentEvent;
import com.syletor.renyan.R;
import com.syletor.renyan.activities.CardCommentActivity;
import com.syletor.renyan.activities.WebActivity;
import com.syletor.renyan.application.RyApplication;
import com.syletor.renyan.image.PicassoImageLoader;
import com.syletor.renyan.rylogic.repositories.AccountRepository;
import com.syletor.renyan.rylogic.repositories.CardRepository2;
import com.syletor.renyan.rylogic.repositories.entities.Cards;
import com.syletor.renyan.rylogic.repositories.entities.User;
import com.syletor.renyan.rylogic.repositories.local.CardsCache;
import com.syletor.renyan.util.AppUtils;
import com.syletor.renyan.util.GeoUtils;
import com.syletor.renyan.util.IdCodec;
import com.syletor.renyan.views.GestureFrameLayout;
import com.syletor.renyan.views.widgets.DragUpFrameLayout;
import com.syletor.renyan.views.widgets.VerticalTextView;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CardItemFragment extends BaseCardItemFragment {

    /**
     * The card being shown. If it is still null when onCreateView runs, the host activity is
     * finished and no view is returned.
     */
    Cards.CardsEntity card;
    boolean expanded = false;
    /**
     * Computed once in onCreate from the application's login info and used to gate openComments
     * and openMap. A login after onCreate is not seen by this instance.
     */
    boolean loggedIn;
    BaseCardItemFragment.CardItemListener listener;
    @Bind(R.id.viewed_count)
    TextView mViewedCount;
    @Bind(R.id.comment_count)
    TextView mCommentCount;
    @Bind(R.id.location)
    TextView mLocation;
    @Bind(R.id.location_holder)
    RelativeLayout mLocationHolder;
    @Bind(R.id.edit_holder)
    RelativeLayout mEditHolder;
    /**
     * Nullable because not every template layout contains card_image; every use null-checks it.
     */
    @Nullable
    @Bind(R.id.card_image)
    ImageView mCardImage;
    @Nullable
    @Bind(R.id.card_content)
    TextView mCardContent;
    @Bind(R.id.card_album_name)
    TextView mCardAlbumName;
    @Bind(R.id.tag_main)
    TextView mTagMain;
    @Bind(R.id.tag_sub)
    TextView mTagSub;
    /**
     * When true, bindCardData hides followBtn, so it must be set before the view is created.
     */
    private boolean followHidden = false;
    @Bind(R.id.is_follow_iv)
    ImageView mFollowIV;
    @Bind(R.id.follow_holder)
    RelativeLayout followBtn;
    @Bind(R.id.follow_text)
    TextView follow_text;
    /**
     * Chooses the root layout in onCreateView: the outer-frame layout when true, otherwise
     * card_detail with a compat-styled CardView. Set through setShowComment.
     */
    private boolean useOuterFrame = true;
    /**
     * Created with the field, so the same listener instance is reused whenever the image is
     * rebound.
     */
    private View.OnClickListener imageClickListener = new CardItemImageClickListener(this);
    private CardRepository2 cardRepository;
    private boolean showTag;
    @Bind(R.id.time)
    VerticalTextView time;
    @Bind(R.id.drag)
    DragUpFrameLayout drag;
    private RelativeLayout infoLayout;

    /**
     * Preview limit passed to buildPreviewText: 140 when the card has an image, 280 otherwise.
     */
    private int contentLimit;
    /**
     * Set through setFavorite; when true, becoming visible triggers loadFollowStatus.
     */
    private boolean needsRefresh = false;

    public CardItemFragment() {
    }

    /**
     * Bound to share_holder; delegates to showDetail from the base class.
     */
    @OnClick(R.id.share_holder)
    void onClickShare() {
        showDetail();

    }

    /**
     * Bound to follow_holder. It closes the detail and shows the follow icon locally, without a
     * server call.
     */
    @OnClick(R.id.follow_holder)
    void onClockFollow() {
        closeDetail();
        showFollowIcon();

    }

    public void showFollowIcon() {
        mFollowIV.setVisibility(View.VISIBLE);

    }

    /**
     * The follow icon is visible only when isSubscribe is exactly 1; a null card takes the hidden
     * branch. Needs the views to be bound.
     */
    @Override
    public void refreshData() {
        if (card != null && card.getIsSubscribe() == 1) {
            follow_text.setText("关注");
            mFollowIV.setVisibility(View.VISIBLE);
        } else {
            follow_text.setText("关注");
            mFollowIV.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Can run before the view exists, so mCardImage is null-checked. The image is clickable only
     * while the page is visible. A follow-status reload needs all four conditions: visible,
     * needsRefresh, a card and a repository.
     */
    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        if (mCardImage != null) {
            mCardImage.setClickable(visible);
        }
        if (visible && needsRefresh && card != null && cardRepository != null) {
            loadFollowStatus();
        }
    }

    @Override
    public void setCard(Cards.CardsEntity card) {
        this.card = card;
    }

    @Override
    public Cards.CardsEntity getCard() {
        return card;
    }

    @Override
    public void setRepository(CardRepository2 cardRepository) {
        this.cardRepository = cardRepository;
    }

    /**
     * Reads login state before any view is created, so view code can rely on loggedIn.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        User user = RyApplication.getInstance().getLoginInfo();
        this.loggedIn = (user != null && user.getUser() != null);
    }


    /**
     * Reloads subscribe state on every resume. cardRepository is usually non-null here because
     * bindCardData creates one when none was supplied.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (card != null && cardRepository != null) {
            loadSubscribeState();
        }
    }

    /**
     * After unbinding, every bound view field is null.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = null;
        if (card != null) {
            // Templates 1 to 6 each map to one layout, and any other value leaves contentView
            // null. For example, template 7 or a null card leads to the activity being finished
            // below.
            switch (card.getTemplate()) {
                case 1:
                    contentView = inflater.inflate(R.layout.card_detail_temp_1, container, false);
                    break;
                case 2:
                    contentView = inflater.inflate(R.layout.card_detail_temp_2, container, false);
                    break;
                case 3:
                    contentView = inflater.inflate(R.layout.card_detail_temp_3, container, false);
                    break;
                case 4:
                    contentView = inflater.inflate(R.layout.card_detail_temp_4, container, false);
                    break;
                case 5:
                    contentView = inflater.inflate(R.layout.card_detail_temp_5, container, false);
                    break;
                case 6:
                    contentView = inflater.inflate(R.layout.card_detail_temp_6, container, false);
                    break;
            }
        }

        View rootView = null;
        if (useOuterFrame) {
            rootView = inflater.inflate(R.layout.fragment_card_detail_in_outerframe, container, false);
        } else {
            rootView = inflater.inflate(R.layout.card_detail, container, false);
            CardView cardView = (CardView) rootView.findViewById(R.id.bcardview);
            AppUtils.applyCardViewCompat(cardView);
        }

        // These listeners are looked up by id on rootView before binding, so both root layouts
        // must contain these ids or the call fails on null.
        rootView.findViewById(R.id.comment_holder).setOnClickListener(new CardItemRefreshClickListener(this));
        rootView.findViewById(R.id.viewed_count_holder).setOnClickListener(new CardItemLoadMoreClickListener(this));
        rootView.findViewById(R.id.location_holder).setOnClickListener(new CardItemReloadClickListener(this));

        GestureFrameLayout gestureFrameLayout = (GestureFrameLayout) rootView.findViewById(R.id.gesture_layout);
        gestureFrameLayout.setOnFlingUpListener(new CardItemGestureRefreshListener(this));

        infoLayout = (RelativeLayout) rootView.findViewById(R.id.record_info);

        // Without a content layout the host activity is finished and null is returned, so no
        // binding or data filling takes place.
        if (contentView == null) {
            getActivity().finish();
        } else {
            gestureFrameLayout.setOnFlingDownListener(new CardItemGestureBackListener(this));
            // Added at index 0, so the content is drawn beneath the frame's other children.
            gestureFrameLayout.addView(contentView, 0);
            gestureFrameLayout.setmOnSingleTapUpListener(new CardItemGestureNoopListener(this));
            // Binding runs after the content view is inserted, so ids from both the root and the
            // content layout are found. bindCardData depends on these fields.
            ButterKnife.bind(this, rootView);
            bindCardData();
            // showTag comes from setLiked. The label is added to contentView, which must be a
            // ViewGroup for the cast to succeed. A TagLayoutListener holding the label is then
            // registered for mTagMain's layout passes.
            if (showTag) {
                TextView tagText = new TextView(getContext());
                tagText.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                tagText.setText("早安");
                tagText.setTextColor(Color.WHITE);
                tagText.setTextSize(10);
                tagText.setBackgroundResource(R.drawable.display_tag_background);
                ((ViewGroup) contentView).addView(tagText);

                mTagMain.getViewTreeObserver().addOnGlobalLayoutListener(new TagLayoutListener(this, tagText));
            }
            return rootView;
        }
        return null;
    }

    /**
     * Opens the comment screen with the card's cid and uid and no transition animation. Does
     * nothing when logged out or when there is no card.
     */
    final void openComments() {
        if (loggedIn && card != null) {
            Intent intent = new Intent(getContext(), CardCommentActivity.class);
            intent.putExtra("cid", card.getCid());
            intent.putExtra("uid", card.getUid());
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
        }
    }

    /**
     * Hides record_info while this page is selected; onPageHidden shows it again. Both methods
     * tolerate being called before the view exists.
     */
    @Override
    public void onPageSelected() {
        if (infoLayout != null) {
            infoLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageHidden() {
        if (infoLayout != null) {
            infoLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Encodes the card id with IdCodec to build a map page address, then opens it in WebActivity
     * with the cid as a string and the album name as the title. Runs only for logged-in users with
     * a card.
     */
    final void openMap() {
        if (loggedIn && card != null) {
            IdCodec codec = new IdCodec();
            String slug = codec.encode(Integer.valueOf(card.getCid()));
            Intent intent = new Intent(getContext(), WebActivity.class);
            intent.putExtra("url", "http://map.share.example/map/" + slug);
            intent.putExtra("cid", String.valueOf(card.getCid()));
            intent.putExtra("title", card.getAlbumName());
            startActivity(intent);
        }
    }

    /**
     * Fills every bound view from card. If no repository was set, it creates a default one so
     * later loads have one.
     */
    private void bindCardData() {
        if (cardRepository == null) {
            cardRepository = new CardRepository2();
        }

        // Because && binds tighter than ||, the distance is hidden when the card's longitude and
        // latitude are both <= 0, when the device's are both <= 0, or when the device longitude
        // equals Double.MIN_VALUE. For example, a card at longitude 0 and latitude 30 with a valid
        // device position still shows its distance.
        if (card != null) {
            // hide the distance when the card or the device has no usable position
            if (card.getLongitude() <= 0 && card.getLatitude() <= 0
                    || GeoUtils.currentLongitude <= 0.0 && GeoUtils.currentLatitude <= 0.0
                    || Double.MIN_VALUE == GeoUtils.currentLongitude) {
                mLocationHolder.setVisibility(View.GONE);
            } else {
                mLocationHolder.setVisibility(View.VISIBLE);
                String locationStr = GeoUtils.formatDistance(card.getLatitude(), card.getLongitude(), GeoUtils.currentLongitude, GeoUtils.currentLatitude);
                mLocation.setText(locationStr);
            }

            // The edit control appears only when the card's uid equals getUid2().
            if (card.getUid() == getUid2()) {
                mEditHolder.setVisibility(View.VISIBLE);
                mEditHolder.setOnClickListener(new CardItemEditClickListener(this));
            } else {
                mEditHolder.setVisibility(View.GONE);
            }


            mViewedCount.setText(AppUtils.intToString(card.getView()));
            mCommentCount.setText(AppUtils.intToString(card.getComment()));

            // The image path needs a non-empty picture and a layout that has an image view.
            // Otherwise the text gets the larger 280 preview limit.
            if (card.getPictureCut() != null && card.getPictureCut().length() > 0 && mCardImage != null) {
                contentLimit = 140;

                // The placeholder is set directly while Picasso is told noPlaceholder. The view
                // keeps it until the load completes or the error drawable replaces it.
                mCardImage.setImageResource(R.drawable.load_place_holder);
                String imageurl = card.getPictureCut();
                String bucketKey = imageurl;
                Uri uri = Uri.parse(imageurl);
                // For URIs that isHttpUri accepts, the cache key comes from bucketKeyFromUrl, so
                // the stable key can differ from the URL. Other URIs use the string itself.
                if (AppUtils.isHttpUri(uri)) {
                    bucketKey = AppUtils.bucketKeyFromUrl(imageurl);
                }
                PicassoImageLoader.getPicasso(getContext()).load(imageurl).noPlaceholder().error(R.drawable.load_place_holder).stableKey(bucketKey).into(mCardImage);
                mCardImage.setOnClickListener(imageClickListener);
                // Keeps the image unclickable on a page that is not yet visible;
                // setUserVisibleHint enables clicks later.
                if (!getUserVisibleHint()) {
                    mCardImage.setClickable(false);
                }
            } else {
                contentLimit = 280;
            }

            if (card.getText() != null && mCardContent != null) {
                // The text is split on newline characters and passed along with the limit chosen
                // above.
                mCardContent.setText(AppUtils.buildPreviewText(card.getText().split("\\n"), contentLimit, 16));
            }

            mCardAlbumName.setText(card.getAlbumName());
            // While the CardsCache count is below 3, the album name uses the blue selector colour.
            // At 3 or more it keeps the layout's colour.
            int times = CardsCache.getTimes(getActivity());
            if (times < 3) {
                mCardAlbumName.setTextColor(getResources().getColorStateList(R.color.text_selector_blue));
            }
            mCardAlbumName.setOnClickListener(new CardItemAlbumClickListener(this));

            if (card.getIsSubscribe() == 1) {
                mFollowIV.setVisibility(View.VISIBLE);
                follow_text.setText("关注");
            } else {
                mFollowIV.setVisibility(View.INVISIBLE);
                follow_text.setText("关注");
            }

            // An empty or null tag makes the view INVISIBLE, which keeps its space so the
            // neighbouring views do not shift.
            if (card.getAlbumMainTag() != null && card.getAlbumMainTag().length() > 0) {
                mTagMain.setText(card.getAlbumMainTag());
            } else {
                mTagMain.setVisibility(View.INVISIBLE);
            }

            if (card.getAlbumSubTag() != null && card.getAlbumSubTag().length() > 0) {
                mTagSub.setText(card.getAlbumSubTag());
            } else {
                mTagSub.setVisibility(View.INVISIBLE);
            }
            if (followHidden) {
                followBtn.setVisibility(View.GONE);
            }

            // Both times are reduced to whole days since the epoch, treating the card time as
            // milliseconds. For example, a card created late on day N and viewed early on day N+4
            // differs by 4 days and is hidden, although just over three days have passed.
            long nowTime = System.currentTimeMillis() / 1000;
            int daysBegin = (int) (nowTime / 60 / 60 / 24);
            int daysEnd = (int) (card.getCreateTime() / 1000 / 60 / 60 / 24);

            // the post time is shown only for recent cards or for the user's own cards
            if ((daysBegin - daysEnd) <= 3 || card.getUid() == getUid2()) {
                time.setVisibility(View.VISIBLE);
                time.setText("Posted on " + AppUtils.formatDate(card.getCreateTime()));
            } else {
                time.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fetches account detail for the card's cid and delivers it to AccountLoadedAction, with
     * errors going to CardItemErrorAction. The subscription ends when the fragment is destroyed.
     * Needs a non-null card.
     */
    private void loadCardDetail() {
        new AccountRepository().getAccountDetail(card.getCid()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(FragmentEvent.DESTROY)).subscribe(new AccountLoadedAction(this), new CardItemErrorAction(this));
    }

    /**
     * Same threading and lifetime as loadCardDetail, but asks the repository for recommend cards
     * by cid and hands the result to CardStateLoadedAction. Callers check card and cardRepository
     * first.
     */
    private void loadSubscribeState() {
        cardRepository.getRecommendCards(card.getCid()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(FragmentEvent.DESTROY)).subscribe(new CardStateLoadedAction(this), new CardItemErrorAction(this));
    }

    /**
     * Re-reads the view and comment counts from card, then re-applies the follow icon state. Needs
     * bound views.
     */
    final void refreshStats() {
        mViewedCount.setText(AppUtils.intToString(card.getView()));
        mCommentCount.setText(AppUtils.intToString(card.getComment()));
        refreshData();
    }

    /**
     * Calls shareCard with getUid2() and the cid, sending results to CardItemResponseHandler and
     * errors to CardItemErrorHandler. Callers check card and cardRepository first.
     */
    public void loadFollowStatus() {
        cardRepository.shareCard(this.getUid2(), this.card.getCid()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(FragmentEvent.DESTROY)).subscribe(new CardItemResponseHandler(this), new CardItemErrorHandler(this));
    }

    /**
     * Stored as needsRefresh, which setUserVisibleHint checks.
     */
    @Override
    public void setFavorite(boolean favorite) {
        this.needsRefresh = favorite;
    }

    /**
     * Stored as useOuterFrame; it changes the root layout only if called before onCreateView.
     */
    @Override
    public void setShowComment(boolean showComment) {
        this.useOuterFrame = showComment;
    }

    @Override
    public void setMenuEnabled(boolean menuEnabled) {
        this.expanded = menuEnabled;
    }

    public boolean isFollowHidden() {
        return followHidden;
    }

    public void setFollowHidden(boolean followHidden) {
        this.followHidden = followHidden;
    }

    @Override
    public void setListener(CardItemListener listener) {
        this.listener = listener;
    }

    /**
     * Stored as showTag; when true, onCreateView adds the extra tag label.
     */
    @Override
    public void setLiked(boolean liked) {
        this.showTag = liked;
    }


}
