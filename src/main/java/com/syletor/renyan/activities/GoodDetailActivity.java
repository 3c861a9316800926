/*
 * Shows an item's detail screen: an image pager with a page indicator, name, price and
 * description, horizontal recommendations, a contact action and a share action. onCreate reads the
 * "id" extra and requests the detail on the IO scheduler, delivering to GoodDetailLoadAction or
 * GoodDetailErrorAction on the main thread until DESTROY. showImages and showRecommendations fill
 * the pager and the list. Sharing uses the first image URL recorded by showImages.
 */
package com.syletor.renyan.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.davidpacioianu.inkpageindicator.InkPageIndicator;
import com.trello.rxlifecycle.ActivityEvent;
import com.syletor.renyan.R;
import com.syletor.renyan.adapter.GoodRecAdapter;
import com.syletor.renyan.image.PicassoImageLoader;
import com.syletor.renyan.rylogic.repositories.CardRepository2;
import com.syletor.renyan.rylogic.repositories.entities.Item;
import com.syletor.renyan.rylogic.repositories.entities.ShareModel;
import com.syletor.renyan.util.AppUtils;
import com.syletor.renyan.util.ToastUtils;
import com.syletor.renyan.views.decoration.EdgeSpacingDecoration;
import com.syletor.renyan.views.widgets.AnyRatioImageView;
import com.syletor.renyan.views.widgets.WrapContentHeightViewPager;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GoodDetailActivity extends ShareActivity {

    @Bind(R.id.viewpager)
    WrapContentHeightViewPager viewPager;
    @Bind(R.id.recycler)
    RecyclerView recyclerView;
    @Bind(R.id.title)
    TextView name;
    @Bind(R.id.price)
    TextView price;
    @Bind(R.id.description)
    TextView description;
    @Bind(R.id.base)
    RelativeLayout base;
    @Bind(R.id.rec_text)
    TextView recText;
    @Bind(R.id.gap)
    View gap;

    /**
     * addImage appends one view per image URL, in URL order.
     */
    ArrayList<AnyRatioImageView> imageViews = new ArrayList<>();

    Item item;

    private CardRepository2 itemRepository = new CardRepository2();
    private int itemId;
    private PagerAdapter pagerAdapter = new GoodDetailPagerAdapter(this);
    private GoodRecAdapter recAdapter;
    private String firstImageUrl;
    /**
     * Kept in a field so the share target stays referenced while Picasso loads the bitmap into it.
     */
    private ShareBitmapTarget shareTarget;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_good_detail);
        ButterKnife.bind(this);
        // -1 is the default when the extra is missing and marks an unknown item.
        itemId = getIntent().getIntExtra("id", -1);
        bindShareButtons();
    }

    private void bindShareButtons() {
        // With no id, only a toast is shown and no request is made, so the screen stays unfilled.
        if (itemId == -1) {
            ToastUtils.showShortToast("商品不存在");
        } else {
            itemRepository.getGoodDetail(itemId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new GoodDetailLoadAction(this), new GoodDetailErrorAction(this));
        }
    }

    void showImages(List<String> images) {
        // Only the first URL is recorded, and only for a non-empty list; onShare falls back to a
        // text-only share when it is null.
        if (images != null && images.size() > 0) {
            firstImageUrl = images.get(0);
        }
        viewPager.setAdapter(pagerAdapter);
        // A null list is treated as empty, so the pager gets no images.
        for (String url : images != null ? images : new ArrayList<String>()) {
            addImage(url);
        }
        pagerAdapter.notifyDataSetChanged();

        // A new indicator is added to base on each call. It is aligned to the pager's bottom edge
        // with a 20 dp margin and then attached to the pager.
        InkPageIndicator indicator = new InkPageIndicator(this);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup
                .LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.viewpager);
        lp.bottomMargin = AppUtils.dpToPx(this, 20f);
        indicator.setLayoutParams(lp);
        base.addView(indicator);

        indicator.setViewPager(viewPager);
    }

    private void addImage(String url) {
        // The 1f ratio is passed to AnyRatioImageView's constructor.
        AnyRatioImageView imageView = new AnyRatioImageView(this, 1f);
        imageViews.add(imageView);
        PicassoImageLoader.getPicasso(this).load(url)
                .error(R.drawable.load_place_holder)
                .placeholder(R.drawable.load_place_holder)
                .into(imageView);
    }

    void showRecommendations(List<Item> items) {
        recAdapter = new GoodRecAdapter(this, items);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setAdapter(recAdapter);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new EdgeSpacingDecoration(AppUtils.dpToPx(this, 10f)));
        // The listener receives the same items list the adapter shows.
        recAdapter.setOnClickListener(new RecommendItemClickListener(this, items));
    }

    @OnClick(R.id.confirm)
    void onConfirm() {
        // Does nothing until item has been assigned.
        if (item == null) {
            return;
        }
        // Opens a chat with a fixed helper account and passes the current item's name.
        Intent intent = new Intent(this, ChatActivity.class);
        intent.putExtra("userId", "195160");
        intent.putExtra("usernike", "小助手");
        intent.putExtra("toUserName", "小助手");
        intent.putExtra("itemName", item.getName());
        startActivity(intent);
    }

    @OnClick(R.id.share)
    void onShare() {
        // Title and text come from what the views show, so they are empty until the detail has
        // loaded.
        String title = name.getText().toString();
        String text = description.getText().toString();
        String url = "https://share.example/share/item/" + itemId;
        // With an image, the bitmap loads asynchronously into shareTarget, which gets the title,
        // text and URL. Without one, the share dialog opens at once with text and URL only.
        if (firstImageUrl != null) {
            shareTarget = new ShareBitmapTarget(this, title, text, url);
            PicassoImageLoader.getPicasso(this)
                    .load(firstImageUrl)
                    .into(shareTarget);
        } else {
            ShareModel model = new ShareModel.Builder()
                    .title(title)
                    .text(text)
                    .url(url).build();
            showShareDialog(model);
        }
    }
}
