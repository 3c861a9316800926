/*
 * Shows an editing overlay for one album field, chosen by mode: preset main tags, a secondary tag,
 * the album name, or an introduction with a 70-character counter. The caller sets mode, hintView
 * or holder and the activity before the view is created. onCreateView binds the views, then
 * setupViews fills the input from hintView and starts the entrance animation for that mode.
 * dismiss tells the activity the overlay is closing, hides the keyboard and plays the matching
 * exit animation with a per-mode listener. getInputText reads the input of the current mode.
 */
package com.syletor.renyan.fragments.PreviewFragments;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syletor.renyan.R;
import com.syletor.renyan.activities.CreateAlbumActivity;
import com.syletor.renyan.animation.AnimationUtils;
import com.syletor.renyan.animation.OverlayAnimator;
import com.syletor.renyan.util.KeyboardHelper;

public class CreateAlbumOverlayFragment extends Fragment {

    @Bind(R.id.base_layout)
    View mBase;
    @Bind(R.id.bg)
    View mBg;
    @Bind(R.id.bg_2)
    View mBg2;
    @Bind(R.id.tag_main_edit)
    TextView mTagMainEdit;
    @Bind(R.id.tag_sub_edit)
    EditText mTagSubEdit;
    @Bind(R.id.album_name_edit)
    EditText mAlbumNameEdit;
    @Bind(R.id.album_introduce_edit)
    EditText mAlbumAboutEdit;
    @Bind(R.id.album_about_edit_holder)
    FrameLayout mAboutEditHolder;
    @Bind(R.id.text_count)
    TextView mTextCount;
    @Bind(R.id.layout_top)
    LinearLayout mLayoutTop;
    @Bind(R.id.layout_bottom)
    LinearLayout mLayoutBottom;

    /**
     * Any other value makes setupViews and dismiss do nothing and getInputText return null.
     */
    private int mode; // 1 for main tags, 2 for secondary tag, 3 for album name, 4 for about
    /**
     * Field on the host screen being edited; its text prefills the input, and it fades on dismiss
     * in modes 1 to 3.
     */
    TextView hintView;
    /**
     * Used in mode 4: setupViews hides it instead of hintView, dismiss fades it, and
     * calcOverlayTop measures from it, so it must be set first.
     */
    private FrameLayout holder;
    /**
     * The same limit appears as text in formatCount, so the two change together.
     */
    final int maxLength = 70;

    /**
     * Must be set through setActivity before dismiss runs, since dismiss calls it first.
     */
    CreateAlbumActivity activity;
    KeyboardHelper keyboard;

    /**
     * Attached only in mode 4, to the introduction input.
     */
    private TextWatcher textWatcher = new TagTextWatcher(this);

    /**
     * Example: 12 gives "12/70".
     */
    String formatCount(int size) {
        return size + "/70";
    }

    /**
     * Records newline positions first, then deletes them in order; each deletion shifts later text
     * left by one, so the i-th position is reduced by i. Example: "a\nb\nc" records 1 and 3,
     * deletes index 1, then index 2, leaving "abc".
     */
    void removeNewlines(Editable s) {
        char[] chars = s.toString().toCharArray();
        int[] newLines = new int[chars.length];
        int count = 0;
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] == '\n') {
                newLines[count] = i;
                count++;
            }
        }
        for (int i = 0; i < count; i++) {
            s.delete(newLines[i] - i, newLines[i] - i + 1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_create_album_ovelay, container, false);
        keyboard = new KeyboardHelper(getActivity());
        // Binding must come before setupViews, which reads every bound view.
        ButterKnife.bind(this, layout);
        setupViews();
        return layout;
    }

    private void setupViews() {
        mBase.setOnClickListener(new MaskClickListener(this));
        // Hides the host field while the overlay is up; when holder is null this requires hintView
        // to be set.
        if (holder != null)
            holder.setAlpha(0f);
        else
            hintView.setAlpha(0f);
        switch (mode) {
            case 1:
                showMainTags();
                break;
            case 2:
                prefillText(mTagSubEdit);
                mTagSubEdit.setVisibility(View.VISIBLE);
                // The tag input widens from tag_input_width to 1.5 times it, e.g. 100 px to 150
                // px.
                int smallWidth = (int) getResources().getDimension(R.dimen.tag_input_width);
                AnimationUtils.expandTagInput(mTagSubEdit, smallWidth, (int) (smallWidth * 1.5), mBg);
                mTagSubEdit.requestFocus();
                keyboard.showKeyboard(mTagSubEdit);
                break;
            case 3:
                prefillText(mAlbumNameEdit);
                mAlbumNameEdit.setVisibility(View.VISIBLE);
                AnimationUtils.expandInput(100f, mAlbumNameEdit, mBg);
                mAlbumNameEdit.requestFocus();
                keyboard.showKeyboard(mAlbumNameEdit);
                break;
            case 4:
                prefillText(mAlbumAboutEdit);
                mAlbumAboutEdit.addTextChangedListener(textWatcher);
                // No entrance animation starts here for mode 4; PreDrawListener is called before
                // the next draw, when mBase has been laid out and has a height.
                mBase.getViewTreeObserver().addOnPreDrawListener(new PreDrawListener(this));
                break;
            default:
                break;
        }
    }

    /**
     * Returns a screen y that centres the overlay on holder's bottom edge: holder top plus its
     * height minus half the overlay height, with half the status bar also taken off above API 19.
     * Example: top 400, height 100, overlay 300, status bar 50 gives 500 - 350/2 = 325, or 500 -
     * 150 = 350 on older releases.
     */
    public int calcOverlayTop() {
        int[] location = new int[2];
        holder.getLocationOnScreen(location);
        int overlayHeight = mBase.getHeight();
        if (Build.VERSION.SDK_INT > 19) {
            return location[1] + holder.getHeight() - (overlayHeight + getStatusBarHeight()) / 2;
        }
        return location[1] + holder.getHeight() - overlayHeight / 2;
    }

    public int getStatusBarHeight(){
        int result = 0;
        // Looks the platform dimension up by name; an id of 0 means it was not found, and the
        // height is then 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public void dismiss() {
        activity.notifyOverlayClosing();
        // Same widths as on entry in reverse, so the tag input shrinks from 1.5 times
        // tag_input_width back to it.
        int startN = (int) getResources().getDimension(R.dimen.tag_input_width);
        int endN = (int) (startN * 1.5);
        switch (mode) {
            case 1:
                AnimationUtils.animateOut(mLayoutTop);
                AnimationUtils.animateOut(mLayoutBottom);
                // The preset rows slide out while the main tag input shrinks against mBg2, the
                // background shown in mode 1.
                AnimationUtils.collapseTagInput(mTagMainEdit, endN, startN, new TopTagAnimListener(this), mBg2, hintView);
                break;
            case 2:
                keyboard.hideKeyboard(mTagSubEdit);
                AnimationUtils.collapseTagInput(mTagSubEdit, endN, startN, new SubTagAnimListener(this), mBg, hintView);
                break;
            case 3:
                keyboard.hideKeyboard(mAlbumNameEdit);
                OverlayAnimator.animateDismiss(mAlbumNameEdit, mBg, null, hintView, new NameAnimListener(this));
                break;
            case 4:
                keyboard.hideKeyboard(mAlbumAboutEdit);
                // Mode 4 fades holder and the counter rather than hintView.
                OverlayAnimator.animateDismiss(mAboutEditHolder, mBg, mTextCount, holder, new AboutAnimListener(this));
                break;
            default:
                break;
        }
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setHintView(TextView hintView) {
        this.hintView = hintView;
    }

    public void setHolder(FrameLayout holder) {
        this.holder = holder;
    }

    public void setActivity(CreateAlbumActivity activity) {
        this.activity = activity;
    }

    public String getInputText() {
        String text = null;
        switch (mode) {
            case 1:
                text = mTagMainEdit.getText().toString();
                break;
            case 2:
                text = mTagSubEdit.getText().toString();
                break;
            case 3:
                text = mAlbumNameEdit.getText().toString();
                break;
            case 4:
                text = mAlbumAboutEdit.getText().toString();
                break;
            default:
                break;
        }
        return text;
    }

    /**
     * Copies a non-empty hint into the input; in mode 4 the counter shows its length, e.g.
     * "12/70", or "0/70" for an empty or missing hint.
     */
    private void prefillText(TextView view) {
        int count = 0;
        if (hintView != null && hintView.getText().toString().length() > 0) {
            view.setText(hintView.getText().toString());
            count = hintView.getText().toString().length();
        }
        if (mode == 4) {
            mTextCount.setText(formatCount(count));
        }
    }

    private void showMainTags(){
        int startN = (int) getResources().getDimension(R.dimen.tag_input_width);
        int endN = (int) (startN * 1.5);
        mLayoutTop.setVisibility(View.VISIBLE);
        mLayoutBottom.setVisibility(View.VISIBLE);
        mTagMainEdit.setVisibility(View.VISIBLE);
        // Mode 1 swaps mBg for mBg2, the background the main tag input expands and collapses
        // against.
        mBg.setVisibility(View.GONE);
        mBg2.setVisibility(View.VISIBLE);
        prefillText(mTagMainEdit);
        populateTagRows(mLayoutTop, mLayoutBottom, new TagRowClickListener(this));
        AnimationUtils.expandTagInput(mTagMainEdit, startN, endN, mBg2);
        AnimationUtils.animateIn(mLayoutBottom);
        AnimationUtils.animateIn(mLayoutTop);
    }

    /**
     * Top block has four rows of 2, 3, 4 and 5 tags and the bottom block rows of 5, 4, 3 and 2, so
     * tagTop and tagBot each need at least 14 entries or indexing past the end throws.
     */
    private void populateTagRows(LinearLayout tops, LinearLayout bots, View.OnClickListener listener) {
        String[] topTags = getResources().getStringArray(R.array.tagTop);
        String[] botTags = getResources().getStringArray(R.array.tagBot);
        tops.setOrientation(LinearLayout.VERTICAL);
        // itemIn runs through the array across all rows and restarts at 0 for the bottom block.
        int itemIn = 0;
        for (int i = 0; i < 4; i++) {
            LinearLayout layout = new LinearLayout(getActivity());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layout.setLayoutParams(params);
            layout.setGravity(Gravity.CENTER_HORIZONTAL);
            for (int j = 0; j < i + 2; j++) {
                TextView v = new TextView(getActivity());
                styleTagView(v, topTags[itemIn], listener);
                layout.addView(v);
                itemIn++;
            }
            tops.addView(layout);
        }
        bots.setOrientation(LinearLayout.VERTICAL);
        itemIn = 0;
        for (int i = 6; i > 2; i--) {
            LinearLayout layout = new LinearLayout(getActivity());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layout.setLayoutParams(params);
            layout.setGravity(Gravity.CENTER_HORIZONTAL);
            for (int j = 0; j < i - 1; j++) {
                TextView v = new TextView(getActivity());
                styleTagView(v, botTags[itemIn], listener);
                layout.addView(v);
                itemIn++;
            }
            bots.addView(layout);
        }
    }

    /**
     * Each tag is a centred TextView with 10 pixels of side padding, the tag background and the
     * one listener shared by all tags.
     */
    private void styleTagView(TextView view, String text, View.OnClickListener listener) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        view.setLayoutParams(params);
        view.setText(text);
        view.setPadding(10, 0, 10, 0);
        view.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.select_tag_background));
        view.setGravity(Gravity.CENTER);
        view.setOnClickListener(listener);
    }
}
