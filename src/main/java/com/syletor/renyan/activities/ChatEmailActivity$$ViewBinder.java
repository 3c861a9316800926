/*
 * Binds the chat screen's views into a ChatEmailActivity. bind finds each view by id in the
 * inflated layout, stores it in the matching field and attaches the back handler. unbind sets the
 * nine view fields back to null so the activity stops holding them.
 */
package com.syletor.renyan.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syletor.renyan.R;
import com.syletor.renyan.views.pulltorefresh.PullRefreshLayout;

public class ChatEmailActivity$$ViewBinder<T extends ChatEmailActivity>
    implements butterknife.ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Every lookup uses findRequiredView, which throws when the id is missing from the layout,
        // with the description naming the field; castView fails the same way if the view's type
        // does not match the field.
        view = finder.findRequiredView(source, R.id.user_name, "field 'mUserName'");
        target.mUserName = finder.castView(view, R.id.user_name, "field 'mUserName'");
        view = finder.findRequiredView(source, R.id.pri_message_content, "field 'mPriMessageEdit'");
        target.mPriMessageEdit =
            finder.castView(view, R.id.pri_message_content, "field 'mPriMessageEdit'");
        view = finder.findRequiredView(source, R.id.chat_items, "field 'mChatItemsView'");
        target.mChatItemsView = finder.castView(view, R.id.chat_items, "field 'mChatItemsView'");
        view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
        target.mRefreshLayout =
            finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
        view = finder.findRequiredView(source, R.id.pic_btn_wrap, "field 'mPicBtnWrap'");
        target.mPicBtnWrap = finder.castView(view, R.id.pic_btn_wrap, "field 'mPicBtnWrap'");
        view = finder.findRequiredView(source, R.id.pri_message_pic, "field 'mPicMore'");
        target.mPicMore = finder.castView(view, R.id.pri_message_pic, "field 'mPicMore'");
        view = finder.findRequiredView(source, R.id.pick_photo, "field 'pickPhotoBtn'");
        target.pickPhotoBtn = finder.castView(view, R.id.pick_photo, "field 'pickPhotoBtn'");
        view = finder.findRequiredView(source, R.id.take_photo, "field 'takePhotoBtn'");
        target.takePhotoBtn = finder.castView(view, R.id.take_photo, "field 'takePhotoBtn'");
        view = finder.findRequiredView(source, R.id.send_btn, "field 'sendBtn'");
        target.sendBtn = finder.castView(view, R.id.send_btn, "field 'sendBtn'");
        // The back view is only given a click listener and is kept in no field, so unbind has
        // nothing to clear for it.
        view = finder.findRequiredView(source, R.id.back, "method 'back'");
        view.setOnClickListener(new ChatEmailBackClickListener(this, target));
    }

    /**
     * Only the fields are reset; the back listener stays on its view.
     */
    @Override public void unbind(T target) {
        target.mUserName = null;
        target.mPriMessageEdit = null;
        target.mChatItemsView = null;
        target.mRefreshLayout = null;
        target.mPicBtnWrap = null;
        target.mPicMore = null;
        target.pickPhotoBtn = null;
        target.takePhotoBtn = null;
        target.sendBtn = null;
    }
}
