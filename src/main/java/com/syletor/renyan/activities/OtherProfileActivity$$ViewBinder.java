/*
 * Connects OtherProfileActivity's view fields and click handlers to the views of its layout. bind
 * looks up each view id in source through the Finder, casts the view to the field's type and
 * stores it on the target. It also attaches debounced click listeners that forward to the
 * activity's methods, and unbind later clears the stored fields. bind needs the layout to be in
 * place already, which is why the activity calls ButterKnife.bind(this) right after
 * setContentView.
 */
package com.syletor.renyan.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syletor.renyan.R;
import com.syletor.renyan.views.ExpandableLayout;
import com.syletor.renyan.views.floatingmenu.FloatingMenu;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The type parameter lets one binder serve OtherProfileActivity or any subclass, since it only
 * touches members declared on OtherProfileActivity.
 */
public class OtherProfileActivity$$ViewBinder<T extends OtherProfileActivity>
    implements ButterKnife.ViewBinder<T> {

  /**
   * source is the object whose view tree is searched. The quoted descriptions only appear in the
   * error thrown when an id is missing or has the wrong view type, so every lookup here fails at
   * bind time instead of leaving a field null.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The avatar is both a field and a click target, so the found view is kept in the local to
    // receive the listener after it is cast and stored.
    view = finder.findRequiredView(source, R.id.avatar, "field 'mAvatar' and method 'onAvatarClick'");
    target.mAvatar = finder.castView(view, R.id.avatar, "field 'mAvatar'");
    // DebouncingOnClickListener ignores further clicks until the main thread's next pass, so a
    // quick double tap opens the image viewer only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // target is final so the anonymous listener can capture it. The clicked view is passed
        // through because onAvatarClick reads its size and screen position.
        target.onAvatarClick(p0);
      }
    });
    target.mAboutMe = finder.castView(finder.findRequiredView(source, R.id.self_introduce, "field 'mAboutMe'"), R.id.self_introduce, "field 'mAboutMe'");
    target.mViewedCount = finder.castView(finder.findRequiredView(source, R.id.viewed_count, "field 'mViewedCount'"), R.id.viewed_count, "field 'mViewedCount'");
    target.mSubscriberCount = finder.castView(finder.findRequiredView(source, R.id.subscriber_count, "field 'mSubscriberCount'"), R.id.subscriber_count, "field 'mSubscriberCount'");
    target.publishCount = finder.castView(finder.findRequiredView(source, R.id.publish_count, "field 'publishCount'"), R.id.publish_count, "field 'publishCount'");
    target.mUserName = finder.castView(finder.findRequiredView(source, R.id.user_name, "field 'mUserName'"), R.id.user_name, "field 'mUserName'");
    target.mExpandableLayout = finder.castView(finder.findRequiredView(source, R.id.expandable_layout, "field 'mExpandableLayout'"), R.id.expandable_layout, "field 'mExpandableLayout'");
    target.mAlbums = finder.castView(finder.findRequiredView(source, R.id.albums, "field 'mAlbums'"), R.id.albums, "field 'mAlbums'");
    target.mFloatingMenu = finder.castView(finder.findRequiredView(source, R.id.floating_menu, "field 'mFloatingMenu'"), R.id.floating_menu, "field 'mFloatingMenu'");
    target.mTrigger = finder.castView(finder.findRequiredView(source, R.id.trigger, "field 'mTrigger'"), R.id.trigger, "field 'mTrigger'");
    target.mSysMsg = finder.castView(finder.findRequiredView(source, R.id.sys_info, "field 'mSysMsg'"), R.id.sys_info, "field 'mSysMsg'");
    target.mChatMsg = finder.castView(finder.findRequiredView(source, R.id.message, "field 'mChatMsg'"), R.id.message, "field 'mChatMsg'");
    target.albumsIcon = finder.castView(finder.findRequiredView(source, R.id.his_albums_icon, "field 'albumsIcon'"), R.id.his_albums_icon, "field 'albumsIcon'");
    target.bgImage = finder.castView(finder.findRequiredView(source, R.id.bg, "field 'bgImage'"), R.id.bg, "field 'bgImage'");
    target.albumName = finder.castView(finder.findRequiredView(source, R.id.album_name, "field 'albumName'"), R.id.album_name, "field 'albumName'");
    target.albumAbout = finder.castView(finder.findRequiredView(source, R.id.album_about, "field 'albumAbout'"), R.id.album_about, "field 'albumAbout'");
    target.tv_friend_state = finder.castView(finder.findRequiredView(source, R.id.friend_state_text, "field 'tv_friend_state'"), R.id.friend_state_text, "field 'tv_friend_state'");
    target.add_friend = finder.castView(finder.findRequiredView(source, R.id.add_friend, "field 'add_friend'"), R.id.add_friend, "field 'add_friend'");
    target.iv_sex = finder.castView(finder.findRequiredView(source, R.id.iv_sex, "field 'iv_sex'"), R.id.iv_sex, "field 'iv_sex'");
    // This container has no field, only two handlers, and each click runs addfriend first and
    // addOrCancelFriend second, in that fixed order.
    view = finder.findRequiredView(source, R.id.add_friend_container, "method 'addfriend' and method 'addOrCancelFriend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.addfriend();
        target.addOrCancelFriend();
      }
    });
    // The remaining click targets are looked up only to attach listeners and are never stored on
    // the target, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.message_container, "method 'message'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.message();
      }
    });
    view = finder.findRequiredView(source, R.id.back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // back receives the clicked view, but only forwards to onBackPressed.
        target.back(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.operation, "method 'operation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.operation();
      }
    });
    view = finder.findRequiredView(source, R.id.his_albums_text, "method 'transform'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.transform();
      }
    });
  }

  /**
   * Nulls the 19 fields that bind stored so the activity stops referencing its views. The click
   * listeners attached in bind stay on the views and are not removed here.
   */
  @Override public void unbind(T target) {
    target.mAvatar = null;
    target.mAboutMe = null;
    target.mViewedCount = null;
    target.mSubscriberCount = null;
    target.publishCount = null;
    target.mUserName = null;
    target.mExpandableLayout = null;
    target.mAlbums = null;
    target.mFloatingMenu = null;
    target.mTrigger = null;
    target.mSysMsg = null;
    target.mChatMsg = null;
    target.albumsIcon = null;
    target.bgImage = null;
    target.albumName = null;
    target.albumAbout = null;
    target.tv_friend_state = null;
    target.add_friend = null;
    target.iv_sex = null;
  }
}
