/*
 * Attaches PunchTagDetailActivity's title and list views to its fields and gives the back and
 * create_album views click listeners built from this binder and the target. unbind nulls only the
 * two fields, since the clickable views are not stored.
 */
package com.syletor.renyan.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syletor.renyan.R;

// Generated code from Butter Knife. Do not modify!
public class PunchTagDetailActivity$$ViewBinder<T extends PunchTagDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.punch_content_list, "field 'punchContentList'");
    target.punchContentList = finder.castView(view, R.id.punch_content_list, "field 'punchContentList'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    // Views used only for clicks are still looked up as required, so a missing id fails here even
    // though nothing is stored.
    view = finder.findRequiredView(source, R.id.back, "method 'onClickBack'");
    view.setOnClickListener(new PunchTagDetailBackClickListener(this, target));
    view = finder.findRequiredView(source, R.id.create_album, "method 'conClickCreateAlbum'");
    view.setOnClickListener(new PunchTagDetailCreateAlbumClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.punchContentList = null;
    target.title = null;
  }
}
