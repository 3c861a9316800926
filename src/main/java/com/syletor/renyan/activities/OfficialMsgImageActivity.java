/*
 * Opens a full-screen image for an official message. It reads the url and the source item's
 * location and size from the intent extras, loads the url into the TouchImageView with Picasso,
 * and closes when the image is tapped. The finish override removes the exit animation.
 */
package com.syletor.renyan.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syletor.renyan.R;
import com.syletor.renyan.image.PicassoImageLoader;
import com.syletor.renyan.views.widgets.TouchImageView;

public class OfficialMsgImageActivity extends BaseActivity {

    @Bind(R.id.base_layout)
    FrameLayout mBaseLayout;
    @Bind(R.id.image)
    TouchImageView mImage;

    private int itemLocation[];
    private int itemHeight;
    private int itemWidth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String img = intent.getStringExtra("url");
        itemLocation = intent.getIntArrayExtra("item_location");
        // Height and width default to 0 when the extras are absent.
        itemHeight = intent.getIntExtra("item_height", 0);
        itemWidth = intent.getIntExtra("item_width", 0);
        setContentView(R.layout.activity_official_msg);
        ButterKnife.bind(this);
        // A missing url leaves the image view empty; the close listener is still attached.
        if (img != null) {
            PicassoImageLoader.getPicasso(this)
                    .load(img)
                    .noPlaceholder()
                    .into(mImage);
        }
        mImage.setOnClickListener(new OfficialMsgImageCloseClick(this));
    }

    /**
     * Every finish, including the one from a tap on the image, closes without a window animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }
}
