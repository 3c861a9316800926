/*
 * Shows one preview of a card in one of six layouts. The caller sets the template and the preview
 * before the view is created. onCreateView inflates the matching layout, binds its views, and then
 * bindData fills in the album name, the image, the text and the tags. Image and text are filled
 * only when the chosen layout has a view for them. When an image is shown, the text width given to
 * the text builder is halved.
 */
package com.syletor.renyan.fragments.PreviewFragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syletor.renyan.R;
import com.syletor.renyan.fragments.BaseFragment;
import com.syletor.renyan.util.BitmapUtil;
import com.syletor.renyan.util.AppUtils;
import com.syletor.renyan.rylogic.repositories.entities.ContentPreview;

public class PreviewItemFragment extends BaseFragment {
    @Nullable
    @Bind(R.id.card_content)
    TextView mCardContent;
    @Nullable
    @Bind(R.id.card_image)
    ImageView mCardImage;
    @Bind(R.id.card_album_name)
    TextView mAlbumName;
    @Bind(R.id.tag_main)
    TextView mTagMain;
    @Bind(R.id.tag_sub)
    TextView mTagSub;

    /**
     * Selects the layout; SwipePreviewFragment only passes values 1 to 6, each of which has a case
     * below.
     */
    private int template;
    private ContentPreview preview;
    private int textWidth;

    public void setTemplate(int template) {
        this.template = template;
    }

    public void setPreview(ContentPreview preview) {
        this.preview = preview;
    }
    public int getTemplate() {
        return template;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = null;
        switch (template) {
            case 1:
                rootView = inflater.inflate(R.layout.card_detail_temp_1, container, false);
                break;
            case 2:
                rootView = inflater.inflate(R.layout.card_detail_temp_2, container, false);
                break;
            case 3:
                rootView = inflater.inflate(R.layout.card_detail_temp_3, container, false);
                break;
            case 4:
                rootView = inflater.inflate(R.layout.card_detail_temp_4, container, false);
                break;
            case 5:
                rootView = inflater.inflate(R.layout.card_detail_temp_5, container, false);
                break;
            case 6:
                rootView = inflater.inflate(R.layout.card_detail_temp_6, container, false);
                break;
        }
        // Binding must come before bindData, which reads the bound fields.
        ButterKnife.bind(this, rootView);
        bindData();
        return rootView;
    }

    private void bindData() {
        mAlbumName.setText(preview.getAlbumName());
        // An image is shown only when a path exists and the layout has an image view. A decoded
        // bitmap already held by the preview is used first; otherwise the file is loaded from the
        // path.
        if (preview.getImagePath() != null && preview.getImagePath().length() > 0 && mCardImage != null) {
            if (preview.getPreviewImage() != null) {
                mCardImage.setImageBitmap(preview.getPreviewImage());
            } else {
                mCardImage.setImageBitmap(BitmapUtil.loadBitmap(preview.getImagePath()));
            }
            // Width passed to buildPreviewText: 140 with an image beside the text, 280 without.
            textWidth = 140;
        } else {
            textWidth = 280;
        }
        if (preview.getText() != null && mCardContent != null) {
            // The text is split on line breaks, and each line is handed to the builder as a
            // separate entry.
            mCardContent.setText(AppUtils.buildPreviewText(preview.getText().split("\\n"), textWidth, 16));
        }

        if (preview.getAlbumMainTag() != null && preview.getAlbumMainTag().length() > 0) {
            mTagMain.setText(preview.getAlbumMainTag());
        } else {
            // INVISIBLE hides the tag but keeps its space in the layout, unlike GONE.
            mTagMain.setVisibility(View.INVISIBLE);
        }

        if (preview.getAlbumSubTag() != null && preview.getAlbumSubTag().length() > 0) {
            mTagSub.setText(preview.getAlbumSubTag());
        } else {
            mTagSub.setVisibility(View.INVISIBLE);
        }
    }

    private String wrapInBrackets(String text) {
        return "「 " + text + " 」";
    }

}
