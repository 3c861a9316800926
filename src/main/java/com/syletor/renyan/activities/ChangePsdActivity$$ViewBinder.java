/*
 * Wires the change-password screen's views and click handlers into a ChangePsdActivity. bind looks
 * up each view by id in the inflated layout and stores it in the matching activity field. It
 * attaches listeners for the get-code, back and confirm buttons, and unbind clears the stored
 * fields.
 */
package com.syletor.renyan.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syletor.renyan.R;

public class ChangePsdActivity$$ViewBinder<T extends ChangePsdActivity>
    implements butterknife.ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView throws if the id is absent from the layout, and the description string
        // names the field in that error; castView likewise fails if the view is not of the field's
        // type.
        view = finder.findRequiredView(source, R.id.tel_num, "field 'mTelNum'");
        target.mTelNum = finder.castView(view, R.id.tel_num, "field 'mTelNum'");
        view = finder.findRequiredView(source, R.id.code, "field 'mCode'");
        target.mCode = finder.castView(view, R.id.code, "field 'mCode'");
        view = finder.findRequiredView(source, R.id.new_psd, "field 'mNewPsd'");
        target.mNewPsd = finder.castView(view, R.id.new_psd, "field 'mNewPsd'");
        view = finder.findRequiredView(source, R.id.get_key, "field 'mGetKey' and method 'getKey'");
        target.mGetKey = finder.castView(view, R.id.get_key, "field 'mGetKey'");
        view.setOnClickListener(new ChangePsdGetKeyClickListener(this, target));
        view = finder.findRequiredView(source, R.id.back, "method 'back'");
        view.setOnClickListener(new ChangePsdBackClickListener(this, target));
        view = finder.findRequiredView(source, R.id.confirm, "method 'confirm'");
        view.setOnClickListener(new ChangePsdConfirmClickListener(this, target));
    }

    /**
     * Only the view fields are cleared; the click listeners set in bind remain on the views.
     */
    @Override public void unbind(T target) {
        target.mTelNum = null;
        target.mCode = null;
        target.mNewPsd = null;
        target.mGetKey = null;
    }
}
