/*
 * Creates or edits an album held in one Albums.AlbumsEntity. The entity is filled from intent
 * extras, and CreateAlbumAdapter renders it in the list. Adapter rows fire registered actions,
 * which start picker activities under request codes. onActivityResult writes each reply back into
 * the entity and refreshes the adapter. The finish button validates the entity, then runs an Rx
 * chain that uploads or reuses the cover and saves the album. A successful payment result leads to
 * a prompt to share a link built from the encoded aid.
 */
package com.syletor.renyan.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baoyz.actionsheet.ActionSheet;
import com.pingplusplus.android.Pingpp;
import com.xinlan.imageeditlibrary.editimage.EditImageActivity;
import com.syletor.renyan.R;
import com.syletor.renyan.adapter.CreateAlbumAdapter;
import com.syletor.renyan.config.ServerConfig;
import com.syletor.renyan.rylogic.repositories.AccountRepository;
import com.syletor.renyan.rylogic.repositories.AlbumRepository;
import com.syletor.renyan.rylogic.repositories.image.ImageKeys;
import com.syletor.renyan.rylogic.repositories.image.ImageRepository;
import com.syletor.renyan.rylogic.repositories.entities.AidHeader;
import com.syletor.renyan.rylogic.repositories.entities.Albums;
import com.syletor.renyan.rylogic.repositories.entities.ShareModel;
import com.syletor.renyan.util.AppUtils;
import com.syletor.renyan.util.FileUtils;
import com.syletor.renyan.util.IdCodec;
import com.syletor.renyan.util.KeyboardHelper;
import com.syletor.renyan.util.ToastUtils;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import com.trello.rxlifecycle.ActivityEvent;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CreateAlbumActivity extends ShareActivity {
    /**
     * Besides these three codes, the class uses literal codes with onActivityResult: 10 for the
     * tag choice, 11 for the punch type, 12 for the time range and 13 for the payment choice.
     */
    public static final int REQUEST_EDIT_IMAGE = 9;
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_PICK_PHOTO = 2;

    @Bind(R.id.banner)
    TextView banner;

    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    @Bind(R.id.layout_base_create_album)
    LinearLayout mBaseLayout;

    private CreateAlbumAdapter adapter;
    /**
     * loadIntentData fills this entity, the adapter renders it, and every result handler writes
     * into it before calling notifyDataSetChanged.
     */
    Albums.AlbumsEntity album;

    AlbumRepository albumRepository = new AlbumRepository();
    ImageRepository uploadRepository = new ImageRepository();
    private AccountRepository imageRepository = new AccountRepository();
    /**
     * This class only reads aid, in shareAlbum, where it is encoded into the share URL.
     */
    int aid;
    /**
     * Holds the cover URL from before buildCoverUpload replaces it with an object key.
     */
    String originalCover;
    /**
     * True when the intent carries a non-empty name. It picks the repository call in
     * buildCoverUpload and is separate from isEditMode, which checks the aid instead.
     */
    boolean editing = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_album_layout);
        // Binding must come before initView, which uses recyclerView and banner. loadIntentData
        // must also run first, because initAdapter passes album and isEditMode reads its aid.
        ButterKnife.bind(this);
        loadIntentData();
        initView();
    }

    /**
     * Replies are applied only on RESULT_OK. Result code 100 also sends the camera image to the
     * editor. A cancelled punch-type pick calls handlePunchCardResult with null so the type can
     * revert.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CAMERA:
                    // The camera has already written temp_camera.jpg (see CameraCaptureAction), so
                    // openCamera only passes that fixed path on to the image editor.
                    openCamera();
                    return;
                case REQUEST_PICK_PHOTO:
                    handleImagePicked(data);
                    return;
                case REQUEST_EDIT_IMAGE:
                    // The editor returns the edited file's path, which serves as the cover until
                    // buildCoverUpload handles it.
                    String cover = data.getStringExtra("save_file_path");
                    album.setCover(cover);
                    adapter.notifyDataSetChanged();
                    return;
                case 10:
                    album.setTagMain(data.getStringExtra("main"));
                    album.setTagSub(data.getStringExtra("sub"));
                    adapter.notifyDataSetChanged();
                    return;
                case 11:
                    handlePunchCardResult(data);
                    return;
                case 12:
                    handleTimeRangeResult(data);
                    return;
                case 13:
                    album.setCash(data.getIntExtra("money", 0));
                    album.setChannel(data.getIntExtra("channel", 0));
                    adapter.notifyDataSetChanged();
                    // Cases that return skip handlePayRequest. Code 13 breaks instead, so it, like
                    // any unmatched code, reaches handlePayRequest, which acts only on the Ping++
                    // payment code.
                    break;
            }
            handlePayRequest(data, requestCode);
        } else if (resultCode == 100) {
            openCamera();
        } else if (resultCode == RESULT_CANCELED) {
            switch (requestCode) {
                case 11:
                    handlePunchCardResult(null);
                    break;
                default:
                    break;
            }
        }
    }

    @OnClick(R.id.back)
    void onBackClick() {
        // Detaches the dispatcher set up in initAdapter before the activity goes back.
        adapter.setDispatcher((CreateAlbumAdapter.ActionDispatcher) null);
        super.onBackPressed();
    }

    @OnClick(R.id.finish)
    void onFinishClick() {
        submit();
    }

    private void loadIntentData() {
        album = new Albums.AlbumsEntity();
        final Intent intent = getIntent();
        final String name = intent.getStringExtra("name");
        // aid defaults to -1 when absent, which isEditMode reads as creating a new album. The
        // begin and end times use -1 the same way and then leave the dates null.
        album.setAid(intent.getIntExtra("aid", -1));
        album.setCover(intent.getStringExtra("cover"));
        album.setName(name);
        album.setTagMain(intent.getStringExtra("mainTag"));
        album.setTagSub(intent.getStringExtra("subTag"));
        album.setStatus(intent.getIntExtra("status", 0));
        album.setAbout(intent.getStringExtra("about"));
        album.setType(intent.getIntExtra("type", 0));
        album.setPunchCardTid(intent.getIntExtra("tid", 0));
        final long begin = intent.getLongExtra("beginTime", -1);
        final long end = intent.getLongExtra("endTime", -1);
        if (begin != -1) album.setBeginTime(new Date(begin));
        if (end != -1) album.setEndTime(new Date(end));
        album.setUid(getUserId());
        // A missing or empty name leaves editing false, even when an aid was passed.
        if (name != null && name.length() > 0) editing = true;
    }

    private void initView() {
        initAdapter();
        if (isEditMode()) banner.setText("编辑言集");
    }

    private void initAdapter() {
        adapter = new CreateAlbumAdapter(this, album, isEditMode());
        // Each adapter action id maps to an inner Action; register chains, and the chosen actions
        // launch pickers whose replies return through onActivityResult.
        adapter.getDispatcher()
                .register(CreateAlbumAdapter.ACTION_CAMERA, new CameraCaptureAction())
                .register(CreateAlbumAdapter.ACTION_PICTURE, new PhotoAlbumAction())
                .register(CreateAlbumAdapter.ACTION_TIMES, new PunchTypeAction())
                .register(CreateAlbumAdapter.ACTION_TAG, new ChooseTagAction())
                .register(CreateAlbumAdapter.ACTION_OPEN_PUNCH, new SelectPunchTypeAction())
                .register(CreateAlbumAdapter.ACTION_TIME, new ChooseTimeAction());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    private void handlePayRequest(Intent data, int reqCode) {
        // 支付页面返回处理
        if (reqCode == Pingpp.REQUEST_CODE_PAYMENT) {
            handlePaymentResult(data);
        }
    }

    /**
     * A success result shows the share prompt and leaves the loading indicator up. Cancel, invalid
     * and any other value hide loading and show a toast; for other values the toast is the error
     * and extra messages joined by a space.
     */
    private void handlePaymentResult(Intent data) {
        String result = data.getExtras().getString("pay_result");
        String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
        String extraMsg = data.getExtras().getString("extra_msg"); // 额外信息
        if (result.equals("success")) {
            ToastUtils.showShortToast("创建成功");
            showSharePrompt();
        } else if (result.equals("cancel")) {
            // 取消支付
            hideLoading();
            ToastUtils.showShortToast("取消支付操作");
        } else if (result.equals("invalid")) {
            hideLoading();
            ToastUtils.showShortToast("未安装支付插件客户端");
        } else {
            // 其他情况
            hideLoading();
            ToastUtils.showShortToast(errorMsg + " " + extraMsg);
        }
    }

    /**
     * A null intent resets the type to 0 only when the main tag is not already 打卡; otherwise the
     * album ends up as type 1. With data, mode 1 turns punch mode off and fixes the range from now
     * to seven days later (picked at 10:00 on the 3rd, it ends at 10:00 on the 10th). Mode 2 turns
     * punch mode on and keeps the dates.
     */
    private void handlePunchCardResult(Intent data) {
        if (data == null && !"打卡".equals(album.getTagMain())) {
            album.setType(0);
        } else {
            if (data != null) {
                int result = data.getIntExtra("mode", 0);
                album.setTagMain("打卡");
                album.setTagSub(data.getStringExtra("name"));
                album.setCover(data.getStringExtra("cover"));
                album.setPunchCardTid(data.getIntExtra("tid", 0));
                if (result == 1) {
                    Calendar start = (Calendar) Calendar.getInstance().clone();
                    Calendar end = (Calendar) Calendar.getInstance().clone();
                    end.add(Calendar.DAY_OF_MONTH, 7);
                    adapter.setPunchMode(false);
                    album.setBeginTime(start.getTime());
                    album.setEndTime(end.getTime());
                } else if (result == 2) adapter.setPunchMode(true);
            }
            album.setType(1);
        }
        adapter.notifyDataSetChanged();
    }

    private void handleTimeRangeResult(Intent data) {
        long startTime = data.getLongExtra("start", -1);
        long endTime = data.getLongExtra("end", -1);
        // Both bounds must be present; if either extra is missing, the old dates and the view stay
        // as they were.
        if (startTime != -1 && endTime != -1) {
            album.setBeginTime(new Date(startTime));
            album.setEndTime(new Date(endTime));
            adapter.notifyDataSetChanged();
        }
    }

    private boolean isEditMode() {
        return album.getAid() != -1;
    }

    /**
     * Rules are checked in order, and only the first failing one is toasted, so each attempt shows
     * at most one message.
     */
    private boolean validateBasicInfo() {
        boolean ok = false;
        if (album.getCover() == null) {
            ToastUtils.showShortToast("请添加言集封面");
        } else if (album.getName() == null) {
            ToastUtils.showShortToast("请输入言集名");
        } else if (album.getTagMain() == null) {
            ToastUtils.showShortToast("请选择言集主标签");
        } else if (!isAboutLengthValid()) {
            ToastUtils.showShortToast("描述字数过多");
        } else {
            ok = true;
        }
        return ok;
    }

    private boolean validateTimeInfo() {
        boolean ok = false;
        // Time checks run only after the basic checks pass, so a punch album also shows at most
        // one message.
        if (validateBasicInfo()) {
            if (album.getBeginTime() == null) {
                ToastUtils.showShortToast("请选择开始时间");
            } else if (album.getEndTime() == null) {
                ToastUtils.showShortToast("请选择结束时间");
            } else {
                ok = true;
            }
        }
        return ok;
    }

    // 中文字符按1计，其余按0.5计，总数需小于140
    private boolean isAboutLengthValid() {
        // For example, 279 non-Chinese characters sum to 139.5 and pass, while 280 sum to exactly
        // 140 and fail. 100 Chinese characters plus 79 others also give 139.5 and pass.
        boolean ok = false;
        final String about = album.getAbout();
        double sum = 0;
        for (int i = 0; i < about.length(); i++) {
            sum += charWidth(about.charAt(i));
        }
        if (sum < 140) ok = true;
        return ok;
    }

    private double charWidth(char c) {
        return AppUtils.isChineseChar(c) ? 1 : 0.5;
    }

    private void submit() {
        // Type 0 albums need only the basic fields; any other type also needs both dates before
        // the upload-and-save chain starts.
        if (album.getType() == 0) {
            if (validateBasicInfo()) bindShareButtons();
        } else {
            if (validateTimeInfo()) bindShareButtons();
        }
    }

    /**
     * Both dialogs are built on first use and reused after that.
     */
    private AlertDialog sharePromptDialog, incentiveDialog;

    final void showSharePrompt() {
        if (sharePromptDialog == null) {
            sharePromptDialog = new AlertDialog.Builder(this)
                    .setMessage("赶快分享一下让朋友看到你的打卡言集!")
                    .setNegativeButton("跳过", new CreateAlbumExitDialogListener(this))
                    .setPositiveButton("分享", new CreateAlbumConfirmDialogListener(this))
                    .create();
        }
        sharePromptDialog.show();
    }

    /**
     * Read once at class initialisation and reused for every share.
     */
    private static final String shareUrlBase = ServerConfig.getShareUrl();

    final void shareAlbum() {
        // IdCodec encodes the numeric aid, and the result is appended to the base URL to form the
        // link.
        final String shareUrl = shareUrlBase + (new IdCodec()).encode(aid);
        super.showShareDialog(
                new ShareModel.Builder()
                        .text("分享来自#人言app#")
                        .title(album.getName())
                        .url(shareUrl)
                        .build());
    }

    @Override
    public void release() {
        finish();
    }

    /**
     * The album editor's overlay is starting to close: the soft keyboard goes (the main tag
     * overlay hides none itself).
     */
    public void notifyOverlayClosing() {
        new KeyboardHelper(this).hideKeyboard(mBaseLayout);
    }

    /**
     * Opens the punch type picker under code 11; its reply, or a cancel, goes to
     * handlePunchCardResult.
     */
    class SelectPunchTypeAction implements CreateAlbumAdapter.Action {
        @Override
        public void perform() {
            final Intent intent = new Intent(CreateAlbumActivity.this, SelectPunchTypeActivity.class);
            startActivityForResult(intent, 11);
        }
    }

    class PunchTypeAction implements ActionSheet.ActionSheetListener, CreateAlbumAdapter.Action {
        @Override
        public void perform() {
            ActionSheet.createBuilder(CreateAlbumActivity.this, getSupportFragmentManager())
                    .setCancelButtonTitle("取消")
                    .setOtherButtonTitles("每日打卡", "每周打卡", "每月打卡")
                    .setCancelableOnTouchOutside(true)
                    .setListener(this)
                    .show();
        }

        @Override
        public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

        }

        @Override
        public void onOtherButtonClick(ActionSheet actionSheet, int index) {
            // index is the button position, so by the titles above 0 is daily, 1 weekly and 2
            // monthly. Choosing a different type clears both dates, so ChooseTimeAction, which
            // passes the type, starts without a range. Choosing the current type again changes
            // nothing.
            if (album.getPunchType() != index) {
                album.setBeginTime(null);
                album.setEndTime(null);
                album.setPunchType(index);
                adapter.notifyDataSetChanged();
            }
        }
    }

    class ChooseTagAction implements CreateAlbumAdapter.Action {
        @Override
        public void perform() {
            // Plain albums, and punch albums in punch mode, open the tag chooser, with custom set
            // true for the latter. A punch album outside punch mode goes to the punch type picker
            // instead.
            if (album.getType() == 0 || (album.getType() == 1 && adapter.isPunchMode())) {
                final Intent intent = new Intent(CreateAlbumActivity.this, ChooseTagActivity.class);
                intent.putExtra("main", album.getTagMain());
                intent.putExtra("sub", album.getTagSub());
                intent.putExtra("custom", album.getType() == 1 && adapter.isPunchMode());
                startActivityForResult(intent, 10);
            } else {
                final Intent intent = new Intent(CreateAlbumActivity.this, SelectPunchTypeActivity.class);
                startActivityForResult(intent, 11);
            }
        }
    }


    class CameraCaptureAction implements CreateAlbumAdapter.Action {
        @Override
        public void perform() {
            final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The camera saves its image to this fixed file on external storage, and openCamera
            // later reads the same path back.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory().getPath() + "/temp_camera.jpg")));
            intent.putExtra("orientation", 0);
            startActivityForResult(intent, REQUEST_CAMERA);
        }
    }

    class PhotoAlbumAction implements CreateAlbumAdapter.Action {
        @Override
        public void perform() {
            Intent mIntent = new Intent(CreateAlbumActivity.this, PhotoAlbumActivity.class);
            mIntent.putExtra("moreSel", false);
            startActivityForResult(mIntent, REQUEST_PICK_PHOTO);
        }
    }

    class ChooseTimeAction implements CreateAlbumAdapter.Action {
        @Override
        public void perform() {
            final Intent intent = new Intent(CreateAlbumActivity.this, ChooseTimeActivity.class);
            // The current punch type and any chosen dates are passed so the picker starts from
            // them. A null date is simply not sent, and handleTimeRangeResult reads the reply.
            intent.putExtra("type", album.getPunchType());
            if (album.getBeginTime() != null) intent.putExtra("start", album.getBeginTime().getTime());
            if (album.getEndTime() != null) intent.putExtra("end", album.getEndTime().getTime());
            startActivityForResult(intent, 12);
        }
    }

    class IncentiveDialogAction implements CreateAlbumAdapter.Action {
        @Override
        public void perform() {
            if (incentiveDialog == null) {
                incentiveDialog = new AlertDialog.Builder(CreateAlbumActivity.this)
                        .setTitle("督促金")
                        .setMessage("督促金是用户自愿进行现金督促的手段，当打卡言集完成时，督促金将返还至用户钱包并伴有一定奖励，若没有完成打卡言集，则督促金将会用于鼓励其他用户更好的完成打卡任务。")
                        .setNegativeButton("我知道了", null)
                        .create();
            }
            incentiveDialog.show();
        }
    }

    class PayChooseAction implements CreateAlbumAdapter.Action {
        @Override
        public void perform() {
            final Intent intent = new Intent(CreateAlbumActivity.this, AlbumPayChooseActivity.class);
            // The current cash and channel are passed in; the reply under code 13 writes money and
            // channel back into the album.
            intent.putExtra("money", album.getCash());
            intent.putExtra("channel", album.getChannel());
            startActivityForResult(intent, 13);
        }
    }

    public Observable<AidHeader> buildCoverUpload() {
        // A cover that AppUtils.isHttpUri accepts needs no upload. Its key is taken from the URL,
        // turned into a full object key and stored as the cover, and the album goes straight to a
        // repository call chosen by editing. A local path goes through fetchUploadToken and then
        // CreateAlbumCoverUploadFunc.
        if (AppUtils.isHttpUri(Uri.parse(album.getCover()))) {
            originalCover = album.getCover();
            album.setCover(ImageKeys.fullObjectKey(AppUtils.extractKeyFromUrl(album.getCover())));
            return editing ?
                    this.albumRepository.deleteAlbum(album).subscribeOn(Schedulers.io()) :
                    this.albumRepository.uploadAlbum(album).subscribeOn(Schedulers.io());
        }
        return fetchUploadToken().flatMap(new CreateAlbumCoverUploadFunc(this));
    }

    public Observable<String> fetchUploadToken() {
        // One new key is made per call and given both to the put-URL request and to
        // CreateAlbumCoverPutFunc, so the request and the later steps share that key.
        final String key = ImageKeys.cardImageKey();
        return this.uploadRepository
                .requestPutUrlAsync(ImageKeys.bucketName(), key)
                .subscribeOn(Schedulers.io())
                .flatMap(new CreateAlbumCoverPutFunc(this, key));
    }

    public void bindShareButtons() {
        // Loading stays visible until a handler hides it. Results are observed on the main thread
        // so handlers can touch views, and the subscription is bound to DESTROY, so nothing is
        // delivered after the activity is destroyed.
        showLoading();
        buildCoverUpload()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new CreateAlbumSaveAction(this), new CreateAlbumSaveErrorAction(this));
    }

    private void handleImagePicked(Intent data) {
        if (data != null) {
            final String path = data.getStringExtra("FILE_PATH");
            // Only a non-null, non-empty path is edited; otherwise the cover stays as it was.
            if (path != null && !TextUtils.isEmpty(path)) {
                startImageEdit(path);
            }
        }
    }

    private void openCamera() {
        final String path = Environment.getExternalStorageDirectory().getPath() + "/temp_camera.jpg";
        startImageEdit(path);
    }

    private void startImageEdit(String path) {
        final Intent intent = new Intent(this, EditImageActivity.class);
        intent.putExtra("file_path", path);
        // The editor writes its output to the app file temp_card.jpg and returns a path under
        // save_file_path, which onActivityResult reads under REQUEST_EDIT_IMAGE.
        intent.putExtra("extra_output", FileUtils.getAppFile("temp_card.jpg").getAbsolutePath());
        intent.putExtra("album", false);
        startActivityForResult(intent, REQUEST_EDIT_IMAGE);
    }
}
