package com.syletor.renyan.views.widgets;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * The list of an editor's rows: a tap on the empty space below the last row puts the cursor into
 * the last row when that row is a text field.
 */
public class TouchyRecyclerView extends RecyclerView {

    public TouchyRecyclerView(Context context) {
        super(context);
    }

    public TouchyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_UP && getChildCount() > 0) {
            View last = getChildAt(getChildCount() - 1);
            if (e.getY() > last.getBottom()) {
                EditText edit = last instanceof EditText ? (EditText) last : (EditText) last.findViewById(com.syletor.renyan.R.id.edit);
                if (edit != null) {
                    edit.requestFocus();
                    edit.setSelection(edit.getText().length());
                }
            }
        }
        return super.onTouchEvent(e);
    }
}
