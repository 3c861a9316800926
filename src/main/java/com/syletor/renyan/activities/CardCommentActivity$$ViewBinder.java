/*
 * Connects CardCommentActivity's view fields and click handlers to the views of whatever source
 * the ButterKnife Finder searches. bind looks up each id with findRequiredView and casts the
 * result to the target field's declared type with castView. For four of the ids it also puts a
 * click listener on the view, built from this binder and the target. unbind later clears the field
 * references again.
 */
package com.syletor.renyan.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.syletor.renyan.R;

public class CardCommentActivity$$ViewBinder<T extends CardCommentActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The single view variable is reused for every lookup, so each castView and
        // setOnClickListener call acts on the view found just before it.
        View view;
        // findRequiredView throws when the id is absent, and its message includes the description
        // string. Every one of these ids must therefore exist in the bound source; the description
        // strings serve only those messages.
        view = (View) finder.findRequiredView(source, R.id.comment_content, "field 'mCommentContent'");
        target.mCommentContent = finder.castView(view, R.id.comment_content, "field 'mCommentContent'");
        view = (View) finder.findRequiredView(source, R.id.comments, "field 'mCommentsView'");
        target.mCommentsView = finder.castView(view, R.id.comments, "field 'mCommentsView'");
        view = (View) finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
        view = (View) finder.findRequiredView(source, R.id.progress, "field 'mProgress'");
        target.mProgress = finder.castView(view, R.id.progress, "field 'mProgress'");
        view = (View) finder.findRequiredView(source, R.id.sofa, "field 'mSofaHint'");
        target.mSofaHint = finder.castView(view, R.id.sofa, "field 'mSofaHint'");
        view = (View) finder.findRequiredView(source, R.id.comment_edit_holder, "field 'mCommentEditHolder'");
        target.mCommentEditHolder = finder.castView(view, R.id.comment_edit_holder, "field 'mCommentEditHolder'");
        view = (View) finder.findRequiredView(source, R.id.input_status, "field 'mHackInputView'");
        target.mHackInputView = finder.castView(view, R.id.input_status, "field 'mHackInputView'");
        view = (View) finder.findRequiredView(source, R.id.gesture_layout, "field 'mGestureLayout'");
        target.mGestureLayout = finder.castView(view, R.id.gesture_layout, "field 'mGestureLayout'");
        view = (View) finder.findRequiredView(source, R.id.subview_title, "field 'mSubViewTitle'");
        target.mSubViewTitle = finder.castView(view, R.id.subview_title, "field 'mSubViewTitle'");
        // This view is both stored in a field and given a click listener. The listener goes onto
        // the same View found here, after the cast.
        view = (View) finder.findRequiredView(source, R.id.transparent_layout, "field 'mTransparentLayout' and method 'finishActivity2'");
        target.mTransparentLayout = finder.castView(view, R.id.transparent_layout, "field 'mTransparentLayout'");
        ((View) view).setOnClickListener(new CardCommentFinishClickListener(this, target));
        view = (View) finder.findRequiredView(source, R.id.comment_content_layout, "field 'mCommentContentLayout'");
        target.mCommentContentLayout = finder.castView(view, R.id.comment_content_layout, "field 'mCommentContentLayout'");
        view = (View) finder.findRequiredView(source, R.id.subview_iv, "field 'mPullDownIV' and method 'finishActivity1'");
        target.mPullDownIV = finder.castView(view, R.id.subview_iv, "field 'mPullDownIV'");
        ((View) view).setOnClickListener(new CardCommentCloseClickListener(this, target));
        view = (View) finder.findRequiredView(source, R.id.send_btn, "field 'mSendBtn'");
        target.mSendBtn = finder.castView(view, R.id.send_btn, "field 'mSendBtn'");
        view = (View) finder.findRequiredView(source, R.id.bottom_text, "field 'hintText'");
        target.hintText = finder.castView(view, R.id.bottom_text, "field 'hintText'");
        // The last two ids get only a click listener and no field, so unbind has nothing to clear
        // for them.
        view = (View) finder.findRequiredView(source, R.id.subview_title_tv, "method 'skip2MainView'");
        ((View) view).setOnClickListener(new CardCommentSkipClickListener(this, target));
        view = (View) finder.findRequiredView(source, R.id.back, "method 'back'");
        ((View) view).setOnClickListener(new CardCommentBackClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        // Only the field references are dropped; the click listeners set in bind stay attached to
        // their views.
        target.mCommentContent = null;
        target.mCommentsView = null;
        target.mRefreshLayout = null;
        target.mProgress = null;
        target.mSofaHint = null;
        target.mCommentEditHolder = null;
        target.mHackInputView = null;
        target.mGestureLayout = null;
        target.mSubViewTitle = null;
        target.mTransparentLayout = null;
        target.mCommentContentLayout = null;
        target.mPullDownIV = null;
        target.mSendBtn = null;
        target.hintText = null;
    }
}
