/*
 * Builds a dialog from the common_dialog layout with a title, message, two text buttons and a
 * checkbox, configured through chained setters and then shown. The button setters wrap the
 * caller's listener so that a click runs it and then dismisses the dialog. The checkbox setter
 * only forwards changes. The Dialog field is package-visible, so the wrapper classes can dismiss
 * it.
 */
package com.syletor.renyan.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syletor.renyan.R;
import com.syletor.renyan.util.ScreenUtils;

public class CommonDialog {
    private Context context;
    private TextView titleView;
    private TextView messageView;
    private TextView positiveButton;
    private TextView negativeButton;
    private CheckBox checkBox;
    Dialog dialog;

    public CommonDialog(Context context) {
        this.context = context;
        init();
    }

    /**
     * Also called from the constructor; calling it again inflates a fresh layout and replaces
     * every view reference and the Dialog, dropping text and listeners set before.
     */
    public CommonDialog init() {
        View view = LayoutInflater.from(context).inflate(R.layout.common_dialog, null);
        titleView = (TextView) view.findViewById(R.id.dialog_title);
        messageView = (TextView) view.findViewById(R.id.dialog_msg);
        negativeButton = (TextView) view.findViewById(R.id.left_button);
        positiveButton = (TextView) view.findViewById(R.id.right_button);
        checkBox = (CheckBox) view.findViewById(R.id.checkbox);

        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);

        // Width is 85% of the screen, so 1080 px gives 918; height wraps the content.
        view.setLayoutParams(new FrameLayout.LayoutParams((int) (ScreenUtils.getScreenWidth(context) * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public CommonDialog setTitle(String title) {
        // A null title falls back to the app name; an empty string is shown as is.
        if (title == null) {
            titleView.setText(R.string.app_name);
        } else {
            titleView.setText(title);
        }
        return this;
    }

    public CommonDialog setMessage(String message) {
        // Only an exact empty string gets the placeholder text; null is passed straight to
        // setText.
        if ("".equals(message)) {
            messageView.setText(R.string.dialog_no_msg);
        } else {
            messageView.setText(message);
        }
        return this;
    }

    public CommonDialog setPositiveButton(String text, View.OnClickListener listener) {
        // An empty label becomes the confirm string; a null listener means a click only dismisses.
        if ("".equals(text)) {
            positiveButton.setText(R.string.confirm);
        } else {
            positiveButton.setText(text);
        }
        positiveButton.setOnClickListener(new ConfirmClickListener(this, listener));
        return this;
    }

    public CommonDialog setPositiveTextColor(int color) {
        positiveButton.setTextColor(color);
        return this;
    }

    /**
     * Not chainable; setOnClickListener makes a view clickable again, so this only lasts if called
     * after setPositiveButton.
     */
    public void setPositiveClickable(boolean canClick) {
        positiveButton.setClickable(canClick);
    }

    public CommonDialog setNegativeButton(String text, View.OnClickListener listener) {
        if ("".equals(text)) {
            negativeButton.setText(R.string.cancel);
        } else {
            negativeButton.setText(text);
        }

        negativeButton.setOnClickListener(new CancelClickListener(this, listener));
        return this;
    }

    /**
     * Makes the checkbox visible; the listener must be non-null because the wrapper calls it
     * unchecked.
     */
    public CommonDialog setCheckBox(String text, CompoundButton.OnCheckedChangeListener listener) {
        checkBox.setVisibility(View.VISIBLE);
        checkBox.setText(text);
        checkBox.setOnCheckedChangeListener(new CheckChangedListener(this, listener));
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        this.dialog.dismiss();
    }


}
