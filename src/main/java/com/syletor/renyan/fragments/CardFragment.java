/*
 * Shows one card in a detail page. onCreateView inflates the shared card_detail frame, inserts a
 * template layout chosen by the card's template number beneath its other children, and binds
 * counts, location, picture, text, album name and tags into whichever views that template
 * contains. The card must be set through setCard before the view is created, otherwise no template
 * is added and nothing is bound. Click holders and the fling-up gesture are wired to listener
 * objects that receive the fragment. reloadCard rebuilds the template for the current card, and
 * loadCard fetches recommended cards by position.
 */
package com.syletor.renyan.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syletor.renyan.R;
import com.syletor.renyan.activities.CardCommentActivity;
import com.syletor.renyan.activities.WebActivity;
import com.syletor.renyan.image.PicassoImageLoader;
import com.syletor.renyan.rylogic.repositories.CardRepository2;
import com.syletor.renyan.rylogic.repositories.entities.Cards;
import com.syletor.renyan.util.AppUtils;
import com.syletor.renyan.util.GeoUtils;
import com.syletor.renyan.util.IdCodec;
import com.syletor.renyan.views.GestureFrameLayout;
import com.trello.rxlifecycle.FragmentEvent;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 卡片详细页面Fragment
 */
public class CardFragment extends BaseFragment {

    /**
     * Kept so reloadCard can add a template and rebind against the same hierarchy.
     */
    View rootView;
    Cards.CardsEntity card;
    GestureFrameLayout gestureLayout;
    CardActionListener listener;

    /**
     * Used as the argument to getRecommendCards in loadCard.
     */
    private int position;
    private CardRepository2 cardsRepository;

    public interface CardActionListener {
        void onAction();
    }

    @Bind(R.id.viewed_count) TextView mViewedCount;
    @Bind(R.id.comment_count) TextView mCommentCount;
    @Bind(R.id.location) TextView mLocation;
    @Bind(R.id.location_holder) RelativeLayout mLocationHolder;
    @Nullable @Bind(R.id.card_image) ImageView mCardImage;
    @Nullable @Bind(R.id.card_content) TextView mCardContent;
    @Nullable @Bind(R.id.card_album_name) TextView mCardAlbumName;
    @Nullable @Bind(R.id.tag_main) TextView mTagMain;
    @Nullable @Bind(R.id.tag_sub) TextView mTagSub;

    private View.OnClickListener imageClickListener = new CardImageClickListener(this);

    public void setListener(CardActionListener listener) {
        this.listener = listener;
    }

    // The card image is only clickable while the fragment is visible.
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This callback can run before onCreateView or after onDestroyView, when mCardImage is
        // null. bindCard applies the same visibility rule when it attaches the click listener.
        if(mCardImage != null) {
            mCardImage.setClickable(isVisibleToUser);
        }
    }

    public void setCard(Cards.CardsEntity card){
        this.card = card;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setRepository(CardRepository2 cardsRepository) {
        this.cardsRepository = cardsRepository;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A new repository is created on every onCreate, so one passed to setRepository before
        // onCreate is discarded; only a call made afterwards keeps its value.
        cardsRepository = new CardRepository2();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // create template view.
        View view = null;
        // Without a card no template is inflated, and bindCard is skipped further down.
        if(card != null) {
            view = createTemplateView(container, inflater);
        }

        rootView = inflater.inflate(R.layout.card_detail, container, false);
        gestureLayout = (GestureFrameLayout)rootView.findViewById(R.id.gesture_layout);
        rootView.findViewById(R.id.comment_holder).setOnClickListener(new CardRefreshClickListener(this));

        gestureLayout.setOnFlingUpListener(new CardSwipeListener(this));

        rootView.findViewById(R.id.viewed_count_holder).setOnClickListener(new CardLikeClickListener(this));
        rootView.findViewById(R.id.location_holder).setOnClickListener(new CardShareClickListener(this));

        if(view != null) {
            // Index 0 puts the template first among the frame's children, so it is drawn beneath
            // the views already in card_detail.
            gestureLayout.addView(view, 0);
        }

        // Binding comes after the template is added, so the optional views inside it can be found;
        // binding earlier would leave them null. The required views must be present even when no
        // template was added.
        ButterKnife.bind(this, rootView);

        if(view != null && card != null) {
            bindCard();
        }
        return rootView;
    }

    /**
     * Jump to card comment activity.
     */
    final void openComments() {

        // Does nothing without a card; otherwise passes the card's cid and uid to the comment
        // screen.
        if(card != null) {
            Intent intent = new Intent(getContext(), CardCommentActivity.class);
            intent.putExtra("cid", card.getCid());
            intent.putExtra("uid", card.getUid());
            startActivity(intent);
        }
    }

    final void openMap() {

        if(card != null) {
            // The card id goes into the map URL in IdCodec's encoded form, while the raw id also
            // travels as a string extra named cid.
            String code = new IdCodec().encode(card.getCid());
            Intent intent = new Intent(getContext(), WebActivity.class);
            intent.putExtra("url", "http://map.share.example/map/" + code);
            intent.putExtra("cid", String.valueOf(card.getCid()));
            intent.putExtra("title", card.getAlbumName());
            startActivity(intent);
        }
    }

    private void bindCard() {

        if(card != null) {

            // The location row shows only when both coordinates are above zero. Latitude 31.2 with
            // longitude 121.5 shows it, while a longitude of -0.1 or an unset 0 hides it.
            if(card.getLongitude() > 0 && card.getLatitude() > 0) {
                mLocationHolder.setVisibility(View.VISIBLE);
                mLocation.setText(GeoUtils
                        .formatDistance(card.getLatitude(), card.getLongitude(), GeoUtils.currentLongitude, GeoUtils.currentLatitude));
            } else {
                mLocationHolder.setVisibility(View.GONE);
            }

            mViewedCount.setText(AppUtils.intToString(card.getView()));
            mCommentCount.setText(AppUtils.intToString(card.getComment()));

            // bind image.
            if(card.getPictureCut() != null && card.getPictureCut().length() > 0 && mCardImage != null) {
                // Reached only for a non-empty picture string and a template that has an image
                // view.
                String picture = card.getPictureCut();
                // For a URI that AppUtils.isHttpUri accepts, the cache key is the bucket key taken
                // from the URL; otherwise it is the string itself. stableKey makes Picasso cache
                // the image under that key instead of the full URL.
                String bucketKey = AppUtils.isHttpUri(Uri.parse(picture)) ? AppUtils.bucketKeyFromUrl(picture) : picture;
                PicassoImageLoader.getPicasso(getContext())
                        .load(picture)
                        .stableKey(bucketKey)
                        .into(mCardImage);
                mCardImage.setOnClickListener(imageClickListener);
                // Keeps the same rule as setUserVisibleHint: a page that is not visible gets an
                // image that cannot be clicked.
                if(!getUserVisibleHint()) {
                    mCardImage.setClickable(false);
                }
            }

            // bind content.
            if(card.getText() != null && mCardContent != null) {
                mCardContent.setText(card.getText());
            }

            // album name.
            if(mCardAlbumName != null) {
                mCardAlbumName.setText(card.getAlbumName());
                mCardAlbumName.setOnClickListener(new CardAlbumClickListener(this));
            }

            // bind album tag.
            if(mTagMain != null) {
                if(card.getAlbumMainTag() != null && card.getAlbumMainTag().length() > 0){
                    mTagMain.setText(card.getAlbumMainTag());
                } else {
                    // INVISIBLE keeps the empty tag's space in the layout, where GONE would
                    // collapse it.
                    mTagMain.setVisibility(View.INVISIBLE);
                }
            }
            if(mTagSub != null) {
                if(card.getAlbumSubTag() != null && card.getAlbumSubTag().length() > 0) {
                    mTagSub.setText(card.getAlbumSubTag());
                } else {
                    mTagSub.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    // Releases the card image bitmap.
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(mCardImage != null) {
            // Dropping the bitmap and the field means later setUserVisibleHint calls skip the
            // image once the view is gone.
            mCardImage.setImageBitmap(null);
        }
        mCardImage = null;
    }

    /**
     * 刷新当前卡片页面，根据不同的样式，设置不同的view
     */
    final void reloadCard() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Requires a non-null card; createTemplateView reads card and returns null for templates
        // other than 1 to 6, in which case no template is added.
        View view = createTemplateView(gestureLayout, inflater);
        if(view != null) {
            gestureLayout.addView(view, 0);
        }
        // Rebinding points the optional fields at the views of the newly added template before
        // bindCard fills them.
        ButterKnife.bind(this, rootView);
        bindCard();
    }

    private View createTemplateView(ViewGroup container, LayoutInflater inflater) {

        View view = null;
        // Inflates with attachToRoot false so the caller can insert the view at index 0 itself;
        // reads card, so card must be non-null.
        switch (card.getTemplate()) {
            default:
                break;
            case 1:
                view = inflater.inflate(R.layout.card_detail_temp_1, container, false);
                break;
            case 2:
                view = inflater.inflate(R.layout.card_detail_temp_2, container, false);
                break;
            case 3:
                view = inflater.inflate(R.layout.card_detail_temp_3, container, false);
                break;
            case 4:
                view = inflater.inflate(R.layout.card_detail_temp_4, container, false);
                break;
            case 5:
                view = inflater.inflate(R.layout.card_detail_temp_5, container, false);
                break;
            case 6:
                view = inflater.inflate(R.layout.card_detail_temp_6, container, false);
                break;
        }

        return view;
    }

    private void loadCard() {
        // bindUntilEvent(DESTROY) unsubscribes when the fragment is destroyed, so neither handler
        // runs after that point; errors go to CardErrorIgnoreAction.
        cardsRepository
                .getRecommendCards(position)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new CardLoadedAction(this), new CardErrorIgnoreAction(this));
    }

}
