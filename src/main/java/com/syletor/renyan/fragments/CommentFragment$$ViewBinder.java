/*
 * Looks up the six views of a CommentFragment's layout by resource id and stores them in its
 * package-visible fields, then sets those fields back to null on unbind. The fragment calls
 * ButterKnife.bind(this, view), which runs bind, so the fields can be used only after that call
 * returns.
 */
package com.syletor.renyan.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.syletor.renyan.R;

public class CommentFragment$$ViewBinder<T extends CommentFragment> implements ButterKnife.ViewBinder<T> {
   /**
    * Each view is fetched with findRequiredView, which fails when the id is missing from the
    * layout, and is then cast to the field's declared type. The description string names the field
    * in that failure message.
    */
   @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
      View view;
      view = finder.findRequiredView(source, R.id.comment_content, "field 'mCommentContent'");
      target.mCommentContent = finder.castView(view, R.id.comment_content, "field 'mCommentContent'");
      view = finder.findRequiredView(source, R.id.comments, "field 'mCommentsView'");
      target.mCommentsView = finder.castView(view, R.id.comments, "field 'mCommentsView'");
      view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
      target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
      view = finder.findRequiredView(source, R.id.progress, "field 'mProgress'");
      target.mProgress = finder.castView(view, R.id.progress, "field 'mProgress'");
      view = finder.findRequiredView(source, R.id.sofa, "field 'mSofaHint'");
      target.mSofaHint = finder.castView(view, R.id.sofa, "field 'mSofaHint'");
      view = finder.findRequiredView(source, R.id.input_status, "field 'mHackInputView'");
      target.mHackInputView = finder.castView(view, R.id.input_status, "field 'mHackInputView'");
   }

   /**
    * Drops every bound reference, so the fragment no longer holds the old view hierarchy after its
    * view is gone.
    */
   @Override public void unbind(T target) {
      target.mCommentContent = null;
      target.mCommentsView = null;
      target.mRefreshLayout = null;
      target.mProgress = null;
      target.mSofaHint = null;
      target.mHackInputView = null;
   }
}
