/*
 * Lets the user build a card as an ordered list of content items, inserting photos and videos from
 * the camera or a picker between non-media entries, then uploads the media and hands the list to
 * ChooseAlbumActivity. contents is shared with the adapter and every step edits it. temps and
 * uploadKeys record, per position, whether an item is uploaded and which storage key it uses, and
 * they must be shifted whenever items are inserted or removed. Preview prunes empty type-1 items
 * and starts uploads, and proceedIfAllUploaded decides from the counters when to move on. A
 * successful result from that next screen finishes this one.
 */
package com.syletor.renyan.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rey.material.widget.Switch;
import com.syletor.renyan.R;
import com.syletor.renyan.adapter.CreateContentAdapter;
import com.syletor.renyan.rylogic.repositories.image.ImageKeys;
import com.syletor.renyan.rylogic.repositories.image.ImageRepository;
import com.syletor.renyan.rylogic.repositories.entities.CardContentEntity;
import com.syletor.renyan.rylogic.repositories.entities.Cards;
import com.syletor.renyan.stats.StatsReporter;
import com.syletor.renyan.util.AppUtils;
import com.syletor.renyan.util.GeoUtils;
import com.syletor.renyan.util.KeyboardHelper;
import com.syletor.renyan.util.ToastUtils;
import com.syletor.renyan.views.decoration.ProgressDecoration;
import com.syletor.renyan.views.widgets.TouchyRecyclerView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import com.trello.rxlifecycle.ActivityEvent;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CreateLongContentActivity extends BaseActivity {

    @Bind(R.id.recycler)
    TouchyRecyclerView recyclerView;
    @Bind(R.id.add_location_switch)
    Switch addLocationSwitch;
    /**
     * Item order is display order; type 1 is the non-media kind, 2 holds a photo path and 3 a
     * video path, as setupRecyclerView and addMediaItem set them.
     */
    ArrayList<CardContentEntity> contents = new ArrayList<>();
    CreateContentAdapter adapter;
    private Cards.CardsEntity card;
    /**
     * Request codes matched in onActivityResult; REQUEST_CHOOSE_ALBUM is the next screen, and its
     * successful result closes this one.
     */
    public final static int REQUEST_CHOOSE_ALBUM = 10;
    private final static int REQUEST_CAPTURE_PHOTO = 1;
    private final static int REQUEST_PICK_PHOTO = 2;
    private final static int REQUEST_CAPTURE_VIDEO = 3;
    /**
     * Output paths live in fields and in saved state because the camera app returns no path and
     * this activity may be recreated before the result arrives.
     */
    private String photoPath;
    private String videoPath;
    /**
     * Path of the first photo added, sent on as the card image; videos never set it.
     */
    private String firstImagePath;
    private KeyboardHelper activityHelper;
    ImageRepository fileUploader = new ImageRepository();

    /**
     * Maps position to an uploaded flag, with an entry for each media item uploadMedia has seen;
     * its size is the total the counters must reach.
     */
    Map<Integer, Boolean> temps = new HashMap();
    /**
     * Maps position to storage key, kept so a retried upload reuses the key chosen on the first
     * attempt.
     */
    Map<Integer, String> uploadKeys = new HashMap();

    /**
     * Not reset between preview attempts, because items already flagged in temps are not uploaded
     * again and their earlier count must stand.
     */
    int uploadedCount = 0;
    int pendingCount = 0;
    /**
     * Insertion point for the next media item; it starts at 1, just after the blank item created
     * in setupRecyclerView.
     */
    int lastIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_long_content);
        ButterKnife.bind(this);
        activityHelper = new KeyboardHelper(this);

        // setupRecyclerView must run first: it creates the adapter that loadCard notifies and the
        // blank leading item, so a loaded card's contents follow that blank item.
        setupRecyclerView();
        loadCard();
        // The restored list replaces the blank item and card contents added above.
        if (savedInstanceState != null) {
            ArrayList<CardContentEntity> restored = (ArrayList<CardContentEntity>) savedInstanceState.getSerializable("testModels");
            contents.clear();
            contents.addAll(restored);
            adapter.notifyDataSetChanged();
            photoPath = savedInstanceState.getString("photoPath");
            videoPath = savedInstanceState.getString("videoPath");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the list and the camera paths survive recreation; upload flags, keys and counters
        // start empty again.
        outState.putSerializable("testModels", contents);
        outState.putString("photoPath", photoPath);
        outState.putString("videoPath", videoPath);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatsReporter.startSession(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatsReporter.endSession(this);
        activityHelper.hideKeyboard(recyclerView);
    }

    private void loadCard() {
        // A card in the intent means an existing card is being edited; its contents are appended
        // here and its ids go to the next screen.
        card = (Cards.CardsEntity) getIntent().getSerializableExtra("card");
        if (card != null && card.getCardContents() != null) {
            contents.addAll(card.getCardContents());
            adapter.notifyDataSetChanged();
        }
    }

    private void setupRecyclerView() {
        CardContentEntity model = new CardContentEntity();
        model.setType(1);
        contents.add(model);
        adapter = new CreateContentAdapter(this, contents);
        adapter.setClickListener(new CreateLongRemoveClickListener(this));
        adapter.setFocusChangeListener(new FocusPositionListener(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        int padding = AppUtils.dpToPx(this, 10.0F);
        recyclerView.addItemDecoration(new ProgressDecoration(padding));
    }

    @OnClick(R.id.preview_button)
    void onClickPreview() {
        // Only a list holding a single empty type-1 item, such as the blank start state, counts as
        // nothing to preview; any media item or non-empty item goes on.
        if (contents.size() == 1 && contents.get(0).getType() == 1 && (contents.get(0).getContent() == null || contents.get(0).getContent().length() == 0)) {
            ToastUtils.showShortToast("请做点什么吧");
        } else {
            removeEmptyItems();
            showLoading();
            // pendingCount is cleared for each attempt while uploadedCount and temps carry over,
            // so items finished earlier are not sent again.
            pendingCount = 0;
            uploadMedia();
        }
    }

    private void removeEmptyItems() {
        // Type-1 items never get entries in temps or uploadKeys, so shifting from i + 1 by -1
        // moves later states into the freed slot without collision; i-- then rechecks the item
        // that slid into position i.
        for (int i = 0; i < contents.size(); i++) {
            if (contents.get(i).getType() == 1 && (contents.get(i).getContent() == null || contents.get(i).getContent().length() == 0)) {
                contents.remove(i);
                shiftUploadState(i + 1, -1);
                i--;
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Upload state stays with its item when the list shifts: every position from {@code from} on
     * moves by {@code by}.
     */
    void shiftUploadState(int from, int by) {
        temps = shifted(temps, from, by);
        uploadKeys = shifted(uploadKeys, from, by);
    }

    private static <V> Map<Integer, V> shifted(Map<Integer, V> positions, int from, int by) {
        // A new map is built instead of renaming keys in place. For example, {3, 4} shifted from 3
        // by 1 becomes {4, 5}, whereas moving 3 to 4 first would overwrite the entry at 4.
        Map<Integer, V> moved = new HashMap<>();
        for (Map.Entry<Integer, V> entry : positions.entrySet()) {
            int position = entry.getKey();
            moved.put(position < from ? position : position + by, entry.getValue());
        }
        return moved;
    }

    private void uploadMedia() {
        // Every non-type-1 item gets a flag that defaults to false; items already flagged true are
        // skipped, so a second preview resends only what did not finish.
        for (int i = 0; i < contents.size(); i++) {
            if (contents.get(i).getType() != 1) {
                if (!temps.containsKey(i)) temps.put(i, false);
                if (!temps.get(i)) {
                    int type = contents.get(i).getType();
                    uploadItem(i, type);
                }
            }
        }
        // When no media remains, or every item is already counted (http items are counted
        // synchronously in uploadItem), the check runs here as well; for example, two items both
        // done give uploadedCount 2 == temps.size() 2.
        if (temps.size() == 0 || uploadedCount == temps.size()) proceedIfAllUploaded();
    }

    private void uploadItem(int i, int type) {
        // 已是网络地址的内容不再上传，只换成存储的对象键
        if (AppUtils.isHttpUri(Uri.parse(contents.get(i).getContent()))) {
            // Such items count as uploaded at once; for a video, the thumbnail URL is reduced to
            // its key along with the file URL.
            uploadedCount++;
            temps.put(i, true);
            if (type == 2) {
                String key = AppUtils.extractKeyFromUrl(contents.get(i).getContent());
                contents.get(i).setContent(ImageKeys.fullObjectKey(key));
            } else if (type == 3) {
                String key = AppUtils.extractKeyFromUrl(contents.get(i).getContent());
                contents.get(i).setContent(ImageKeys.fullObjectKey(key));
                String imageUrl = AppUtils.extractKeyFromUrl(contents.get(i).getImage());
                contents.get(i).setImage(ImageKeys.fullObjectKey(imageUrl));
            }
        } else {
            if (!uploadKeys.containsKey(i)) {
                String key = type == 2 ? ImageKeys.cardImageKey() : ImageKeys.videoKey();
                uploadKeys.put(i, key);
            }
            if (type == 2) {
                uploadPhoto(uploadKeys.get(i), contents.get(i).getContent(), i);
            } else if (type == 3) {
                // A video without a thumbnail first uploads a frame taken 100 microseconds into
                // the clip under a fresh thumbnail key; the video itself is uploaded here only
                // once the item has an image.
                if (contents.get(i).getImage() == null || contents.get(i).getImage().length() == 0) {
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    retriever.setDataSource(contents.get(i).getContent());
                    Bitmap cover = retriever.getFrameAtTime(100);
                    try {
                        retriever.release();
                    } catch (IOException ignored) {
                    }
                    uploadThumbnail(ImageKeys.videoThumbKey(), cover, i);
                } else uploadVideo(uploadKeys.get(i), contents.get(i).getContent(), i);
            }
        }
    }

    @OnClick(R.id.from_camera)
    void getPicFromCamera() {
        Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        // The file name starts with the current time in milliseconds, so each capture gets a new
        // file on external storage.
        photoPath = Environment.getExternalStorageDirectory().getPath() + "/" + System.currentTimeMillis() + "camera.jpg";
        Uri imageUri = Uri.fromFile(new File(photoPath));
        intent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, imageUri);
        intent.putExtra("orientation", 0);
        startActivityForResult(intent, REQUEST_CAPTURE_PHOTO);
    }

    @OnClick(R.id.from_album)
    void getPicFromAlbum() {
        Intent intent = new Intent(this, PhotoAlbumActivity.class);
        intent.putExtra("moreSel", false);
        startActivityForResult(intent, REQUEST_PICK_PHOTO);
    }

    @OnClick(R.id.take_video)
    void getVideoFromCamera() {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        videoPath = Environment.getExternalStorageDirectory().getPath() + "/" + System.currentTimeMillis() + "video.mp4";
        Uri videoUri = Uri.fromFile(new File(videoPath));
        intent.putExtra(MediaStore.EXTRA_OUTPUT, videoUri);
        // 10min
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 600);
        startActivityForResult(intent, REQUEST_CAPTURE_VIDEO);
    }

    @OnClick(R.id.back)
    void back(View view) {
        onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CAPTURE_PHOTO:
                    // 拍照
                    handlePhotoResult();
                    break;
                case REQUEST_PICK_PHOTO:
                    // 图片
                    handleAlbumResult(data);
                    break;
                case REQUEST_CAPTURE_VIDEO:
                    // 视频
                    handleVideoResult();
                    break;
                case REQUEST_CHOOSE_ALBUM:
                    // 结束界面
                    finish();
                    break;
            }
        } else if (resultCode == 100) {
            // A result code of 100 adds photoPath as a photo item, whatever the request was.
            handlePhotoResult();
        }
    }

    private void handleAlbumResult(Intent data) {
        if (data != null) {
            String result = data.getStringExtra("FILE_PATH");
            if (result != null && !TextUtils.isEmpty(result)) {
                addMediaItem(result, false);
                if (firstImagePath == null) firstImagePath = result;
            }
        }
    }

    private void handlePhotoResult() {
        addMediaItem(photoPath, false);
        if (firstImagePath == null) {
            firstImagePath = photoPath;
        }
    }

    private void handleVideoResult() {
        addMediaItem(videoPath, true);
    }

    private void addMediaItem(String path, boolean isVideo) {
        // With an empty list, the media is dropped.
        if (contents.size() != 0) {
            // lastIndex is clamped to the list size, since items may have been removed after it
            // was set.
            if (lastIndex > contents.size()) lastIndex = contents.size();
            // States at lastIndex and beyond move up one before the insert, so they stay with
            // their items.
            shiftUploadState(lastIndex, 1);
            if (isVideo) {
                CardContentEntity model = new CardContentEntity();
                model.setType(3);
                model.setContent(path);
                contents.add(lastIndex, model);
            } else {
                CardContentEntity model = new CardContentEntity();
                model.setType(2);
                model.setContent(path);
                contents.add(lastIndex, model);
            }
            lastIndex++;
            // 插在末尾时补一个空文本项
            if (contents.size() == lastIndex) {
                CardContentEntity model = new CardContentEntity();
                model.setType(1);
                contents.add(model);
            }
            // lastIndex always ends at the list size. For example, with [blank] and lastIndex 1,
            // the photo goes in at 1, lastIndex becomes 2 == size, a blank item is appended, and
            // lastIndex ends at 3.
            lastIndex = contents.size();
            adapter.notifyDataSetChanged();
        }
    }

    private void uploadPhoto(String key, String testModel, int i) {
        // The put URL is requested on an io thread, the flatMap does the upload, results arrive on
        // the main thread, and bindUntilEvent stops delivery once the activity is destroyed.
        fileUploader.requestPutUrlAsync(ImageKeys.bucketName(), key).subscribeOn(Schedulers.io()).flatMap(new BitmapPutUrlMapper(this, testModel, i)).observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new ContentTextResultHandler(this, i, key), new CreateLongContentLoadErrorHandler(this));
    }

    private void uploadThumbnail(String key, Bitmap thumbnail, int i) {
        // Same chain as uploadPhoto, but the bitmap is sent and the handler also receives it along
        // with the thumbnail key.
        fileUploader.requestPutUrlAsync(ImageKeys.bucketName(), key).subscribeOn(Schedulers.io()).flatMap(new BitmapUploadMapper(this, thumbnail)).observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new ImageUploadResultHandler(this, i, key, thumbnail), new CreateLongContentSaveErrorHandler(this));
    }

    final void uploadVideo(String key, String path, int position) {
        fileUploader.requestPutUrlAsync(ImageKeys.bucketName(), key).subscribeOn(Schedulers.io()).flatMap(new PutUrlTextUploadMapper(this, path)).observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new ContentTextSaveResultHandler(this, position, key), new CreateLongContentErrorHandler(this));
    }

    // 全部处理完后才继续，且只有没有失败项时才进入下一步
    final void proceedIfAllUploaded() {
        // Fires once the two counters together reach the number of media items; with three items,
        // uploadedCount 2 and pendingCount 1 hide the loading view but stay on this screen.
        if (pendingCount + uploadedCount == temps.size()) {
            hideLoading();
            if (pendingCount == 0) openChooseAlbum();
        }
    }

    private void openChooseAlbum() {
        Intent intent = new Intent(CreateLongContentActivity.this, ChooseAlbumActivity.class);
        intent.putExtra("cardContents", contents);
        intent.putExtra("imagePath", firstImagePath);
        // The ids of an edited card mark the next screen's work as an update.
        if (card != null) {
            intent.putExtra("update", true);
            intent.putExtra("cid", card.getCid());
            intent.putExtra("aid", card.getAid());
        }
        putLocationExtras(intent);
        startActivityForResult(intent, REQUEST_CHOOSE_ALBUM);
    }

    private void putLocationExtras(Intent intent) {
        // With the switch off, both coordinates are sent as 0.
        if (addLocationSwitch.isChecked()) {
            intent.putExtra("lo", GeoUtils.currentLongitude);
            intent.putExtra("la", GeoUtils.currentLatitude);
        } else {
            intent.putExtra("lo", 0);
            intent.putExtra("la", 0);
        }
    }
}
