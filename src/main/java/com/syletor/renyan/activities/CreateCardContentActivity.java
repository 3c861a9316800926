/*
 * Lets the user write card text and optionally attach a picture, then either uploads the picture
 * or moves on to album selection. A picture comes from the camera or the photo picker, is always
 * passed through the image editor, and the edited file is shown in a four-page ViewPager. In that
 * pager the current page selects a template code. Text is counted in units: 1 per Chinese
 * character, 0.5 per other character, and a line break pads to the next multiple of 16. The limit
 * is 280 units without a picture and 140 with one. onClickPreview validates the content and then
 * either sends the text, path, template and location to ChooseAlbumActivity, or uploads the image
 * first through submitCard.
 */
package com.syletor.renyan.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rey.material.widget.Switch;
import com.xinlan.imageeditlibrary.editimage.EditImageActivity;
import com.syletor.renyan.R;
import com.syletor.renyan.image.PicassoImageLoader;
import com.syletor.renyan.stats.StatsReporter;
import com.syletor.renyan.rylogic.repositories.image.ImageKeys;
import com.syletor.renyan.rylogic.repositories.image.ImageRepository;
import com.syletor.renyan.rylogic.repositories.entities.Cards;
import com.syletor.renyan.util.AppUtils;
import com.syletor.renyan.util.FileUtils;
import com.syletor.renyan.util.GeoUtils;
import com.syletor.renyan.util.ToastUtils;
import com.syletor.renyan.views.customimageview.BoundShadowImageView;
import com.syletor.renyan.views.customimageview.CircleShadowImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import com.trello.rxlifecycle.ActivityEvent;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CreateCardContentActivity extends BaseActivity {

    /**
     * REQUEST_EDIT_IMAGE and REQUEST_CHOOSE_ALBUM are public, unlike the two private codes below.
     * Each code must stay distinct, because onActivityResult dispatches on it.
     */
    public static final int REQUEST_EDIT_IMAGE = 9;
    public static final int REQUEST_CHOOSE_ALBUM = 10;
    /**
     * A newline rounds the count up to a multiple of this value, so each line break uses the rest
     * of a 16-unit line.
     */
    public static final int UNITS_PER_LINE = 16;
    public static final int MAX_TEXT_LENGTH = 280;
    public static final int SHORT_TEXT_LENGTH = 140;
    private static final int REQUEST_CAMERA_CAPTURE = 1;
    private static final int REQUEST_PICK_PICTURE = 2;

    @Bind(R.id.text_content)
    EditText textContentView;

    @Bind(R.id.text_word_cout)
    TextView wordCountText;

    @Bind(R.id.viewpager)
    ViewPager mViewPager;

    @Bind(R.id.close)
    ImageView closeBtn;

    @Bind(R.id.left_button)
    ImageView leftBtn;

    @Bind(R.id.right_button)
    ImageView rightBtn;

    @Bind(R.id.viewpager_holder)
    RelativeLayout holder;

    @Bind(R.id.button_holder)
    RelativeLayout buttonHolder;

    @Bind(R.id.add_location_switch) Switch addLocationSwitch;

    /**
     * Absolute path of the file saved by the image editor. It is sent to ChooseAlbumActivity as
     * the "path" extra and survives recreation through the saved state.
     */
    String savedFilePath;

    /**
     * Card passed in through the "card" extra. When it is non-null, the screen edits that card and
     * the album chooser is told to update it.
     */
    private Cards.CardsEntity card;

    /**
     * URI or path that is currently displayed in the pager pages. It is restored on recreation so
     * that the pages are rebuilt.
     */
    private String imagePath;

    private String savedText;

    private TextWatcher contentWatcher = new ContentTextWatcher(this);

    private PagerAdapter pagerAdapter = new CardPagerAdapter(this);

    /**
     * Kept as a double because non-Chinese characters add 0.5. It is cast to int only when
     * displayed, so 3 Latin letters show as 1.
     */
    double wordCount = 0;
    /**
     * Only showPictures changes this value, lowering it to SHORT_TEXT_LENGTH.
     */
    int wordLimit = MAX_TEXT_LENGTH;

    /**
     * One FrameLayout per pager page, each wrapping an ImageView as child 0. Pages are built only
     * once, the first time a picture is shown.
     */
    List<FrameLayout> pageFrames = new ArrayList<>();

    boolean hasPicture = false;
    /**
     * True only when the incoming card already had a picture cut and a template other than 1. In
     * that case onClickPreview reuses the album flow instead of uploading, unless hasEdited is
     * set.
     */
    private boolean hasPictureCut = false;

    ImageRepository cardRepository = new ImageRepository();
    boolean hasEdited = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_card_content);
        // Binding must come before the listener and initViews calls, because those dereference the
        // bound fields.
        ButterKnife.bind(this);
        textContentView.addTextChangedListener(contentWatcher);
        initViews();
        // loadCard can call showPictures, which selects a pager page, so the adapter set in
        // initViews must already be in place.
        loadCard();
        // Saved state is applied after loadCard, so text and an image restored after recreation
        // replace what the card supplied.
        if (savedInstanceState != null) {
            savedText = savedInstanceState.getString("text");
            imagePath = savedInstanceState.getString("path");
            savedFilePath = savedInstanceState.getString("savedFilePath");
            if (savedText != null) {
                textContentView.setText(savedText);
            }
            if (imagePath != null) {
                // A restored image always reopens on page 0, because template 5 maps to page 0.
                showPictures(imagePath, 5);
            }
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

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("path", imagePath);
        outState.putString("savedFilePath", savedFilePath);
        if (textContentView != null) {
            // The null check skips the text when binding has not happened yet. The image path was
            // already saved above in either case.
            savedText = textContentView.getText().toString();
            outState.putString("path", imagePath);
            outState.putString("text", savedText);
        }
    }

    //region Input

    @OnClick(R.id.preview_button)
    void onClickPreview() {
        // Without a picture or any text, or when the count exceeds wordLimit, validateContent
        // shows a toast and nothing else happens.
        if (validateContent()) {
            if (card == null) {
                // A new card without a picture goes straight to album choice with template 1. A
                // new card with a picture is uploaded first, as a new card rather than an update.
                if (!hasPicture) {
                    Intent intent = new Intent(this, ChooseAlbumActivity.class);
                    intent.putExtra("temp", 1);
                    putCommonExtras(intent);
                    startActivityForResult(intent, REQUEST_CHOOSE_ALBUM);
                } else {
                    showLoading();
                    submitCard(ImageKeys.cardImageKey(), false);
                }
            } else {
                // An existing card is uploaded again only when a picture is shown and either it
                // has been edited or the card had no picture cut of its own. Otherwise the
                // existing picture is kept and only text and metadata go to the album chooser.
                if (hasPicture && (hasEdited || !hasPictureCut)) {
                    showLoading();
                    submitCard(ImageKeys.cardImageKey(), true);
                } else {
                    Intent intent = new Intent(this, ChooseAlbumActivity.class);
                    // With empty text the template sent is 2. Otherwise it is the code derived
                    // from the current page, which is 1 when no picture is shown.
                    intent.putExtra("temp", textContentView.getText().length() != 0 ? getTemplateCode() : 2);
                    intent.putExtra("update", true);
                    intent.putExtra("cid", card.getCid());
                    intent.putExtra("aid", card.getAid());
                    putCommonExtras(intent);
                    startActivityForResult(intent, REQUEST_CHOOSE_ALBUM);
                }
            }
        }
    }

    @OnClick(R.id.from_camera)
    void getPicFromCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes to a fixed file in external storage. onCameraCaptured reads the same
        // path, so both strings must match.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment
                .getExternalStorageDirectory().getPath() + "/temp_camera.jpg")));
        intent.putExtra("orientation", 0);
        startActivityForResult(intent, REQUEST_CAMERA_CAPTURE);
    }

    @OnClick(R.id.from_album)
    void getPicFromAlbum() {
        Intent intent = new Intent(this, PhotoAlbumActivity.class);
        // The "moreSel" extra is set to false, so the photo activity receives this flag for a
        // single-selection pick.
        intent.putExtra("moreSel", false);
        startActivityForResult(intent, REQUEST_PICK_PICTURE);
    }

    @OnClick(R.id.back)
    void back(View view) {
        onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are ignored unless they are RESULT_OK or 100. A cancelled camera or editor
        // leaves the current picture unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_EDIT_IMAGE:
                    savedFilePath = data.getStringExtra("save_file_path");
                    showPictures("file://" + savedFilePath, 5);
                    break;
                case REQUEST_CAMERA_CAPTURE:
                    onCameraCaptured();
                    break;
                case REQUEST_PICK_PICTURE:
                    onPhotoPicked(data);
                    break;
                case REQUEST_CHOOSE_ALBUM:
                    // A successful album choice ends this screen.
                    finish();
                    break;
            }
        } else if (resultCode == 100) {
            // Result code 100 is handled like a successful camera capture and opens the editor on
            // the captured file.
            onCameraCaptured();
        }
    }

    //endregion

    //region View

    private void loadCard() {
        card = (Cards.CardsEntity) getIntent().getSerializableExtra("card");
        if (card != null) {
            // A card with template 1 is not shown with a picture, even if its picture cut is set.
            if (card.getPictureCut() != null && card.getTemplate() != 1) {
                hasPictureCut = true;
                showPictures(card.getPictureCut(), card.getTemplate());
            }
            if (card.getText() != null && card.getText().length() > 0) {
                textContentView.setText(card.getText());
            }
        }
    }

    private void initViews() {
        mViewPager.setAdapter(pagerAdapter);
        // The close, left and right buttons get listeners built with this activity. The pager
        // adapter is also constructed from this activity and reads its pageFrames.
        closeBtn.setOnClickListener(new CreateCardToggleListener(this));
        leftBtn.setOnClickListener(new CreateCardPrevClickListener(this));
        rightBtn.setOnClickListener(new CreateCardNextClickListener(this));
    }

    private void onPhotoPicked(Intent data) {
        if (data != null) {
            String path = data.getStringExtra("FILE_PATH");
            // The null test comes first, and TextUtils.isEmpty also rejects an empty path, so the
            // editor only opens with a real path.
            if (path != null && !TextUtils.isEmpty(path)) {
                openImageEditor(path);
            }
        }
    }

    private void onCameraCaptured() {
        String path = Environment.getExternalStorageDirectory()
                .getPath() + "/temp_camera.jpg";
        openImageEditor(path);
    }

    private void openImageEditor(String path) {
        Intent intent = new Intent(this, EditImageActivity.class);
        intent.putExtra("file_path", path);
        // The editor always writes to the same app file, temp_card.jpg. Each new edit therefore
        // overwrites the previous output.
        intent.putExtra("extra_output", FileUtils.getAppFile("temp_card.jpg").getAbsolutePath());
        intent.putExtra("album", false);
        startActivityForResult(intent, REQUEST_EDIT_IMAGE);
    }

    /**
     * Switches the screen to picture mode: the pager is shown, the source buttons are hidden, and
     * the limit drops from 280 to 140 units. The counter text is refreshed right away with the new
     * limit.
     */
    private void showPictures(String path, int template) {
        imagePath = path;
        holder.setVisibility(View.VISIBLE);
        buttonHolder.setVisibility(View.GONE);
        hasPicture = true;
        wordLimit = SHORT_TEXT_LENGTH;
        wordCountText.setText(formatWordCount((int)wordCount));
        // The guard keeps repeated calls, for example after a second edit, from adding duplicate
        // pages. Later calls only reload the image into the existing pages.
        if (pageFrames.size() == 0) {
            addPage(createPageView("bound"));
            addPage(createPageView("circle"));
            addPage(createPageView("reverse"));
            addPage(createPageView("normal"));
            pagerAdapter.notifyDataSetChanged();
        }
        for (int i = 0; i< pageFrames.size(); i++) {
            PicassoImageLoader.getPicasso(this)
                    .load(imagePath)
                    .fit()
                    .centerCrop()
                    .skipMemoryCache()
                    .into((ImageView)pageFrames.get(i).getChildAt(0));
        }
        selectTemplatePage(template);
    }

    private void addPage(ImageView img) {
        img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        FrameLayout frameLayout = new FrameLayout(this);
        frameLayout.addView(img);
        // addView assigns FrameLayout default params to a view that has none. That makes the cast
        // valid for the bound and circle views, which were created without params.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) img.getLayoutParams();
        params.gravity = Gravity.CENTER;
        img.setLayoutParams(params);
        pageFrames.add(frameLayout);
    }

    private ImageView createPageView(String type) {
        ImageView img;
        switch (type) {
            case "normal":
                img = new BoundShadowImageView(this);
                int length = (int) getResources().getDimension(R.dimen.create_content_text_input_width);
                // Portrait frame 3:4. For example, a dimension of 400px gives 300 wide by 400
                // high.
                img.setLayoutParams(new FrameLayout.LayoutParams(length * 3 / 4, length));
                break;
            case "bound":
                img = new BoundShadowImageView(this);
                break;
            case "circle":
                img = new CircleShadowImageView(this);
                break;
            case "reverse":
                img = new BoundShadowImageView(this);
                int length_ = (int) getResources().getDimension(R.dimen.create_content_text_input_width);
                // Landscape frame, the mirror of "normal". For example, 400px gives 400 wide by
                // 300 high.
                img.setLayoutParams(new FrameLayout.LayoutParams(length_, length_ * 3 / 4));
                break;
            default:
                img = new BoundShadowImageView(this);
        }
        return img;
    }

    //endregion

    //region Counting

    void updateWordCount(Editable s) {
        wordCount = 0;
        for (int i = 0 ; i<s.length(); i++) {
            countChar(s.charAt(i));
        }
        wordCountText.setText(formatWordCount((int)wordCount));
    }

    private void countChar(char c) {
        // a line break fills up the rest of the current line
        if (c == '\n') {
            // Rounds up to the next line boundary. At 5.5 units, (int)(5.5/16)=0, so the count
            // becomes 16. At exactly 16, the result is 32, so a newline at a boundary adds a full
            // line.
            wordCount = ((int)(wordCount / UNITS_PER_LINE) + 1 ) * UNITS_PER_LINE;
        } else {
            if (AppUtils.isChineseChar(c)) {
                wordCount += 1;
            } else {
                wordCount += 0.5;
            }
        }
    }

    String formatWordCount(int count) {
        return count + " / " + wordLimit;
    }

    private boolean validateContent() {
        boolean validated = false;
        // Text alone is accepted when the count is non-zero. A picture is accepted with empty
        // text. The limit applies in both cases.
        if (hasPicture || wordCount != 0) {
            if (wordCount <= wordLimit) {
                validated = true;
            } else {
                ToastUtils.showShortToast("超过字数限制");
            }
        } else {
            ToastUtils.showShortToast("做点什么吧");
        }
        return validated;
    }

    //endregion

    //region Upload

    private void submitCard(String objectName, boolean updating) {
        // The put URL is requested on the io scheduler, and CreateCardUploadFunc then chains the
        // upload from it. Results are handled on the main thread. bindUntilEvent ends the chain
        // when the activity is destroyed, so no callback reaches a finished activity.
        cardRepository.requestPutUrlAsync(ImageKeys.bucketName(), objectName)
                .subscribeOn(Schedulers.io())
                .flatMap(new CreateCardUploadFunc(this))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new CreateCardUploadStatusAction(this, objectName, updating),
                        new CreateCardErrorAction(this));
    }

    //endregion

    final void launchChooseAlbum(String objectName, boolean updating) {
        Intent intent = new Intent(this, ChooseAlbumActivity.class);
        intent.putExtra("temp", getTemplateCode());
        intent.putExtra("key", ImageKeys.fullObjectKey(objectName));
        intent.putExtra("update", updating);
        if (updating) {
            intent.putExtra("aid", this.card.getAid());
            intent.putExtra("cid", this.card.getCid());
        }
        putCommonExtras(intent);
        startActivityForResult(intent, REQUEST_CHOOSE_ALBUM);
    }

    //region Helper

    private int getTemplateCode() {
        int page = mViewPager.getCurrentItem();
        int code;
        if (!hasPicture) {
            code = 1;
        } else {
            switch (page) {
                case 1:
                    code = 6;
                    break;
                case 2:
                    code = 3;
                    break;
                case 3:
                    code = 4;
                    break;
                default:
                    code = 5;
                    break;
            }
        }
        return code;
    }

    private void selectTemplatePage(int template) {
        switch (template) {
            case 6:
                mViewPager.setCurrentItem(1);
                break;
            case 3:
                mViewPager.setCurrentItem(2);
                break;
            case 4:
                mViewPager.setCurrentItem(3);
                break;
            case 5:
                mViewPager.setCurrentItem(0);
                break;
            default:
                // Any code outside 3 to 6, including 1, lands on page 3, the "normal" frame.
                mViewPager.setCurrentItem(3);
        }
    }

    private void putCommonExtras(Intent intent) {
        intent.putExtra("content", textContentView.getText().toString());
        intent.putExtra("path", savedFilePath);
        // Coordinates are sent only when the switch is on. Otherwise both extras are 0.
        if (addLocationSwitch.isChecked()) {
            intent.putExtra("lo", GeoUtils.currentLongitude);
            intent.putExtra("la", GeoUtils.currentLatitude);
        } else {
            intent.putExtra("lo", 0);
            intent.putExtra("la", 0);
        }

    }

    //endregion
}
