/*
 * Full-screen overlay where the user types a card's text. The host must first call setSourceViews,
 * setCreateCardFragment and setMaxLength: setupViews uses the overlay view, the watcher writes
 * into the create-card fragment, and onResume sizes the length filter. The watcher copies each
 * edit into that fragment's content preview and refreshes a counter in which non-ASCII characters
 * count twice. It may also insert a line break when a line reaches 32 half-width units. dismiss
 * copies the text back to the source TextView, hides the keyboard and runs the dismiss animation.
 */
package com.syletor.renyan.fragments.PreviewFragments;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syletor.renyan.R;
import com.syletor.renyan.animation.OverlayAnimator;
import com.syletor.renyan.util.KeyboardHelper;

import java.util.ArrayList;
import java.util.List;

public class CreateCardOverlayFragment extends Fragment {

    private static final int DEFAULT_MAX_LENGTH = 16;
    @Bind(R.id.card_content_edit)
    EditText mCardContentEdit;
    @Bind(R.id.card_content_edit_holder)
    ViewGroup mCardContentEditHolder;
    @Bind(R.id.txt_word_count)
    TextView mTxtCount;
    @Bind(R.id.bg)
    View mBg;
    /**
     * Set through setMaxLength; used as the character limit in onResume and as the denominator of
     * the counter.
     */
    int maxLength;
    /**
     * Weighted count shown in the counter; setWordCount seeds it before the view exists, and
     * afterTextChanged recomputes it.
     */
    int wordCount;
    /**
     * Display width of the text just before the current edit, stored by beforeTextChanged and read
     * in onTextChanged.
     */
    int index = 0;
    KeyboardHelper keyboardHelper;
    View rootView;
    private TextView sourceText;
    private ViewGroup overlayView;
    CreateCardFragment createCardFragment;
    /**
     * One-slot array refilled in onResume; setFilters replaces every filter the EditText had
     * before.
     */
    InputFilter[] lengthFilters = new InputFilter[1];
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            index = measureLength(s.toString());
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The substring below needs at least one character; on an empty string substring(0,
            // -1) would throw.
            if (s.length() == 0) {
                return;
            }
            String before_ = s.toString().substring(0, s.length() - 1);
            String after_ = s.toString();
            // Runs only when the width before the edit is greater than the new text without its
            // last character, and the new text measures exactly 32 units, one full line.
            if (index > measureLength(before_) && measureLength(after_) == 32) {
                // countLines reads the EditText, which already holds the new text here.
                int lineNumber = countLines();
                String result = s.toString().substring(0, s.length() - 1);
                // Drops one more character for each line break present. Example: with one break,
                // "…xy" + "z" becomes "…" + '\n' + "z". setText runs this watcher again with the
                // rebuilt text, and setSelection moves the cursor to the end.
                for (int i = 0; i < lineNumber; i++) {
                    result = result.substring(0, result.length() - 1);
                }
                mCardContentEdit.setText(result + '\n' + s.toString().charAt(s.length() - 1));
                mCardContentEdit.setSelection(mCardContentEdit.getText().length());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Mirrors every edit into the create-card fragment's preview, so setCreateCardFragment
            // must come before the first change.
            createCardFragment.contentPreview.setMainContent(s.toString());
            int length = 0;
            // Each character counts once, and each non-ASCII character adds one more. Example:
            // "a中" gives 1 + 2 = 3.
            for (int i = 0; i < s.toString().length(); i++) {
                if (!isAscii(s.toString().charAt(i))) {
                    length++;
                }
            }
            length += s.length();
            wordCount = length;
            mTxtCount.setText(formatCounter(wordCount));
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // LengthFilter counts plain characters, not the doubled units used in wordCount.
        lengthFilters[0] = new InputFilter.LengthFilter(maxLength);
        mCardContentEdit.setFilters(lengthFilters);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_create_card_overlay, container, false);
        // Views are bound before setupViews because it uses the bound fields.
        ButterKnife.bind(this, rootView);
        // Used later by dismiss to hide the soft keyboard.
        keyboardHelper = new KeyboardHelper(getContext());
        setupViews();
        return rootView;
    }

    private void setupViews() {
        // The overlay starts fully transparent.
        overlayView.setAlpha(0);
        if (sourceText != null && sourceText.getText().length() > 0) {
            mCardContentEdit.setText(sourceText.getText());
        }
        mTxtCount.setText(formatCounter(wordCount));
        // The watcher is added after the initial setText, so copying the source text neither runs
        // it nor changes wordCount.
        mCardContentEdit.addTextChangedListener(textWatcher);
        // Pre-draw listeners are called before each draw of the holder's view tree, so the holder
        // has already been laid out.
        mCardContentEditHolder.getViewTreeObserver().addOnPreDrawListener(new OverlayPreDrawListener(this));
        rootView.setOnClickListener(new OverlayClickListener(this));
    }

    /**
     * Returns 0 if the platform dimen is missing. The size is returned in pixels.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Gives the on-screen y of the holder's bottom edge minus half the root height. Above API 19,
     * half of the status bar height is subtracted too. Example: top 400, height 200, root 1000,
     * bar 50 gives 600 - 1050/2 = 75, and 100 on older versions. Before layout, both heights read
     * 0.
     */
    public int getTopOffset() {
        int[] location = new int[2];
        mCardContentEditHolder.getLocationOnScreen(location);
        int toSub = rootView.getHeight();
        if (Build.VERSION.SDK_INT > 19) {
            return location[1] + mCardContentEditHolder.getHeight() - (toSub + getStatusBarHeight()) / 2;
        } else {
            return location[1] + mCardContentEditHolder.getHeight() - toSub / 2;
        }
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public void setWordCount(int wordCount) {
        this.wordCount = wordCount;
    }

    public int getWordCount() {
        return wordCount;
    }


    public void setSourceViews(TextView sourceTextView, ViewGroup overlayView) {
        this.sourceText = sourceTextView;
        this.overlayView = overlayView;
    }

    public void setCreateCardFragment(CreateCardFragment createCardFragment) {
        this.createCardFragment = createCardFragment;
    }

    /**
     * Requires both setSourceViews and onCreateView to have run, since it writes to the source
     * text and hides the keyboard for the edit field.
     */
    public void dismiss() {
        sourceText.setText(mCardContentEdit.getText());
        keyboardHelper.hideKeyboard(mCardContentEdit);
        OverlayAnimator.animateDismiss(mCardContentEditHolder, mBg, mTxtCount, overlayView, new OverlayAnimationCallback(this));
    }

    public String getContent() {
        return mCardContentEdit.getText().toString();
    }

    /**
     * For example, 5 with a maximum of 16 gives "5/16".
     */
    private String formatCounter(int count) {
        return count + "/" + maxLength;
    }

    // Collects the column at which each explicit line break occurs, wrapping after width characters
    private List<Integer> computeLineBreaks(String source, int width) {
        List<Integer> breaks = new ArrayList<Integer>();
        int i = 0;
        for (char c : source.toCharArray()) {
            if (c != '\n') {
                i++;
                if (i >= width) {
                    i = 0;
                }
            } else {
                breaks.add(i);
                i = 0;
            }
        }
        return breaks;
    }

    /**
     * The number of '\n' characters in the current edit text, which the watcher uses to trim one
     * extra character per break.
     */
    final int countLines() {
        int count = 0;
        for (char c : mCardContentEdit.getText().toString().toCharArray()) {
            if (c == '\n') {
                ++count;
            }
        }
        return count;
    }


    /**
     * A char is unsigned, so c / 128 is 0 exactly for code units 0 to 127.
     */
    public boolean isAscii(char c) {
        if (c / 128 == 0) {
            return true;
        }
        return false;
    }

    // Display width in half-width units: non-ASCII counts double, a line break pads the line to 32
    public int measureLength(String word) {
        int length = 0;
        // Null input measures 0. The variable i tracks the column within a 32-unit line, and
        // length is the running total.
        if (word != null) {
            int i = 0;
            for (char c : word.toCharArray()) {
                length += 1;
                i += 1;
                if (!isAscii(c)) {
                    length += 1;
                    i += 1;
                }
                // Example "ab\n": after a and b, length is 2 and i is 2. The break raises both to
                // 3, then undoes its own unit and adds the rest of the line, so 32 - 2 + 2 = 32.
                if (c == '\n') {
                    i -= 1;
                    if (i < 0) {
                        i = 0;
                    }
                    length -= 1;
                    length = 32 - i + length;
                    i = 0;
                }
                // Reaching exactly 32 units starts a new line.
                if (i == 32) {
                    i = 0;
                }
            }
        }
        return length;
    }
}
