/*
 * Binds ten views of the detail activity's layout to its package-visible fields, and clears them
 * again. bind looks up each id in source through the finder as a required view, then casts it to
 * the field's type. unbind sets the same ten fields to null, so bind must run before the fields
 * are used and unbind once the views are no longer needed.
 */
package com.syletor.renyan.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.syletor.renyan.R;
import com.syletor.renyan.views.floatingmenu.FloatingMenu;
import com.syletor.renyan.views.frameviewpager.FrameViewPager;

/**
 * The bound on T lets one binder serve the activity and any subclass of it, since every field is
 * reached through target.
 */
public class DynamaticCardDetailActivity$$ViewBinder<T extends DynamaticCardDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each lookup passes a description of the field, so that a failed required lookup or a
        // failed cast can name the field involved.
        target.mFloatingMenu = finder.castView(
                (View) finder.findRequiredView(source, R.id.floating_menu, "field 'mFloatingMenu'"),
                R.id.floating_menu, "field 'mFloatingMenu'");
        target.mTrigger = finder.castView(
                (View) finder.findRequiredView(source, R.id.trigger, "field 'mTrigger'"),
                R.id.trigger, "field 'mTrigger'");
        target.iv_frame_anim = finder.castView(
                (View) finder.findRequiredView(source, R.id.iv_frame_anim, "field 'iv_frame_anim'"),
                R.id.iv_frame_anim, "field 'iv_frame_anim'");
        target.iv_frame_disused_anim = finder.castView(
                (View) finder.findRequiredView(source, R.id.iv_frame_disused_anim, "field 'iv_frame_disused_anim'"),
                R.id.iv_frame_disused_anim, "field 'iv_frame_disused_anim'");
        target.mSysMsg = finder.castView(
                (View) finder.findRequiredView(source, R.id.sys_info, "field 'mSysMsg'"),
                R.id.sys_info, "field 'mSysMsg'");
        target.mChatMsg = finder.castView(
                (View) finder.findRequiredView(source, R.id.message, "field 'mChatMsg'"),
                R.id.message, "field 'mChatMsg'");
        target.mFrameViewPager = finder.castView(
                (View) finder.findRequiredView(source, R.id.frame_view_pager, "field 'mFrameViewPager'"),
                R.id.frame_view_pager, "field 'mFrameViewPager'");
        target.mRestHint = finder.castView(
                (View) finder.findRequiredView(source, R.id.rest_hint, "field 'mRestHint'"),
                R.id.rest_hint, "field 'mRestHint'");
        target.mBaseLayout = finder.castView(
                (View) finder.findRequiredView(source, R.id.card_base_layout, "field 'mBaseLayout'"),
                R.id.card_base_layout, "field 'mBaseLayout'");
        target.mContentContainer = finder.castView(
                (View) finder.findRequiredView(source, R.id.content_container, "field 'mContentContainer'"),
                R.id.content_container, "field 'mContentContainer'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every bound field drops the activity's references to its view tree; the activity
        // triggers this through ButterKnife.unbind in onDestroy.
        target.mFloatingMenu = null;
        target.mTrigger = null;
        target.iv_frame_anim = null;
        target.iv_frame_disused_anim = null;
        target.mSysMsg = null;
        target.mChatMsg = null;
        target.mFrameViewPager = null;
        target.mRestHint = null;
        target.mBaseLayout = null;
        target.mContentContainer = null;
    }
}
