/*
 * Connects SettingActivity to its inflated layout. bind looks up each required view by id, stores
 * the switch and the version label in the target's fields, and attaches a separate click-listener
 * object to the switch and to each of the eight action rows, each one built from this binder and
 * the target. unbind clears only the two fields.
 */
package com.syletor.renyan.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rey.material.widget.Switch;
import com.syletor.renyan.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each description string names the binding so that findRequiredView can report which one
        // failed when the id is absent. The toggle switch is both a field and a click target, so
        // the same view is cast and then given a listener.
        view = finder.findRequiredView(source, R.id.toggle_switch, "field 'mPushSwitch' and method 'onItemClick'");
        target.mPushSwitch = finder.castView(view, R.id.toggle_switch, "field 'mPushSwitch'");
        view.setOnClickListener(new SettingItemClickListener(this,target));
        view = finder.findRequiredView(source, R.id.tv_version, "field 'tv_version'");
        target.tv_version = finder.castView(view, R.id.tv_version, "field 'tv_version'");
        view = finder.findRequiredView(source, R.id.logout, "method 'logout'");
        view.setOnClickListener(new SettingLogoutButtonListener(this, target));
        view = finder.findRequiredView(source, R.id.share_friend, "method 'shareToFriend'");
        view.setOnClickListener(new SettingShareClickListener(this, target));
        view = finder.findRequiredView(source, R.id.advice, "method 'onItemClick'");
        view.setOnClickListener(new SettingPreferenceClickListener(this, target));
        view = finder.findRequiredView(source, R.id.edit_profile, "method 'onItemClick'");
        view.setOnClickListener(new SettingNotifyClickListener(this, target));
        view = finder.findRequiredView(source, R.id.clear_cache, "method 'onItemClick'");
        view.setOnClickListener(new SettingAccountClickListener(this, target));
        view = finder.findRequiredView(source, R.id.change_psd, "method 'onItemClick'");
        view.setOnClickListener(new SettingPrivacyClickListener(this, target));
        view = finder.findRequiredView(source, R.id.edit_bg, "method 'onItemClick'");
        view.setOnClickListener(new SettingAboutClickListener(this, target));
        view = finder.findRequiredView(source, R.id.back, "method 'back'");
        view.setOnClickListener(new SettingBackClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        target.mPushSwitch = null;
        target.tv_version = null;
    }
}
