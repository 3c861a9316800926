/*
 * Receives a finished voice recording from the recorder view and sends its file path and length
 * through the fragment; ChatInputMenuHandler creates one for each press-to-speak touch.
 */
package com.syletor.renyan.fragments;

import com.hyphenate.easeui.widget.EaseVoiceRecorderView;

class VoiceRecordCallback implements EaseVoiceRecorderView.EaseVoiceRecorderCallback {
    final ChatInputMenuHandler outer;

    VoiceRecordCallback(ChatInputMenuHandler outer) {
        this.outer = outer;
    }

    @Override
    public void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength) {
        outer.fragment.sendVoiceMessage(voiceFilePath, voiceTimeLength);
    }
}
