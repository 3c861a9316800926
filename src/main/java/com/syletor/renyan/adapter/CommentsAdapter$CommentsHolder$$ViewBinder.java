/*
 * Fills a CommentsHolder's eight view fields from one comment row. `bind` looks up each required
 * view by its resource id in the source, then casts it to the type of the holder field. `unbind`
 * sets those same eight fields back to null, so the holder stops referencing the row's views.
 */
package com.syletor.renyan.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syletor.renyan.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CommentsAdapter$CommentsHolder$$ViewBinder<T extends CommentsAdapter.CommentsHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup passes a description that names the target field. The finder reports this
   * description when the id is missing from the layout or the view has the wrong type.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The same `view` variable is reused for every lookup. Each `findRequiredView`/`castView` pair
    // must use one id, so that the cast checks the view that was just found.
    view = (View) finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
    target.avatar = (CircleImageView) finder.castView(view, R.id.avatar, "field 'avatar'");
    view = (View) finder.findRequiredView(source, R.id.user_name, "field 'userName'");
    target.userName = (TextView) finder.castView(view, R.id.user_name, "field 'userName'");
    view = (View) finder.findRequiredView(source, R.id.timeline, "field 'timeline'");
    target.timeline = (TextView) finder.castView(view, R.id.timeline, "field 'timeline'");
    view = (View) finder.findRequiredView(source, R.id.like_num, "field 'likeNum'");
    target.likeNum = (TextView) finder.castView(view, R.id.like_num, "field 'likeNum'");
    view = (View) finder.findRequiredView(source, R.id.like, "field 'like'");
    target.like = (LinearLayout) finder.castView(view, R.id.like, "field 'like'");
    view = (View) finder.findRequiredView(source, R.id.comment_content, "field 'commentContent'");
    target.commentContent = (TextView) finder.castView(view, R.id.comment_content, "field 'commentContent'");
    view = (View) finder.findRequiredView(source, R.id.publisher_hint, "field 'publisherHint'");
    target.publisherHint = (TextView) finder.castView(view, R.id.publisher_hint, "field 'publisherHint'");
    view = (View) finder.findRequiredView(source, R.id.favor, "field 'favor'");
    target.favor = (ImageView) finder.castView(view, R.id.favor, "field 'favor'");
  }

  /**
   * Only the field references are cleared. Listeners and tags already set on the views stay on
   * them.
   */
  @Override public void unbind(T target) {
    target.avatar = null;
    target.userName = null;
    target.timeline = null;
    target.likeNum = null;
    target.like = null;
    target.commentContent = null;
    target.publisherHint = null;
    target.favor = null;
  }
}
