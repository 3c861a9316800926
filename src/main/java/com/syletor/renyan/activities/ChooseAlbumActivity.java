/*
 * Lets the user pick one of their albums for a card composed on an earlier screen, then creates or
 * edits that card on the server. The card payload is read from intent extras in onCreate. Albums
 * are fetched again on every resume, and the album whose id equals the incoming aid is
 * preselected. A preview click checks the selection and calls createCard or updateCard, which both
 * send the entity from buildCard; their results go to separate listener classes.
 * shareToCheckedPlatform shares to SINA when the wb box is checked, even if wxMoment is also
 * checked, and with neither checked it goes straight to finishWithResult.
 */
package com.syletor.renyan.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rey.material.widget.CheckBox;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.syletor.renyan.R;
import com.syletor.renyan.adapter.ChooseAlbumAdapter;
import com.syletor.renyan.stats.StatsReporter;
import com.syletor.renyan.config.ServerConfig;
import com.syletor.renyan.rylogic.repositories.entities.Albums;
import com.syletor.renyan.rylogic.repositories.entities.CardContentEntity;
import com.syletor.renyan.rylogic.repositories.entities.Cards;
import com.syletor.renyan.util.AppUtils;
import com.syletor.renyan.util.BitmapUtil;
import com.syletor.renyan.util.IdCodec;
import com.syletor.renyan.util.ToastUtils;
import com.syletor.renyan.views.GestureFrameLayout;
import com.syletor.renyan.views.decoration.InsetDecoration;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import com.trello.rxlifecycle.ActivityEvent;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChooseAlbumActivity extends ShareActivity {

    /**
     * Action of the broadcast sent by finishWithResult after an edit succeeds.
     */
    public static final String UPDATE_SUCCESS_ACTION = "com.zixin.update_success";
    @Bind(R.id.recycler)
    RecyclerView recyclerView;

    @Bind(R.id.wx_m)
    CheckBox wxMoment;
    @Bind(R.id.wb)
    CheckBox wb;

    ChooseAlbumAdapter albumAdapter;
    /**
     * setAlbums clears and refills this same list instead of assigning a new one, and the adapter
     * was constructed with this instance in setupRecycler.
     */
    private List<Albums.AlbumsEntity> albums = new ArrayList<>();
    private ArrayList<String> albumNames = new ArrayList<>();
    /**
     * Position in albums of the chosen album, or -1 for none; buildCard, buildPreview and
     * finishWithResult index albums with it, so onClick refuses to go on while it is -1.
     */
    int selectedIndex = -1;

    private int template;
    private String content;
    private String imageKey;
    private int longitude;
    private int latitude;
    private String imagePath;
    private ArrayList<CardContentEntity> cardContents;
    /**
     * cardRepository sends creates and edits; albumCardRepository is used only to fetch card
     * detail in onResult.
     */
    private com.syletor.renyan.rylogic.repositories.CardRepository2 cardRepository = new com.syletor.renyan.rylogic.repositories.CardRepository2();
    private boolean isUpdate;
    private String imagePathExtra = null;
    private com.syletor.renyan.rylogic.repositories.CardRepository albumCardRepository = new com.syletor.renyan.rylogic.repositories.CardRepository();
    private int albumId;
    int cardId;


    @OnClick(R.id.preview)
    void onClick(View view) {
        if (selectedIndex == -1) {
            ToastUtils.showShortToast("请选择言集");
            return;
        }
        // A template of -1 means the temp extra was absent, so the card must carry cardContents;
        // an intent with neither shows an error toast and closes the screen.
        if (template == -1) {
            if (cardContents == null) {
                ToastUtils.showShortToast("数据出错");
                finish();
                return;
            }
        }
        showLoading();
        // Only new cards are reported to StatsReporter; edits are not.
        if (!isUpdate) {
            StatsReporter.logPublishContent(this);
            createCard();
        } else {
            updateCard();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on to UMShareAPI so the Umeng share started in shareToPlatform
        // receives the platform's reply.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private UMShareListener albumShareListener = new ChooseAlbumShareListener(this);


    @Override
    public void onResult(int id, HashMap<String, Object> value) {
        super.onResult(id, value);
        // After ShareActivity's own handling, requests detail for the current cardId, passing the
        // fixed value 2 and the id given to this callback; the response is observed on the main
        // thread and dropped once the activity is destroyed.
        albumCardRepository.getCardDetail(getUserId(), cardId, 2, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ChooseAlbumEmptyHeaderAction(ChooseAlbumActivity.this), new ChooseAlbumEmptyErrorAction(ChooseAlbumActivity.this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_choose_album);
        // Binding must come before setupRecycler, which uses recyclerView. bindShareButtons must
        // also run before the first loadAlbums in onResume, because setAlbums matches albums
        // against the albumId it reads.
        ButterKnife.bind(this);
        bindShareButtons();
        setupRecycler();

    }

    @Override
    public void onResume() {
        // Reloading on every resume refreshes the grid when the user returns. selectedIndex only
        // changes where an album's aid matches albumId; otherwise it keeps its earlier value.
        loadAlbums();
        super.onResume();
    }

    /**
     * Reads the whole card payload from the intent. Missing extras default to template -1,
     * coordinates 0, and cid and aid 0. A cid of 0 means there is no existing card. Coordinates
     * arrive in degrees and are kept as degrees times 1,000,000, as cards store them.
     */
    private void bindShareButtons() {
        Intent intent = getIntent();
        template = intent.getIntExtra("temp", -1);
        content = intent.getStringExtra("content");
        imageKey = intent.getStringExtra("key");
        // The cast truncates toward zero, so 116.3975 degrees becomes 116397500; 180 degrees
        // scales to 180,000,000, which fits in an int.
        longitude = (int) (intent.getDoubleExtra("lo", 0) * 1000000);
        latitude = (int) (intent.getDoubleExtra("la", 0) * 1000000);
        imagePath = intent.getStringExtra("path");
        imagePathExtra = intent.getStringExtra("imagePath");
        isUpdate = intent.getBooleanExtra("update", false);
        // The cast is unchecked. A null here marks an old-style card, which buildCard and
        // shareToPlatform treat differently.
        cardContents = (ArrayList<CardContentEntity>) intent.getSerializableExtra("cardContents");
        cardId = intent.getIntExtra("cid", 0);
        albumId = intent.getIntExtra("aid", 0);
    }

    private void setupRecycler() {
        // Two columns scrolling vertically, with an inset of 8 dp converted to pixels for the
        // decoration.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2,
                LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new InsetDecoration(AppUtils.dpToPx(this, 8)));
        albumAdapter = new ChooseAlbumAdapter(this, albums);
        albumAdapter.setItemClickListener(itemClickListener);
        recyclerView.setAdapter(albumAdapter);
    }

    private View.OnClickListener itemClickListener = new ChooseAlbumItemClickListener(this);

    private void loadAlbums() {
        // bindUntilEvent(DESTROY) ends the subscription when the activity is destroyed, so a late
        // response never reaches handleAlbums on a dead screen.
        new com.syletor.renyan.rylogic.repositories.AlbumRepository().fetchAlbum(getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ChooseAlbumAlbumsSubscriber(this));
    }

    @OnClick(R.id.back)
    void back() {
        onBackPressed();
    }

    /**
     * A retcode of 1 counts as success. Any other code only toasts the server's message and leaves
     * the current list and selection untouched.
     */
    void handleAlbums(Albums albums) {
        if (albums.getRetcode() == 1) {
            setAlbums(albums.getAlbums());
            albumAdapter.notifyDataSetChanged();
        } else {
            ToastUtils.showShortToast(albums.getMsg());
        }
    }

    private void setAlbums(List<Albums.AlbumsEntity> albums) {
        // A null or empty result keeps the previous albums and selection, so the grid is not
        // cleared.
        if (albums == null || albums.size() <= 0) {
            return;
        }
        this.albums.clear();
        this.albums.addAll(albums);
        if (albumNames != null) {
            albumNames.clear();
        }
        for (int i = 0; i < this.albums.size(); i++) {
            albumNames.add(this.albums.get(i).getName());
            // The parameter list and this.albums hold the same items at the same positions here.
            // If several albums share the aid, the last match wins; if none matches (for example
            // aid 0 from a missing extra), nothing is preselected by this loop.
            if (albums.get(i).getAid() == albumId) {
                selectedIndex = i;
                albumAdapter.setSelectedPosition(i);
            }
        }
    }

    /**
     * Requires selectedIndex to point into albums. The type is always 1, and the card id is sent
     * only for an existing card.
     */
    private Cards.CardsEntity buildCard() {
        Cards.CardsEntity cardsEntity = new Cards.CardsEntity();
        cardsEntity.setUid(getUserId());
        cardsEntity.setText(content);
        cardsEntity.setAlbum(albums.get(selectedIndex));
        cardsEntity.setPictureBig(imageKey);
        cardsEntity.setLongitude(longitude);
        cardsEntity.setLatitude(latitude);
        cardsEntity.setType(1);
        if (cardId != 0) {
            cardsEntity.setCid(cardId);
        }
        if (cardContents != null) {
            // Cards with content entries are flagged as the new type and always get template 1,
            // whatever temp the intent carried.
            cardsEntity.setIsNewType(1);
            cardsEntity.setTemplate(1);
            cardsEntity.setCardContents(cardContents);
        } else {
            cardsEntity.setTemplate(template);
        }
        return cardsEntity;

    }

    private void createCard() {
        cardRepository.createCard(buildCard())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ChooseAlbumCreateCardAction(ChooseAlbumActivity.this), new ChooseAlbumCreateCardErrorAction(ChooseAlbumActivity.this));
    }

    private void updateCard() {
        cardRepository.editCard(buildCard())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ChooseAlbumResultAction(ChooseAlbumActivity.this), new ChooseAlbumResultErrorAction(ChooseAlbumActivity.this));
    }

    final void shareToCheckedPlatform() {
        if (wb.isChecked()) {
            shareToPlatform(SHARE_MEDIA.SINA);
        } else if (wxMoment.isChecked()) {
            shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
        } else {
            finishWithResult();
        }
    }


    void shareToPlatform(SHARE_MEDIA platform) {
        UMImage image;
        String mapUrl = null;
        // Old-style cards are shared as a rendered snapshot; new-style cards share their picture or a default one
        if (cardContents == null) {
            // An old-style card is rendered from buildPreview at baseLayout's current width and
            // height, and that bitmap is shared.
            Bitmap bitmap = BitmapUtil.captureView(buildPreview(), baseLayout.getWidth(), baseLayout.getHeight());
            image = new UMImage(ChooseAlbumActivity.this, bitmap);
        } else {
            if (cardId != 0) {
                // Only an existing card gets a map link, built from the server's share URL and the
                // card id encoded with IdCodec. With cardId 0, mapUrl stays null and that null is
                // passed to withTargetUrl.
                mapUrl = ServerConfig.getMapShareUrl() + new IdCodec().encode(cardId);
            }
            String url = findCardImage();
            // The found image value is only checked for null. When present, the local file from
            // the imagePath extra is shared; otherwise the fixed remote picture below is used.
            if (url != null && imagePathExtra != null) {
                image = new UMImage(ChooseAlbumActivity.this, new File(imagePathExtra));
            } else {
                image = new UMImage(ChooseAlbumActivity.this, "http://cdn.example/58.png");

            }

        }
        new ShareAction(this)
                .setPlatform(platform)
                .setCallback(albumShareListener)
                .withText("分享来自#人言app#")
                .withTitle("人言")
                .withMedia(image)
                .withTargetUrl(mapUrl)
                .share();
    }

    /**
     * Returns the value of the first entry whose type is 2 or 3: content for type 2, image for
     * type 3, or null when neither occurs. For example, types [1, 3, 2] give the image of the
     * second entry. The caller guarantees cardContents is non-null.
     */
    private String findCardImage() {
        String result = null;
        for (int i = 0; i < cardContents.size(); i++) {
            if (cardContents.get(i).getType() == 2) {
                result = cardContents.get(i).getContent();
                break;
            }
            if (cardContents.get(i).getType() == 3) {
                result = cardContents.get(i).getImage();
                break;
            }
        }
        return result;
    }

    @Bind(R.id.base_layout)
    RelativeLayout baseLayout;

    private View buildPreview() {
        LayoutInflater inflater = LayoutInflater.from(this);

        View templateLayout = null;
        // Template values 1 to 6 choose the matching layout. Passing baseLayout with attachToRoot
        // false gives the views that parent's layout params without adding them to it.
        switch (template) {
            case 1:
                templateLayout = inflater.inflate(R.layout.card_detail_temp_1, baseLayout, false);
                break;
            case 2:
                templateLayout = inflater.inflate(R.layout.card_detail_temp_2, baseLayout, false);
                break;
            case 3:
                templateLayout = inflater.inflate(R.layout.card_detail_temp_3, baseLayout, false);
                break;
            case 4:
                templateLayout = inflater.inflate(R.layout.card_detail_temp_4, baseLayout, false);
                break;
            case 5:
                templateLayout = inflater.inflate(R.layout.card_detail_temp_5, baseLayout, false);
                break;
            case 6:
                templateLayout = inflater.inflate(R.layout.card_detail_temp_6, baseLayout, false);
                break;
        }

        View layout = inflater.inflate(R.layout.card_detail, baseLayout, false);
        CardView cardView = (CardView) layout.findViewById(R.id.bcardview);
        AppUtils.applyCardViewCompat(cardView);
        GestureFrameLayout main = (GestureFrameLayout) layout.findViewById(R.id.gesture_layout);
        // Inserting at index 0 puts the template first among the gesture layout's children, so it
        // is drawn beneath the rest.
        main.addView(templateLayout, 0);
        ImageView imageView = (ImageView) layout.findViewById(R.id.card_image);
        TextView contentText = (TextView) layout.findViewById(R.id.card_content);
        TextView albumNameText = (TextView) layout.findViewById(R.id.card_album_name);
        TextView tagMian = (TextView) layout.findViewById(R.id.tag_main);
        TextView tagSub = (TextView) layout.findViewById(R.id.tag_sub);
        RelativeLayout recordInfoText = (RelativeLayout) layout.findViewById(R.id.record_info);
        recordInfoText.setVisibility(View.GONE);
        // card_image may be missing from the chosen layout, so both the view and imagePath are
        // checked before a bitmap is loaded.
        if (imageView != null && imagePath != null) {
            imageView.setImageBitmap(BitmapUtil.loadBitmap(imagePath));
        }
        contentText.setText(content);
        albumNameText.setText(albums.get(selectedIndex).getName());
        tagMian.setText(albums.get(selectedIndex).getTagMain());
        // The sub tag is shown only when it is non-null and non-empty; otherwise its view is
        // removed from the layout.
        if (albums.get(selectedIndex).getTagSub() != null && albums.get(selectedIndex).getTagSub().length() > 0) {
            tagSub.setText(albums.get(selectedIndex).getTagSub());
        } else {
            tagSub.setVisibility(View.GONE);
        }
        return layout;
    }

    /**
     * A create opens AlbumCardsActivity for the chosen album, and an edit sends the
     * UPDATE_SUCCESS_ACTION broadcast; both then set RESULT_OK and finish. page_status is put as a
     * short, so it has to be read back with the short getter.
     */
    final void finishWithResult() {
        if (!isUpdate) {
            ToastUtils.showShortToast("创建成功");
            Intent intent = new Intent(ChooseAlbumActivity.this, AlbumCardsActivity.class);
            intent.putExtra("browse_mode", true);
            intent.putExtra("aid", albums.get(selectedIndex).getAid());
            intent.putExtra("uid", getUserId());
            intent.putExtra("page_status", (short) 100);
            intent.putExtra("need_rollback", true);
            startActivity(intent);
        } else {
            ToastUtils.showShortToast("更新成功");
            Intent intent = new Intent();
            intent.setAction(UPDATE_SUCCESS_ACTION);
            sendBroadcast(intent);
        }
        setResult(RESULT_OK);
        finish();
    }


}
