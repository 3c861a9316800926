/*
 * Connects AlbumCardsActivity's annotated view fields and click handlers to the views of a layout
 * through ButterKnife's Finder. bind looks up each view by resource id, casts it to the field's
 * declared type and stores it on the target, and for views with a handler attaches a
 * DebouncingOnClickListener that forwards the click to the target's method. unbind later clears
 * the same fields. bind must run after the layout exists in source, or the first lookup fails.
 */
package com.syletor.renyan.activities;

import android.view.View;

import com.syletor.renyan.R;

public class AlbumCardsActivity$$ViewBinder<T extends com.syletor.renyan.activities.AlbumCardsActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in field order, so a missing id stops binding at that view and leaves every later
   * field null. Views earlier in the list are already assigned when that happens.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the id is absent, and puts the quoted
    // description into the error message. castView performs the cast to the field's type.
    view = finder.findRequiredView(source, R.id.cards, "field 'mCardsView'");
    target.mCardsView = finder.castView(view, R.id.cards, "field 'mCardsView'");
    view = finder.findRequiredView(source, R.id.album_name, "field 'mAlbumName'");
    target.mAlbumName = finder.castView(view, R.id.album_name, "field 'mAlbumName'");
    view = finder.findRequiredView(source, R.id.viewed_count, "field 'mViewedCount'");
    target.mViewedCount = finder.castView(view, R.id.viewed_count, "field 'mViewedCount'");
    view = finder.findRequiredView(source, R.id.subscriber_count, "field 'mSubscriberCount'");
    target.mSubscriberCount = finder.castView(view, R.id.subscriber_count, "field 'mSubscriberCount'");
    // The description names both the field and the click method, so a missing view reports every
    // member that depends on it.
    view = finder.findRequiredView(source, R.id.no_card_hint, "field 'mNoCardHint' and method 'onNoCardHintClick'");
    target.mNoCardHint = finder.castView(view, R.id.no_card_hint, "field 'mNoCardHint'");
    // The debouncing listener drops extra clicks that arrive before the next frame. A double tap
    // therefore calls onNoCardHintClick once, which matters for handlers that start activities.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onNoCardHintClick();
        }
      });
    view = finder.findRequiredView(source, R.id.album_follow_text, "field 'album_follow_text'");
    target.album_follow_text = finder.castView(view, R.id.album_follow_text, "field 'album_follow_text'");
    view = finder.findRequiredView(source, R.id.album_follow_icon, "field 'album_follow_icon'");
    target.album_follow_icon = finder.castView(view, R.id.album_follow_icon, "field 'album_follow_icon'");
    view = finder.findRequiredView(source, R.id.choose, "field 'mChoose' and method 'startChoose'");
    target.mChoose = finder.castView(view, R.id.choose, "field 'mChoose'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.startChoose();
        }
      });
    view = finder.findRequiredView(source, R.id.delete, "field 'mDelete' and method 'delete'");
    target.mDelete = finder.castView(view, R.id.delete, "field 'mDelete'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.delete();
        }
      });
    view = finder.findRequiredView(source, R.id.floating_menu_container, "field 'mFloatingMenuContainer'");
    target.mFloatingMenuContainer = finder.castView(view, R.id.floating_menu_container, "field 'mFloatingMenuContainer'");
    view = finder.findRequiredView(source, R.id.card_base_layout, "field 'mBaseLayout'");
    // The field is declared as plain View, so the looked-up view is stored without a castView
    // step.
    target.mBaseLayout = view;
    view = finder.findRequiredView(source, R.id.publisher_photo, "field 'mPublisherPhoto' and method 'skip2PublisherActivity'");
    target.mPublisherPhoto = finder.castView(view, R.id.publisher_photo, "field 'mPublisherPhoto'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.skip2PublisherActivity();
        }
      });
    view = finder.findRequiredView(source, R.id.album_cover_bg, "field 'mAlbumCoverBg'");
    target.mAlbumCoverBg = finder.castView(view, R.id.album_cover_bg, "field 'mAlbumCoverBg'");
    view = finder.findRequiredView(source, R.id.album_punch_precess, "field 'punchProcessContainer' and method 'onPunchProcessClick'");
    // The id string is spelled album_punch_precess here and in the activity's @Bind, and both must
    // match the layout's id exactly.
    target.punchProcessContainer = finder.castView(view, R.id.album_punch_precess, "field 'punchProcessContainer'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onPunchProcessClick();
        }
      });
    view = finder.findRequiredView(source, R.id.album_follow_holder, "field 'followContainer' and method 'onClickFolowButton'");
    target.followContainer = finder.castView(view, R.id.album_follow_holder, "field 'followContainer'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickFolowButton();
        }
      });
    view = finder.findRequiredView(source, R.id.album_share_holder, "field 'shareContainer' and method 'onClickShareButton'");
    target.shareContainer = finder.castView(view, R.id.album_share_holder, "field 'shareContainer'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickShareButton();
        }
      });
    view = finder.findRequiredView(source, R.id.album_publish_holder, "field 'publishContainer'");
    target.publishContainer = finder.castView(view, R.id.album_publish_holder, "field 'publishContainer'");
    view = finder.findRequiredView(source, R.id.album_edit_holder, "field 'editContainer' and method 'onEditHolderClicked'");
    target.editContainer = finder.castView(view, R.id.album_edit_holder, "field 'editContainer'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // Only this handler and the viewList and back handlers receive the clicked view; the
          // other handlers take no arguments.
          target.onEditHolderClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.normal_album_info, "field 'normalAlbumInfo'");
    target.normalAlbumInfo = finder.castView(view, R.id.normal_album_info, "field 'normalAlbumInfo'");
    view = finder.findRequiredView(source, R.id.punch_info_container, "field 'punchInfoContainer'");
    target.punchInfoContainer = finder.castView(view, R.id.punch_info_container, "field 'punchInfoContainer'");
    view = finder.findRequiredView(source, R.id.punch_button, "field 'punchButton' and method 'onPuncnButtonClick'");
    target.punchButton = finder.castView(view, R.id.punch_button, "field 'punchButton'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onPuncnButtonClick();
        }
      });
    view = finder.findRequiredView(source, R.id.punch_time_text, "field 'punchTimeText'");
    target.punchTimeText = finder.castView(view, R.id.punch_time_text, "field 'punchTimeText'");
    view = finder.findRequiredView(source, R.id.punch_money_text, "field 'punchMoneyText'");
    target.punchMoneyText = finder.castView(view, R.id.punch_money_text, "field 'punchMoneyText'");
    view = finder.findRequiredView(source, R.id.punch_times_text, "field 'punchTimesText'");
    target.punchTimesText = finder.castView(view, R.id.punch_times_text, "field 'punchTimesText'");
    // The subscriber block has no field on the target, so only the click listener is set and
    // nothing is assigned.
    view = finder.findRequiredView(source, R.id.subscriber_block, "method 'viewList'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.viewList(p0);
        }
      });
    // The back view is used only for its click and is not stored on the target.
    view = finder.findRequiredView(source, R.id.back, "method 'back'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.back(p0);
        }
      });
  }

  /**
   * Clears every field set in bind so the activity no longer holds the views. The click listeners
   * attached in bind stay on the views themselves, and the two views bound without fields are not
   * touched here.
   */
  @Override public void unbind(T target) {
    target.mCardsView = null;
    target.mAlbumName = null;
    target.mViewedCount = null;
    target.mSubscriberCount = null;
    target.mNoCardHint = null;
    target.album_follow_text = null;
    target.album_follow_icon = null;
    target.mChoose = null;
    target.mDelete = null;
    target.mFloatingMenuContainer = null;
    target.mBaseLayout = null;
    target.mPublisherPhoto = null;
    target.mAlbumCoverBg = null;
    target.punchProcessContainer = null;
    target.followContainer = null;
    target.shareContainer = null;
    target.publishContainer = null;
    target.editContainer = null;
    target.normalAlbumInfo = null;
    target.punchInfoContainer = null;
    target.punchButton = null;
    target.punchTimeText = null;
    target.punchMoneyText = null;
    target.punchTimesText = null;
  }
}
