/*
 * Forwards chat input menu events to EaseChatFragment: typed text, press-to-speak touches and big
 * emoji picks each become a send call on the fragment, and the first text send also starts the
 * session.
 */
package com.syletor.renyan.fragments;

import android.view.MotionEvent;
import android.view.View;

import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.widget.EaseChatInputMenu;

class ChatInputMenuHandler implements EaseChatInputMenu.ChatInputMenuListener {
    final EaseChatFragment fragment;

    ChatInputMenuHandler(EaseChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSendMessage(String content) {
        if (fragment.needsInit) {
            // The flag is cleared before initSession runs, so later sends skip it even if that
            // call throws.
            fragment.needsInit = false;
            fragment.initSession();
        }
        fragment.sendTextMessage(content);
    }

    @Override
    public boolean onPressToSpeakBtnTouch(View v, MotionEvent event) {
        return fragment.voiceRecorderView.onPressToSpeakBtnTouch(v, event, new VoiceRecordCallback(this));
    }

    @Override
    public void onBigExpressionClicked(EaseEmojicon emojPath) {
        fragment.sendBigExpressionMessage(emojPath.getName(), emojPath.getIdentityCode());
    }
}
