/*
 * Lets a user compose a card from text and an optional picture, then pick an album and open a
 * swipeable preview of it. Pictures come from the camera or a photo picker and always pass through
 * an image editor; onActivityResult routes each result by request code, and the edited file
 * becomes both the shown image and the stored draft image path. Every text change is recounted
 * against a width-based limit of 280, or 140 once a picture is shown, and saved under the card key
 * so an unfinished card can be offered back on the next launch. The editor opens and closes by
 * animating its container's top margin, and that margin is also how the activity tells whether the
 * editor is open.
 */
package com.syletor.renyan.activities;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.rey.material.widget.CheckBox;
import com.rey.material.widget.Switch;
import com.umeng.socialize.UMShareAPI;
import com.xinlan.imageeditlibrary.editimage.EditImageActivity;
import com.syletor.renyan.R;
import com.syletor.renyan.stats.StatsReporter;
import com.syletor.renyan.fragments.PreviewFragments.ChooseAlbumFragment;
import com.syletor.renyan.fragments.PreviewFragments.SwipePreviewFragment;
import com.syletor.renyan.util.BitmapUtil;
import com.syletor.renyan.util.AppUtils;
import com.syletor.renyan.util.FileUtils;
import com.syletor.renyan.util.KeyboardHelper;
import com.syletor.renyan.util.GeoUtils;
import com.syletor.renyan.utils.PreferenceStore;
import com.syletor.renyan.util.ToastUtils;
import com.syletor.renyan.rylogic.repositories.entities.Albums;
import com.syletor.renyan.rylogic.repositories.entities.ContentPreview;
import com.syletor.renyan.views.dialog.CommonDialog;

import java.io.File;

public class CreateContentActivity extends BaseActivity {

    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_ALBUM = 2;
    public static final int REQUEST_EDIT_IMAGE = 9;
    /**
     * Top margin in pixels for the open editor; when an animation ends, any margin at or below
     * this counts as open.
     */
    private static final int EDITOR_EXPANDED_MARGIN = 10;
    /**
     * Width units per line: a newline rounds the running count up to the next multiple of this.
     */
    private static final int LINE_CHAR_UNITS = 16;
    /**
     * Key passed with each PreferenceStore call in this class, for the draft text, image path and
     * image flag alike.
     */
    static final String CARD_PREF_KEY = "card";

    @Bind(R.id.image_preview) ImageView previewImageView;
    @Bind(R.id.image_preview_container) RelativeLayout previewPictureContainer;
    @Bind(R.id.from_camera) ImageButton pickFromCameraButton;
    @Bind(R.id.from_album) ImageButton pickFromGalleryButton;
    @Bind(R.id.text_content_container) RelativeLayout textContentContainer;
    @Bind(R.id.text_content) EditText textContentView;
    @Bind(R.id.text_word_cout) TextView wordCountText;
    @Bind(R.id.add_location_switch) Switch addLocationSwitch;
    @Bind(R.id.wb) CheckBox wb;
    @Bind(R.id.wx_m) CheckBox wxM;
    @Bind(R.id.preview_button) TextView nextBtn;

    /**
     * A double because non-wide characters add 0.5; it is truncated only when shown.
     */
    private double wordCount = 0; // 按字宽累计的字数
    private ChooseAlbumFragment albumFragment;

    private FragmentManager fragmentManager;
    private KeyboardHelper keyboardHelper;
    /**
     * Closed top margin in pixels; a smaller current margin means the editor is open.
     */
    private int defaultTopMargin;
    private ContentPreview contentPreview;
    /**
     * Holds this activity from construction, but only starts receiving edits once onCreate
     * attaches it.
     */
    private TextWatcher textWatcher = new ContentTextWatcher(this);
    /**
     * Current limit in width units: 280 without a picture, 140 with one.
     */
    private int wordLimit = 280;

    /**
     * Built on first use and reused for any later showing.
     */
    private CommonDialog restoreDraftDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getDimension already returns pixels; the int cast drops any fraction.
        defaultTopMargin = (int) getResources().getDimension(R.dimen.create_content_text_input_top);
        setContentView(R.layout.activity_create_content);
        ButterKnife.bind(this);
        keyboardHelper = new KeyboardHelper(this);
        // The preview object must exist before the watcher or any result handler touches it.
        createContentPreview();
        fragmentManager = getSupportFragmentManager();
        // The watcher only sees later edits, so the direct countWords call is what fills the
        // counter label for the starting text.
        textContentView.addTextChangedListener(textWatcher);
        countWords(textContentView.getText());
        // When a draft is recorded, a restore dialog is offered; restoring sets the text, which
        // then passes through the watcher.
        if (PreferenceStore.hasDraft(this, CARD_PREF_KEY)) {
            showDraftRestoreDialog();
        }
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
    }

    /**
     * 如果编辑框展开，收起编辑框
     */
    @Override public void onBackPressed() {
        // A back press first only closes an open editor; only when the editor is already closed
        // does it re-enable both preview buttons and do the normal back, which pops a fragment off
        // the back stack if one is there.
        if (!collapseEditorIfExpanded()) {
            if (nextBtn != null) nextBtn.setEnabled(true);
            if (albumFragment != null) albumFragment.enablePreviewButton();
            super.onBackPressed();
        }
    }

    /**
     * 点击预览
     */
    @OnClick(R.id.preview_button) void onClickPreview() {
        // A failed check leaves the button enabled and opens nothing.
        if (!validateContent()) {
            return;
        }
        // Disabled so no second album chooser can be stacked until back enables it again.
        nextBtn.setEnabled(false);
        // A fresh chooser each time, whose selection listener holds this activity.
        albumFragment = new ChooseAlbumFragment();
        albumFragment.setOnAlbumSelectedListener(new AlbumSelectListener(this));
        collapseEditorIfExpanded();
        // replace puts the chooser in the fragment container, and the back-stack entry lets back
        // undo it.
        fragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.slide_from_right, R.anim.slide_from_left, R.anim.slide_from_right,
                        R.anim.slide_from_left)
                .replace(R.id.fragment, albumFragment)
                .addToBackStack((String) null)
                .commit();
    }

    @OnClick(R.id.reset_image_button) void resetPicture() {
        // The stored path is emptied first; the image flag is cleared only when no draft text is
        // stored either, so it stays set while stored text remains.
        PreferenceStore.setImagePath(this, "", CARD_PREF_KEY);
        if (PreferenceStore.getContent(this,CARD_PREF_KEY).equals("")){
            PreferenceStore.setHasImage(this, false, CARD_PREF_KEY);
        }
        contentPreview.setImagePath(null);
        pickFromGalleryButton.setVisibility(View.VISIBLE);
        pickFromCameraButton.setVisibility(View.VISIBLE);
        previewPictureContainer.setVisibility(View.GONE);
        // Without a picture the limit returns to 280, and the recount refreshes the label, e.g.
        // 150/140 becomes 150/280.
        wordLimit = 280;
        countWords(textContentView.getText());
    }

    /**
     * 点击拍照
     */
    @OnClick(R.id.from_camera) void getPicFromCamera() {
        collapseEditorIfExpanded();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes to a fixed file on external storage; handleCameraResult later reads
        // that same path, not anything in the returned intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment
                .getExternalStorageDirectory().getPath() + "/temp_camera.jpg")));
        intent.putExtra("orientation", 0);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @OnClick(R.id.back) void back(View view) {
        onBackPressed();
    }

    /**
     * 点击选择图片
     */
    @OnClick(R.id.from_album) void getPicFromAlbum() {
        collapseEditorIfExpanded();
        Intent intent = new Intent(this, PhotoAlbumActivity.class);
        intent.putExtra("moreSel", false);
        startActivityForResult(intent, REQUEST_ALBUM);
    }

    /**
     * 点击编辑文字
     */
    @OnClick(R.id.text_content) void onClickContentEidtView() {
        expandContentEditor();
    }

    /**
     * 点击空白区域 收起编辑器
     */
    @OnTouch(R.id.layout_base_create_content) boolean onTouchActivityView() {
        collapseEditorIfExpanded();
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each result is forwarded to the share API before, and regardless of, the code checks
        // below.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CAMERA:
                    handleCameraResult(data);
                    break;
                case REQUEST_ALBUM:
                    handleAlbumResult(data);
                    break;
                case REQUEST_EDIT_IMAGE:
                    // The editor's saved file becomes the shown image, the draft image path and
                    // sets the draft image flag.
                    String savePath = data.getStringExtra("save_file_path");
                    showPreviewImage(savePath);
                    PreferenceStore.setHasImage(this, true,CARD_PREF_KEY);
                    PreferenceStore.setImagePath(this, savePath,CARD_PREF_KEY);
                    break;
                default:
                    break;
            }
        }
        else if (resultCode == 100){
            // A result code of 100 is handled like a successful camera capture.
            handleCameraResult(data);
        }
        else {
            // Any other code, such as a cancel from the camera, the picker or the editor, goes
            // through resetPicture and so removes the current picture.
            resetPicture();
        }
    }

    /**
     * 选择展示列表
     *
     * @param albumEntity 专辑
     */
    final void showSwipePreview(Albums.AlbumsEntity albumEntity, String albumName) {
        // All three stored draft values are emptied as soon as a preview is opened.
        clearDraft();
        contentPreview.setAlbumsEntity(albumEntity);
        contentPreview.setAlbumName(albumName);
        // Location is taken from the switch now, overwriting the coordinates set when the preview
        // object was created.
        applyLocationToPreview();
        contentPreview.setMainContent(textContentView.getText().toString());
        SwipePreviewFragment swipePreviewFragment = new SwipePreviewFragment();
        swipePreviewFragment.setPreview(contentPreview);
        swipePreviewFragment.setShareToSina(wb.isChecked());
        swipePreviewFragment.setShareToWeixinCircle(wxM.isChecked());
        // add, unlike replace, keeps the album chooser beneath the preview, so back from the
        // preview returns to it.
        fragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.slide_from_right, R.anim.slide_from_left, R.anim.slide_from_right,
                        R.anim.slide_from_left)
                .add(R.id.fragment, swipePreviewFragment)
                .addToBackStack((String) null)
                .commit();
    }

    /**
     * 计算文本宽度：宽字符算1字，其它字符算0.5字，换行补齐到下一行（每行16字）
     *
     */
    void countWords(Editable text) {
        // Recomputed from the whole text on each call, not adjusted by the changed range.
        wordCount = 0;
        for (int i = 0; i < text.length(); i++) {
            countChar(text.charAt(i));
        }
        // Two wide characters, a newline and one other character give 2, then 16, then 16.5, shown
        // as 16 because the cast truncates.
        wordCountText.setText(formatWordCount((int) wordCount));
    }

    private void countChar(char charAt) {
        if (charAt == '\n') {
            // Rounds up even when already on a multiple: 5 becomes 16 and 16 becomes 32, so a
            // newline at a line's end costs a full line.
            wordCount = (((int) (wordCount / LINE_CHAR_UNITS)) + 1) * LINE_CHAR_UNITS;
        } else if (AppUtils.isChineseChar(charAt)) {
            wordCount++;
        } else {
            wordCount += 0.5;
        }
    }

    private String formatWordCount(int wordCount) {
        return wordCount + "/" + wordLimit;
    }

    private boolean validateContent() {
        // Compares the untruncated count, so 140.5 fails against a 140 limit while the label still
        // reads 140/140.
        if (wordCount > wordLimit) {
            ToastUtils.showToast("文字内容长度超出");
            return false;
        }

        // Empty text passes only when an image path is set.
        if (textContentView.getText().length() <= 0 && contentPreview.getImagePath() == null) {
            ToastUtils.showToast("请做点什么吧");
            return false;
        }
        return true;
    }

    private void applyLocationToPreview() {
        if (addLocationSwitch.isChecked()) {
            contentPreview.setLongtitude(GeoUtils.currentLongitude);
            contentPreview.setLatitude(GeoUtils.currentLatitude);
        } else {
            // With the switch off both coordinates are set to 0.0.
            contentPreview.setLongtitude(0.0);
            contentPreview.setLatitude(0.0);
        }
    }

    private boolean collapseEditorIfExpanded() {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) textContentContainer.getLayoutParams();
        // Open is judged purely by margin, so a close already in progress also counts and starts
        // again from the current margin; returning true lets onBackPressed consume the press.
        if (lp.topMargin < defaultTopMargin) {
            collapseContentEditor();
            return true;
        }
        return false;
    }


    private void createContentPreview() {
        contentPreview = new ContentPreview();
        // Coordinates captured here are replaced by applyLocationToPreview before a preview is
        // shown.
        contentPreview.setLongtitude(GeoUtils.currentLongitude);
        contentPreview.setLatitude(GeoUtils.currentLatitude);
    }

    private class PreviewScaleListener implements ValueAnimator.AnimatorUpdateListener {
        @Override public void onAnimationUpdate(ValueAnimator valueAnimator) {
            // The same animated value scales both axes, keeping the picture's proportions.
            previewPictureContainer.setScaleX((Float) valueAnimator.getAnimatedValue());
            previewPictureContainer.setScaleY((Float) valueAnimator.getAnimatedValue());
        }
    }

    private void openImageEditor(String filePath) {
        Intent intent = new Intent(this, EditImageActivity.class);
        intent.putExtra("file_path", filePath);
        // The editor writes to a temp file; its result is read back from the save_file_path extra
        // under REQUEST_EDIT_IMAGE.
        intent.putExtra("extra_output", FileUtils.getTempFile("temp_card.jpg").getAbsolutePath());
        intent.putExtra("album", false);
        startActivityForResult(intent, REQUEST_EDIT_IMAGE);
    }


    private void handleAlbumResult(Intent data) {
        if (data == null) {
            return;
        }

        String filePath = data.getStringExtra("FILE_PATH");
        // A missing or empty path stops here without opening the editor or changing the picture.
        if (filePath == null || TextUtils.isEmpty(filePath)) {
            return;
        }

        openImageEditor(filePath);
    }

    private void handleCameraResult(Intent data) {
        // The returned intent is ignored; the capture is read from the fixed path given in
        // getPicFromCamera.
        String filePath = Environment.getExternalStorageDirectory().getPath() + "/temp_camera.jpg";
        openImageEditor(filePath);
    }

    private void showPreviewImage(String filePath) {
        Bitmap bitmap = BitmapUtil.loadBitmap(filePath);
        previewImageView.setImageBitmap(bitmap);
        contentPreview.setImagePath(filePath);
        contentPreview.setPreviewImage(bitmap);
        pickFromCameraButton.setVisibility(View.GONE);
        pickFromGalleryButton.setVisibility(View.GONE);
        previewPictureContainer.setVisibility(View.VISIBLE);
        // Showing a picture lowers the limit to 140 and recounts, so existing text may now exceed
        // it and fail validation.
        wordLimit=140;
        countWords(textContentView.getText());
    }

    private void expandContentEditor() {
        textContentView.setCursorVisible(true);
        wordCountText.setVisibility(View.VISIBLE);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) textContentContainer.getLayoutParams();
        // Starts from wherever the margin is now, so tapping during a close reverses from that
        // point.
        ValueAnimator marginAnimator = ValueAnimator.ofInt(layoutParams.topMargin, EDITOR_EXPANDED_MARGIN);
        marginAnimator.addUpdateListener(new TopMarginUpdateListener());
        marginAnimator.addListener(new EditorAnimationEndListener());
        marginAnimator.start();

        // The picture shrinks from its current scale to 0.8 alongside the margin change.
        ValueAnimator scaleAnimator = ValueAnimator.ofFloat(previewPictureContainer.getScaleX(), 0.8f);
        scaleAnimator.addUpdateListener(new PreviewScaleListener());
        scaleAnimator.start();
    }

    private void collapseContentEditor() {
        textContentView.setCursorVisible(false);
        wordCountText.setVisibility(View.GONE);
        // The keyboard is hidden at once; it is shown again only when an open animation ends.
        keyboardHelper.hideKeyboard(textContentView);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) textContentContainer.getLayoutParams();
        ValueAnimator marginAnimator = ValueAnimator.ofInt(layoutParams.topMargin, defaultTopMargin);
        marginAnimator.addUpdateListener(new TopMarginUpdateListener());
        marginAnimator.addListener(new EditorAnimationEndListener());
        marginAnimator.start();

        // Closing always starts the scale at 0.8 rather than at the picture's current scale.
        ValueAnimator scaleAnimator = ValueAnimator.ofFloat(0.8f, 1f);
        scaleAnimator.addUpdateListener(new PreviewScaleListener());
        scaleAnimator.start();
    }

    private class EditorAnimationEndListener implements Animator.AnimatorListener {
        @Override public void onAnimationStart(Animator animator) {

        }

        @Override public void onAnimationEnd(Animator animator) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) textContentContainer.getLayoutParams();
            // Only the end state matters: a margin between the two limits leaves the background
            // unchanged, and the keyboard is shown only once the open margin is reached.
            if (layoutParams.topMargin <= EDITOR_EXPANDED_MARGIN) {
                textContentView.setBackgroundResource(R.drawable.gray_corner_border_bg);
                keyboardHelper.showKeyboard(textContentView);
            } else if (layoutParams.topMargin >= defaultTopMargin) {
                textContentView.setBackgroundResource(R.color.transparentWhite);
            }
        }

        @Override public void onAnimationCancel(Animator animator) {

        }

        @Override public void onAnimationRepeat(Animator animator) {

        }
    }

    private class TopMarginUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        @Override public void onAnimationUpdate(ValueAnimator valueAnimator) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) textContentContainer.getLayoutParams();
            // Changes the container's existing LayoutParams in place; requestLayout is needed for
            // the new margin to be applied.
            layoutParams.topMargin = (Integer) valueAnimator.getAnimatedValue();
            textContentContainer.requestLayout();
        }
    }

    private void showDraftRestoreDialog() {
        // Created once with both button listeners holding this activity, then shown again on later
        // calls.
        if (restoreDraftDialog == null) {
            restoreDraftDialog = new CommonDialog(this)
                    .setMessage("检测到上次有未完成的编辑，是否恢复")
                    .setPositiveButton("确定", new RestoreDraftConfirmListener(this))
                    .setNegativeButton("取消", new RestoreDraftCancelListener(this));
        }
        restoreDraftDialog.show();
    }



    final void restoreDraft(){
        // Setting the text fires the watcher, which recounts and writes the same text back to
        // storage.
        textContentView.setText(PreferenceStore.getContent(this,CARD_PREF_KEY));
        // The picture is restored only for a non-empty stored path, and showPreviewImage then sets
        // the 140 limit.
        if(!PreferenceStore.getImagePath(this,CARD_PREF_KEY).equals("")){
            showPreviewImage(PreferenceStore.getImagePath(this,CARD_PREF_KEY));
        }
    }

    final void clearDraft() {
        // Resets all three draft values under the card key.
        PreferenceStore.setHasImage(this, false, CARD_PREF_KEY);
        PreferenceStore.setImagePath(this, "", CARD_PREF_KEY);
        PreferenceStore.setContent(this, "", CARD_PREF_KEY);
    }

    /**
     * Recounts the words after each change and keeps the text as the draft offered back on the
     * next visit.
     */
    static class ContentTextWatcher implements TextWatcher {
        final CreateContentActivity contentActivity;

        ContentTextWatcher(CreateContentActivity activity) {
            this.contentActivity = activity;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs on each change, so storage is written once per keystroke and also when
            // restoreDraft sets the text.
            contentActivity.countWords(s);
            PreferenceStore.setContent(contentActivity, s.toString(), CARD_PREF_KEY);
        }
    }
}
