/*
 * Lets the user pick photos from device albums. onCreate builds the views, starts a background
 * thread to load the albums, then reads "moreSel" to turn on multi-select with an OK button.
 * setupAdapters relies on albumMap being filled: it puts the list stored under the all-photos
 * string into a three-column grid and turns albumMap into the folder list. The folder list appears
 * and disappears through the show and hide animations wired in initAnimations. A RESULT_OK for
 * request code 0 sets result 100 and finishes.
 */
package com.syletor.renyan.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syletor.renyan.R;
import com.syletor.renyan.adapter.AlbumChoiceAdapter;
import com.syletor.renyan.adapter.PhotoAlbumAdapter;
import com.syletor.renyan.dbs.domain.ImageBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PhotoAlbumActivity extends BaseActivity {
    private final static int REQUEST_CODE_ALBUM = 1;

    private TextView okButton;
    private TextView cancelText;
    private LinearLayout changeAlbumButton;

    RecyclerView albumRecyclerView;
    private RecyclerView photoRecyclerView;
    PhotoAlbumAdapter photoAdapter;
    Animation showAnimation;
    Animation hideAnimation;
    TextView albumNameText;
    private boolean multiSelect;
    ImageView arrowImage;

    private AlbumChoiceAdapter albumAdapter;
    private List<String> allPhotos;

    /**
     * A LinkedHashMap keeps folders in insertion order, which buildAlbumList then reverses.
     */
    LinkedHashMap<String, List<String>> albumMap = new LinkedHashMap<>();

    /**
     * It is created while the activity is being constructed on the main thread, so it is bound to
     * the main looper.
     */
    Handler handler = new PhotoAlbumHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_album_layout);

        initViews();
        loadAlbums();

        multiSelect = getIntent().getBooleanExtra("moreSel", false);
        // Without "moreSel" the screen stays single-select, and the OK button and cancel text keep
        // their layout visibility.
        if (multiSelect) {
            okButton.setVisibility(View.VISIBLE);
            cancelText.setVisibility(View.INVISIBLE);

            okButton.setOnClickListener(new PhotoAlbumConfirmClickListener(this));
        }
    }

    private void initViews() {
        okButton = (TextView) findViewById(R.id.btn_ok);
        changeAlbumButton = (LinearLayout) findViewById(R.id.change_photo_album_btn);
        albumNameText = (TextView) findViewById(R.id.photo_album_name);

        photoRecyclerView = (RecyclerView) findViewById(R.id.photo_recyclerView);
        // Photos are shown in a grid of three columns, and albums in a vertical list.
        photoRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));

        albumRecyclerView = (RecyclerView) findViewById(R.id.album_choice_recyclerView);
        albumRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        arrowImage = (ImageView) findViewById(R.id.arrow);

        cancelText = (TextView) findViewById(R.id.cancel);
        assert cancelText != null;
        cancelText.setOnClickListener(new PhotoAlbumCloseClickListener(this));
    }

    final void setupAdapters() {
        initAnimations();

        // The photo grid starts from the list stored under the all-photos string resource key.
        allPhotos = albumMap.get(getString(R.string.all_photo));

        photoAdapter = new PhotoAlbumAdapter(this, allPhotos, multiSelect);
        photoRecyclerView.setAdapter(photoAdapter);
        photoRecyclerView.setItemAnimator(new DefaultItemAnimator());

        albumAdapter = new AlbumChoiceAdapter(this, buildAlbumList(albumMap));
        albumAdapter.setOnAlbumClickListener(new PhotoAlbumFolderSelectListener(this));
        albumRecyclerView.setAdapter(albumAdapter);

        changeAlbumButton.setOnClickListener(new PhotoAlbumToggleClickListener(this));
    }

    private void initAnimations() {
        showAnimation = AnimationUtils.loadAnimation(PhotoAlbumActivity.this, R.anim.anim_album_choice_in);
        hideAnimation = AnimationUtils.loadAnimation(PhotoAlbumActivity.this, R.anim.anim_album_choice_out);

        showAnimation.setAnimationListener(new PhotoAlbumShowAnimationListener(this));
        hideAnimation.setAnimationListener(new PhotoAlbumHideAnimationListener(this));
    }

    private void loadAlbums() {
        // Loading runs on a new thread so the main thread is not blocked.
        new Thread(new PhotoAlbumLoadRunnable(this)).start();
    }

    // 处理相册
    private List<ImageBean> buildAlbumList(LinkedHashMap<String, List<String>> folderList) {
        List<ImageBean> albumList = new ArrayList<ImageBean>();
        // An empty map returns a new empty list before the loop.
        if (folderList.size() == 0) {
            return new ArrayList<>();
        }

        for (Map.Entry<String, List<String>> item : folderList.entrySet()) {
            ImageBean albumItem = new ImageBean();

            String folderName = item.getKey();
            List<String> imageList = item.getValue();

            // Folders with no images are skipped. Every other folder records its name, its image
            // count and its first path as the cover.
            if (imageList.size() > 0) {
                albumItem.setFolderName(folderName);
                albumItem.setImageCounts(imageList.size());
                albumItem.setTopImagePath(imageList.get(0));
                albumList.add(albumItem);
            }
        }

        // The order is reversed, so insertion order [all, A, B] becomes [B, A, all] and the last
        // folder added comes first.
        Collections.reverse(albumList);
        return albumList;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0 with RESULT_OK leads to result code 100 and finish; any other
        // combination is ignored.
        if (resultCode == RESULT_OK && requestCode == 0) {
            setResult(100);
            finish();
        }
    }
}
