/*
 * Wraps a Dialog built from the loading_dialog layout, 80% of the screen wide, with one message
 * line and cancelable off by default. Callers construct it, may set a message or cancelability,
 * then show and later dismiss it.
 */
package com.syletor.renyan.views.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syletor.renyan.R;
import com.syletor.renyan.util.ScreenUtils;

public class LoadingDialog {
    private Context context;
    private TextView textView;
    private Dialog dialog;

    public LoadingDialog(Context context) {
        this.context = context;
        init();
    }

    /**
     * Each call rebuilds the view and Dialog, discarding a set message and resetting cancelable to
     * false.
     */
    public LoadingDialog init() {
        View view = LayoutInflater.from(context).inflate(R.layout.loading_dialog, null);
        textView = (TextView) view.findViewById(R.id.loading_text);

        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setCancelable(false);
        dialog.setContentView(view);

        view.setLayoutParams(new FrameLayout.LayoutParams((int) (ScreenUtils.getScreenWidth(context) * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public LoadingDialog setMessage(String msg) {
        // An empty string gets the default loading text; null goes straight to setText.
        if ("".equals(msg)) {
            textView.setText(R.string.loading_default_msg);
        } else {
            textView.setText(msg);
        }
        return this;
    }

    /**
     * Cancelable dialogs can be closed with the back key; this acts on the current Dialog only, so
     * a later init call resets it.
     */
    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        this.dialog.dismiss();
    }
}
