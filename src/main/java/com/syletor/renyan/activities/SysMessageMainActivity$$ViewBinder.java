/*
 * Connects SysMessageMainActivity to its layout: bind casts the four count views into the target's
 * TextView fields and sets click listeners on the back button and on the favor, comment, subscribe
 * and notification rows, each with its own listener instance. unbind clears only the four count
 * fields, so the listeners stay on their views. Every lookup is required, so a layout missing any
 * of these nine ids fails at bind time.
 */
package com.syletor.renyan.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.syletor.renyan.R;

public class SysMessageMainActivity$$ViewBinder<T extends SysMessageMainActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // The description string appears in the error raised when the id is missing.
        view = finder.findRequiredView(source, R.id.favor_count, "field 'mFavorCount'");
        target.mFavorCount = finder.castView(view, R.id.favor_count, "field 'mFavorCount'");
        view = finder.findRequiredView(source, R.id.comment_count, "field 'mCommentCount'");
        target.mCommentCount = finder.castView(view, R.id.comment_count, "field 'mCommentCount'");
        view = finder.findRequiredView(source, R.id.subscribe_count, "field 'mSubscribeCount'");
        target.mSubscribeCount = finder.castView(view, R.id.subscribe_count, "field 'mSubscribeCount'");
        view = finder.findRequiredView(source, R.id.notification_count, "field 'mNotificationCount'");
        target.mNotificationCount = finder.castView(view, R.id.notification_count, "field 'mNotificationCount'");
        view = finder.findRequiredView(source, R.id.back, "method 'back'");
        view.setOnClickListener(new SysMessageBackClickListener(this, target));
        // The four row listeners correspond to the target's jumpToOperation, which picks the
        // destination screen from the clicked view's id, so these ids and the switch there must
        // agree.
        view = finder.findRequiredView(source, R.id.favor, "method 'jumpToOperation'");
        view.setOnClickListener(new SysMessageJumpOperationClickListener(this, target));
        view = finder.findRequiredView(source, R.id.comment, "method 'jumpToOperation'");
        view.setOnClickListener(new SysMessageJumpOperationAltClickListener(this, target));
        view = finder.findRequiredView(source, R.id.subscribe, "method 'jumpToOperation'");
        view.setOnClickListener(new SysMessageJumpOperationExtraClickListener(this, target));
        view = finder.findRequiredView(source, R.id.notification, "method 'jumpToOperation'");
        view.setOnClickListener(new SysMessageJumpOperationLastClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        target.mFavorCount = null;
        target.mCommentCount = null;
        target.mSubscribeCount = null;
        target.mNotificationCount = null;
    }
}
