/*
 * Lets the user swipe through previews of a new card in different templates, then publishes it.
 * setPreview builds the page list once, before onCreateView; the pager adapter and buildCardEntity
 * both read that list. On confirm, a card with an image gets an upload key in pictureUrls, then
 * runs a put-URL request, the upload and card creation in sequence. A text-only card is created
 * directly. A success code leads to sharing on Sina or WeChat Moments, or else to opening the
 * album. Any failure restores the controls.
 */
package com.syletor.renyan.fragments.PreviewFragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.davidpacioianu.inkpageindicator.InkPageIndicator;
import com.trello.rxlifecycle.FragmentEvent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.syletor.renyan.R;
import com.syletor.renyan.activities.AlbumCardsActivity;
import com.syletor.renyan.stats.StatsReporter;
import com.syletor.renyan.fragments.BaseFragment;
import com.syletor.renyan.util.BitmapUtil;
import com.syletor.renyan.util.ToastUtils;
import com.syletor.renyan.rylogic.repositories.CardRepository2;
import com.syletor.renyan.rylogic.repositories.image.ImageKeys;
import com.syletor.renyan.rylogic.repositories.image.ImageRepository;
import com.syletor.renyan.rylogic.repositories.entities.Cards;
import com.syletor.renyan.rylogic.repositories.entities.ContentPreview;
import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;

import rx.Observable;

import java.util.ArrayList;
import java.util.List;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SwipePreviewFragment extends BaseFragment {


    ContentPreview preview;
    @Bind(R.id.preview_pager)
    ViewPager mPreviewPager;

    @Bind(R.id.indicator)
    InkPageIndicator mIndicator;

    @Bind(R.id.txt_select_template)
    TextView mSelectTemplateHint;

    @Bind(R.id.totalWrap)
    RelativeLayout baseLayout;
    @Bind(R.id.confirm)
    ImageButton confirmBtn;
    @Bind(R.id.back)
    ImageButton backBtn;

    /**
     * Cleared by buildPages when there is no image path; confirm uses it to choose between the
     * upload chain and direct card creation.
     */
    private boolean hasImage = true;
    ImageRepository uploadRepository = new ImageRepository();
    CardRepository2 cardRepository = new CardRepository2();
    /**
     * Holds the full object key of the uploaded image; buildCardEntity uses only the first entry.
     */
    private List<String> pictureUrls = new ArrayList<>();
    /**
     * Pager position n shows pages.get(n), so the current pager item also selects the template in
     * buildCardEntity.
     */
    private ArrayList<PreviewItemFragment> pages = new ArrayList<>();

    /**
     * shareCard checks Sina first, so if both flags are set only Sina is used.
     */
    private boolean shareToSina = false;
    boolean shareToWeixinCircle = false;

    private UMShareListener shareListener = new ShareListener(this);

    /**
     * buildPages appends to the list, so each call adds another set of pages.
     */
    public void setPreview(ContentPreview preview) {
        this.preview = preview;
        buildPages();
    }

    public void setShareToSina(boolean shareToSina) {
        this.shareToSina = shareToSina;
    }

    public void setShareToWeixinCircle(boolean shareToWeixinCircle) {
        this.shareToWeixinCircle = shareToWeixinCircle;
    }

    private void buildPages() {
        // No image gives template 1, and an image without text gives template 2. With both, there
        // are four pages, one per template.
        if (preview.getImagePath() == null || preview.getImagePath().length() <= 0) {
            hasImage = false;
            PreviewItemFragment fragment = new PreviewItemFragment();
            fragment.setTemplate(1);
            fragment.setPreview(preview);
            pages.add(fragment);
        } else if (preview.getText() == null || preview.getText().length() <= 0) {
            PreviewItemFragment fragment = new PreviewItemFragment();
            fragment.setTemplate(2);
            fragment.setPreview(preview);
            pages.add(fragment);
        } else {
            for (int i = 0; i < 4; i++) {
                PreviewItemFragment fragment = new PreviewItemFragment();
                int template = 3;
                // Maps page index to template: 0→5, 1→6, 2→3, 3→4. The initial 3 is always
                // overwritten.
                switch (i) {
                    case 0:
                        template = 5;
                        break;
                    case 1:
                        template = 6;
                        break;
                    case 2:
                        template = 3;
                        break;
                    case 3:
                        template = 4;
                        break;
                }
                fragment.setTemplate(template);
                fragment.setPreview(preview);
                pages.add(fragment);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_swipe_preview, container, false);
        ButterKnife.bind(this, view);
        PreviewAdapter adapter = new PreviewAdapter(getChildFragmentManager());
        mPreviewPager.setAdapter(adapter);
        mIndicator.setViewPager(mPreviewPager);
        // With a single page there is nothing to choose, so the indicator and the hint are hidden.
        if (pages.size() <= 1) {
            mIndicator.setVisibility(View.GONE);
            mSelectTemplateHint.setVisibility(View.GONE);
        }
        return view;
    }

    @OnClick(R.id.confirm)
    void confirm() {
        StatsReporter.logPublishContent(getContext());
        // The controls stay hidden while the request runs; onCardCreated or onCardCreateFailed
        // shows them again when the card is not published.
        hideControls();
        showLoading();
        if (hasImage) {
            createCardWithPicture();
        } else {
            createCardOnly();
        }
    }

    @OnClick(R.id.back)
    void back() {
        // The adapter reads the pages field, so after this it sees an empty list rather than the
        // old pages.
        pages = new ArrayList<>();
        getActivity().onBackPressed();
    }

    private void createCardWithPicture() {
        // The key is put into pictureUrls before the request starts, so a card entity built during
        // the chain carries the picture key.
        String uuid = ImageKeys.cardImageKey();
        pictureUrls.clear();
        pictureUrls.add(ImageKeys.fullObjectKey(uuid));
        subscribeToResult(buildUploadRequest(uuid));
    }

    private void createCardOnly() {
        subscribeToResult(cardRepository.createCard(buildCardEntity()));
    }

    private Observable<? extends ResponseHeaderEntity> buildUploadRequest(String uuid) {
        // Each flatMap starts only after the previous step emits: first the put URL, then the
        // upload, then card creation.
        return uploadRepository.requestPutUrlAsync(ImageKeys.bucketName(), uuid)
                .flatMap(new UploadPictureFunc(this))
                .flatMap(new CreateCardFunc(this));
    }

    private void subscribeToResult(Observable<? extends ResponseHeaderEntity> uploadRequest) {
        // Work runs on the io scheduler and results arrive on the main thread. bindUntilEvent
        // stops delivery once the fragment reaches DESTROY.
        uploadRequest.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new CardCreatedAction(this), new CardCreateErrorAction(this));
    }

    final void shareCard() {
        if (shareToSina) {
            shareToPlatform(SHARE_MEDIA.SINA);
        } else if (shareToWeixinCircle) {
            shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
        } else {
            openCreatedAlbum();
        }
    }

    private void shareToPlatform(SHARE_MEDIA platform) {
        // The image shared is a bitmap of the whole outer layout as it is currently drawn.
        UMImage image = new UMImage(getActivity(), BitmapUtil.viewToBitmap(baseLayout));
        String hashTag = null;
        if (platform == SHARE_MEDIA.SINA) {
            // Only Sina gets a hashtag text; the other platform gets null text.
            hashTag = "分享来自#人言app#";
        }
        new ShareAction(getActivity()).setPlatform(platform).setCallback(shareListener)
                .withText(hashTag).withTitle("人言").withMedia(image).share();
    }

    final void openCreatedAlbum() {
        ToastUtils.show("创建成功");
        Intent intent = new Intent(getActivity(), AlbumCardsActivity.class);
        intent.putExtra("browse_mode", true);
        intent.putExtra("aid", preview.getAlbumsEntity().getAid());
        intent.putExtra("uid", getUid2());
        intent.putExtra("page_status", (short) 100);
        intent.putExtra("need_rollback", true);
        startActivity(intent);
        // The preview activity is finished, so going back from the album does not return here.
        getActivity().finish();
    }

    public Cards.CardsEntity buildCardEntity() {
        // The template comes from the page that is visible at confirm time.
        int template = pages.get(mPreviewPager.getCurrentItem()).getTemplate();
        Cards.CardsEntity cards = new Cards.CardsEntity();
        cards.setUid(getUid2());
        cards.setText(preview.getText());
        cards.setAlbum(preview.getAlbumsEntity());
        cards.setTemplate(template);
        // For a text-only card pictureUrls stays empty, so no picture is set.
        if (pictureUrls != null && pictureUrls.size() > 0) {
            cards.setPictureBig(pictureUrls.get(0));
        }
        cards.setLongitude(preview.getLongtitude());
        cards.setLatitude(preview.getLatitude());
        return cards;
    }

    public class PreviewAdapter extends FragmentPagerAdapter {

        public PreviewAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            return pages.get(position);
        }

        @Override
        public int getCount() {
            return pages.size();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the page fragments so the list no longer holds them after destruction.
        pages.clear();
        System.gc();
    }

    private void hideControls() {
        mIndicator.setVisibility(View.GONE);
        mSelectTemplateHint.setVisibility(View.GONE);
        confirmBtn.setVisibility(View.GONE);
        backBtn.setVisibility(View.GONE);
    }

    private void showControls() {
        // Mirrors onCreateView: the indicator and hint come back only when there is more than one
        // page.
        if (pages.size() > 1) {
            mIndicator.setVisibility(View.VISIBLE);
            mSelectTemplateHint.setVisibility(View.VISIBLE);
        }
        confirmBtn.setVisibility(View.VISIBLE);
        backBtn.setVisibility(View.VISIBLE);
    }

    final void onCardCreated(ResponseHeaderEntity response) {
        hideLoading();
        // A retcode of 1 counts as success and moves on to sharing or opening the album. Any other
        // code shows the server message and brings the controls back.
        if (response.getRetcode() == 1) {
            shareCard();
        } else {
            showControls();
            ToastUtils.showShortToast(response.getMsg());
        }
    }

    final void onCardCreateFailed(Throwable error) {
        hideLoading();
        showControls();
        handleError(error);
    }
}
