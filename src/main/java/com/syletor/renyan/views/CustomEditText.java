/*
 * An EditText that attaches a TextChangeWatcher, built with this view, in each of its
 * constructors. Every overridden method only calls EditText's own version, so the watcher is the
 * only added behaviour.
 */
package com.syletor.renyan.views;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.MovementMethod;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

public class CustomEditText extends EditText {
    /**
     * Field initializers run after the EditText constructor returns, so text set from XML
     * attributes during construction is applied before the watcher is attached and never reaches
     * it.
     */
    TextWatcher watcher = new TextChangeWatcher(this);

    public CustomEditText(Context context) {
        super(context);
        this.addTextChangedListener(this.watcher);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.addTextChangedListener(watcher);
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.addTextChangedListener(watcher);
    }

    /**
     * This and each override below only call the superclass method.
     */
    @Override
    public void extendSelection(int index) {
        super.extendSelection(index);
    }

    @Override
    public CharSequence getAccessibilityClassName() {
        return super.getAccessibilityClassName();
    }

    @Override
    protected boolean getDefaultEditable() {
        return super.getDefaultEditable();
    }

    @Override
    protected MovementMethod getDefaultMovementMethod() {
        return super.getDefaultMovementMethod();
    }

    @Override
    public Editable getText() {
        return super.getText();
    }

    @Override
    public void selectAll() {
        super.selectAll();
    }

    @Override
    public void setSelection(int index) {
        super.setSelection(index);
    }

    @Override
    public void setSelection(int start, int stop) {
        super.setSelection(start, stop);
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);
    }
}
