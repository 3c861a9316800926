/*
 * Builds a new card from text and at most one image, picks a target album, and hands the result to
 * an OnPublishListener. A ContentPreview created in onCreate gathers everything: location at
 * creation, text from a child overlay fragment, the edited image path, and the album chosen at
 * publish time. The overlay is added on a content tap and removed in onOverlayClosed, which copies
 * back the text and its length. Camera and gallery images both pass through EditImageActivity
 * under request code 9, and only that result sets the image.
 */
package com.syletor.renyan.fragments.PreviewFragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.xinlan.imageeditlibrary.editimage.EditImageActivity;
import com.syletor.renyan.R;
import com.syletor.renyan.activities.CreateAlbumActivity;
import com.syletor.renyan.stats.StatsReporter;
import com.syletor.renyan.fragments.BaseFragment;
import com.syletor.renyan.util.BitmapUtil;
import com.syletor.renyan.util.AppUtils;
import com.syletor.renyan.util.FileUtils;
import com.syletor.renyan.util.GeoUtils;
import com.syletor.renyan.util.ToastUtils;
import com.syletor.renyan.rylogic.repositories.AlbumRepository;
import com.syletor.renyan.rylogic.repositories.entities.Albums;
import com.syletor.renyan.rylogic.repositories.entities.ContentPreview;
import com.syletor.renyan.views.AlbumWheelView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CreateCardFragment extends BaseFragment {
    /**
     * Text limits depend on content: 280 without an image and 140 with one; showOverlay picks the
     * limit, and the photo buttons refuse an image once the text exceeds 140.
     */
    public static final int MAX_TEXT_LENGTH_WITH_OVERLAY = 280;
    public static final int MAX_TEXT_LENGTH = 140;
    public static final int MAX_PHOTO_COUNT = 9;
    public static final int MAX_LINES = 16;
    /**
     * Request codes for startActivityForResult; the image editor uses the literal 9, which must
     * stay distinct from these.
     */
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_ALBUM = 2;
    private static final int REQUEST_CREATE_ALBUM = 3;

    ContentPreview contentPreview;

    View rootView;

    List<Albums.AlbumsEntity> albums = new ArrayList<>();
    ArrayList<String> albumNames = new ArrayList<>();
    /**
     * Wheel position reported by AlbumWheelView; publish maps it to the albums index selectedIndex
     * - 1, clamped at 0.
     */
    int selectedIndex = 0;

    @Bind(R.id.wheel)
    AlbumWheelView wheelView;
    @Bind(R.id.card_content)
    TextView txtMain;
    @Bind(R.id.card_content_holder)
    FrameLayout txtHolder;
    @Bind(R.id.from_album)
    ImageButton ibtnPhoto;
    @Bind(R.id.from_camera)
    ImageButton ibtnCamera;
    @Bind(R.id.img_preview)
    ImageView picImageView;
    @Bind(R.id.img_cancel)
    ImageView picCancelIV;

    private int maxTextLength = MAX_TEXT_LENGTH;
    /**
     * Length of the text as of the last overlay close; the photo buttons compare it with
     * MAX_TEXT_LENGTH.
     */
    private int currentTextLength = 0;
    private boolean overlayShown = false;
    private CreateCardOverlayFragment overlayFragment;
    private OnPublishListener publishListener;
    private AlbumRepository albumRepository;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Location is read once, from GeoUtils' values at the moment the fragment is
        // created.
        contentPreview = new ContentPreview();
        contentPreview.setLongtitude(GeoUtils.currentLongitude);
        contentPreview.setLatitude(GeoUtils.currentLatitude);
        albumRepository = new AlbumRepository();
        loadAlbums();
    }

    public void setOnPublishListener(OnPublishListener listener) {
        this.publishListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across view recreation, so ButterKnife rebinds the fields to
        // the same views each time.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_create_card, container, false);
        }
        ButterKnife.bind(this, rootView);
        bindWheel();
        if (AppUtils.hasNavigationBar(getContext())) {
            txtMain.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.card_detail_text_size_with_navigation_bar));
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // startPage and endPage are paired through onResume and onPause under the same page name.
        StatsReporter.startPage("CreateCard");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatsReporter.endPage("CreateCard");
    }

    @OnClick(R.id.back)
    void back(View v) {
        getActivity().onBackPressed();
    }

    @OnClick({R.id.from_album, R.id.from_camera, R.id.card_content, R.id.preview, R.id.create_album,
            R.id.img_cancel,R.id.img_preview})
    void click(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.from_camera:
                if (currentTextLength<=MAX_TEXT_LENGTH) {
                    intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // The camera writes to a fixed file on external storage, and onActivityResult
                    // reads that same path back for REQUEST_CAMERA.
                    Uri imageUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory().getPath() + "/temp_camera.jpg"));
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    intent.putExtra("orientation", 0);
                    startActivityForResult(intent, REQUEST_CAMERA);
                }else{
                    ToastUtils.show("超过图文最大长度"+MAX_TEXT_LENGTH+"字");
                }
                break;
            case R.id.from_album:
                if(currentTextLength<=MAX_TEXT_LENGTH){
                    intent = new Intent();
                    intent.setAction(Intent.ACTION_PICK);
                    intent.setType("image/*");
                    startActivityForResult(intent, REQUEST_ALBUM);
                }else{
                    ToastUtils.show("超过图文最大长度"+MAX_TEXT_LENGTH+"字");
                }
                break;
            case R.id.card_content:
                showOverlay();
                break;
            case R.id.preview:
                publish();
                break;
            case R.id.create_album:
                intent = new Intent(getActivity(), CreateAlbumActivity.class);
                startActivityForResult(intent, REQUEST_CREATE_ALBUM);
                break;
            // Removing the image restores both photo buttons and clears the path, so publish then
            // needs non-blank text.
            case R.id.img_cancel:
                ibtnPhoto.setVisibility(View.VISIBLE);
                ibtnCamera.setVisibility(View.VISIBLE);
                contentPreview.setImagePath(null);
                picImageView.setImageDrawable(null);
                picCancelIV.setVisibility(View.GONE);
                break;
        }
    }

    private void bindWheel() {
        wheelView.setOnWheelViewListener(new AlbumWheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex) {
                CreateCardFragment.this.selectedIndex = selectedIndex;
            }
        });
    }

    private void showOverlay() {
        overlayShown = true;
        // Checked at each opening, so attaching an image before reopening lowers the limit from
        // 280 to 140.
        if (contentPreview.getImagePath() != null) {
            maxTextLength = MAX_TEXT_LENGTH;
        } else {
            maxTextLength = MAX_TEXT_LENGTH_WITH_OVERLAY;
        }
        // The overlay instance is reused and reconfigured on every opening with current views,
        // limit and count.
        if (overlayFragment == null) {
            overlayFragment = new CreateCardOverlayFragment();
        }
        overlayFragment.setCreateCardFragment(this);
        overlayFragment.setMaxLength(maxTextLength);
        overlayFragment.setSourceViews(txtMain, txtHolder);
        overlayFragment.setWordCount(currentTextLength);

        // Each opening adds it to overlay_fragment again, and onOverlayClosed removes it, so the
        // two must alternate.
        getChildFragmentManager().beginTransaction()
                .add(R.id.overlay_fragment, overlayFragment)
                .commit();
    }

    public void onOverlayClosed() {
        overlayShown = false;
        if (overlayFragment != null) {
            // contentPreview's text and currentTextLength are updated only here, from the overlay
            // before it is removed.
            contentPreview.setMainContent(overlayFragment.getContent());
            currentTextLength = overlayFragment.getWordCount();
            getChildFragmentManager().beginTransaction()
                    .remove(overlayFragment)
                    .commit();
        }
    }

    private void publish() {
        // Trace with 3 albums: wheel index 0 or 1 picks albums[0], 2 picks albums[1] and 3 picks
        // albums[2]; 4 fails the size test and keeps any album set earlier.
        if (albums != null && !albums.isEmpty() && selectedIndex <= albums.size()) {
            int index = selectedIndex - 1;
            if (index < 0) {
                index = 0;
            }
            contentPreview.setAlbumsEntity(albums.get(index));
            contentPreview.setAlbumName(albums.get(index).getName());
        }
        // With no albums loaded no name is ever set, so publishing stops here with a toast.
        if (contentPreview.getAlbumName() == null || contentPreview.getAlbumName().length() <= 0) {
            ToastUtils.show("请先选择言集");
        } else {
            // Either non-blank text or an image is enough; with neither a toast is shown and the
            // listener is not called.
            if (contentPreview.getText().trim().length() <= 0 && contentPreview.getImagePath() == null) {
                ToastUtils.show("请做点什么吧");
            } else {
                if (publishListener != null) {
                    publishListener.onPublish(contentPreview);
                }
            }
        }
    }

    /**
     * Called from onCreate and after CreateAlbumActivity returns. Retcode 1 with a non-empty list
     * replaces albums and albumNames together, an empty list keeps the old ones, and any other
     * retcode only shows the server message.
     */
    private void loadAlbums() {
        albumRepository
                .fetchAlbum(getUid2())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(albumsResult -> {
                    if (albumsResult.getRetcode() == 1) {
                        List<Albums.AlbumsEntity> results = albumsResult.getAlbums();
                        if (results != null && results.size() > 0) {
                            albums.clear();
                            albums.addAll(results);
                            albumNames.clear();
                            for (int i = 0; i < albums.size(); i++) {
                                albumNames.add(albums.get(i).getName());
                            }
                        }
                    } else {
                        ToastUtils.show(albumsResult.getMsg());
                    }
                }, throwable -> {
                    // The album lists keep their previous contents when the fetch fails.
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CAMERA:
                    // The camera file is decoded, saved as camera.png in the app cache, and that
                    // copy goes to the editor, which writes to temp_card.jpg.
                    Bitmap orig = BitmapUtil.loadBitmap(Environment.getExternalStorageDirectory().getPath() + "/temp_camera.jpg");
                    String savedPath = com.syletor.renyan.util.ImageSaver.save(orig, getActivity().getApplicationContext().getCacheDir().getPath(), "camera.png").getPath();
                    if (savedPath != null && !TextUtils.isEmpty(savedPath)) {
                        // The decoded bitmap is recycled only once a saved path has come back.
                        orig.recycle();
                        Intent intent = new Intent(getActivity(), EditImageActivity.class);
                        intent.putExtra("file_path", savedPath);
                        intent.putExtra("album", false);
                        intent.putExtra("extra_output", FileUtils.getFile("temp_card.jpg").getAbsolutePath());
                        startActivityForResult(intent, 9);
                    }
                    break;
                case REQUEST_ALBUM:
                    // Resolves the picked Uri to a file path through BitmapUtil, falling back to
                    // the Uri's own path when that yields nothing.
                    if (data != null) {
                        Uri uri = data.getData();
                        String image_path = BitmapUtil.getPathFromUri(uri, getContext());
                        if (image_path == null || image_path.length() <= 0) {
                            image_path = uri.getPath();
                        }
                        if (image_path != null && !TextUtils.isEmpty(image_path)) {
                            Intent intent = new Intent(getActivity(), EditImageActivity.class);
                            intent.putExtra("file_path", image_path);
                            intent.putExtra("album", false);
                            intent.putExtra("extra_output", FileUtils.getFile("temp_card.jpg").getAbsolutePath());
                            startActivityForResult(intent, 9);
                        }
                    }
                    break;
                case REQUEST_CREATE_ALBUM:
                    loadAlbums();
                    break;
                case 9:
                    // The photo buttons are hidden so only one image can be attached, and the
                    // editor's saved path becomes the card's image.
                    ibtnCamera.setVisibility(View.GONE);
                    ibtnPhoto.setVisibility(View.GONE);
                    String path = data.getStringExtra("save_file_path");
                    contentPreview.setImagePath(path);
                    picImageView.setImageBitmap(BitmapUtil.loadBitmap(path));
                    picCancelIV.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    /**
     * Does nothing when the overlay is not open.
     */
    public void hideOverlay() {
        if (overlayShown) {
            overlayFragment.dismiss();
        }
    }

    public boolean isOverlayShown() {
        return overlayShown;
    }

    public interface OnPublishListener {
        void onPublish(ContentPreview preview);
    }
}
