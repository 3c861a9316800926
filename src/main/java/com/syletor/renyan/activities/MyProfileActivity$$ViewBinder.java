/*
 * Connects MyProfileActivity to its layout: it looks up nineteen required views, casts each to its
 * field type and stores it, then attaches click handlers to seven views. Every lookup fails if its
 * id is absent, so the layout must contain each id used here. The avatar view both fills a field
 * and gets a click handler, and three header views share one handler that tells them apart by id.
 * unbind resets the fields afterwards.
 */
package com.syletor.renyan.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.syletor.renyan.R;

public class MyProfileActivity$$ViewBinder<T extends com.syletor.renyan.activities.MyProfileActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair below finds a view by id and casts it; the quoted string only labels the binding
    // in an error message.
    view = finder.findRequiredView(source, R.id.user_name, "field 'mUserName'");
    target.mUserName = finder.castView(view, R.id.user_name, "field 'mUserName'");
    view = finder.findRequiredView(source, R.id.self_introduce, "field 'mAboutMe'");
    target.mAboutMe = finder.castView(view, R.id.self_introduce, "field 'mAboutMe'");
    view = finder.findRequiredView(source, R.id.viewed_count, "field 'mViewedCount'");
    target.mViewedCount = finder.castView(view, R.id.viewed_count, "field 'mViewedCount'");
    view = finder.findRequiredView(source, R.id.subscriber_count, "field 'mSubscriberCount'");
    target.mSubscriberCount = finder.castView(view, R.id.subscriber_count, "field 'mSubscriberCount'");
    view = finder.findRequiredView(source, R.id.publish_count, "field 'publishCount'");
    target.publishCount = finder.castView(view, R.id.publish_count, "field 'publishCount'");
    // The description names both bindings, so a missing avatar id reports the field and the method
    // together; the same view object then receives the click listener below.
    view = finder.findRequiredView(source, R.id.avatar, "field 'mAvatar' and method 'onAvatarClick'");
    target.mAvatar = finder.castView(view, R.id.avatar, "field 'mAvatar'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onAvatarClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.indicator, "field 'mIndicator'");
    target.mIndicator = finder.castView(view, R.id.indicator, "field 'mIndicator'");
    view = finder.findRequiredView(source, R.id.albums, "field 'mAlbumsView'");
    target.mAlbumsView = finder.castView(view, R.id.albums, "field 'mAlbumsView'");
    view = finder.findRequiredView(source, R.id.expandable_layout, "field 'mExpandableLayout'");
    target.mExpandableLayout = finder.castView(view, R.id.expandable_layout, "field 'mExpandableLayout'");
    view = finder.findRequiredView(source, R.id.floating_menu, "field 'mFloatingMenu'");
    target.mFloatingMenu = finder.castView(view, R.id.floating_menu, "field 'mFloatingMenu'");
    view = finder.findRequiredView(source, R.id.trigger, "field 'mTrigger'");
    target.mTrigger = finder.castView(view, R.id.trigger, "field 'mTrigger'");
    view = finder.findRequiredView(source, R.id.sys_info, "field 'mSysMsg'");
    target.mSysMsg = finder.castView(view, R.id.sys_info, "field 'mSysMsg'");
    view = finder.findRequiredView(source, R.id.message, "field 'mChatMsg'");
    target.mChatMsg = finder.castView(view, R.id.message, "field 'mChatMsg'");
    view = finder.findRequiredView(source, R.id.my_albums_icon, "field 'albumsIcon'");
    target.albumsIcon = finder.castView(view, R.id.my_albums_icon, "field 'albumsIcon'");
    view = finder.findRequiredView(source, R.id.my_favors_icon, "field 'favorIcon'");
    target.favorIcon = finder.castView(view, R.id.my_favors_icon, "field 'favorIcon'");
    view = finder.findRequiredView(source, R.id.album_name, "field 'albumName'");
    target.albumName = finder.castView(view, R.id.album_name, "field 'albumName'");
    view = finder.findRequiredView(source, R.id.album_about, "field 'albumAbout'");
    target.albumAbout = finder.castView(view, R.id.album_about, "field 'albumAbout'");
    view = finder.findRequiredView(source, R.id.bg, "field 'bgImage'");
    target.bgImage = finder.castView(view, R.id.bg, "field 'bgImage'");
    view = finder.findRequiredView(source, R.id.iv_sex, "field 'iv_sex'");
    target.iv_sex = finder.castView(view, R.id.iv_sex, "field 'iv_sex'");
    // The wallet and operation handlers take no argument, so the clicked view is dropped; back and
    // headerClick receive it.
    view = finder.findRequiredView(source, R.id.wallet, "method 'onWallet'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onWallet();
      }
    });
    view = finder.findRequiredView(source, R.id.back, "method 'back'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.back(v);
      }
    });
    // my_albums, my_favors and my_collections each get their own listener, but all three call
    // headerClick, which switches on the clicked view's id.
    view = finder.findRequiredView(source, R.id.my_albums, "method 'headerClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.headerClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.my_favors, "method 'headerClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.headerClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.my_collections, "method 'headerClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.headerClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.operation, "method 'operation'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.operation();
      }
    });
  }

  /**
   * Only the nineteen fields are cleared; the seven click listeners remain set on their views.
   */
  @Override public void unbind(T target) {
    target.mUserName = null;
    target.mAboutMe = null;
    target.mViewedCount = null;
    target.mSubscriberCount = null;
    target.publishCount = null;
    target.mAvatar = null;
    target.mIndicator = null;
    target.mAlbumsView = null;
    target.mExpandableLayout = null;
    target.mFloatingMenu = null;
    target.mTrigger = null;
    target.mSysMsg = null;
    target.mChatMsg = null;
    target.albumsIcon = null;
    target.favorIcon = null;
    target.albumName = null;
    target.albumAbout = null;
    target.bgImage = null;
    target.iv_sex = null;
  }
}
