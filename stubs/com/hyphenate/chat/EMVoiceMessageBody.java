// Stand-in for the Hyphenate chat SDK's EMVoiceMessageBody: a voice message's recorded file and
// its length in seconds.
package com.hyphenate.chat;

import android.os.Parcel;

public class EMVoiceMessageBody extends EMMessageBody {
    private final String localUrl;
    private final int length;

    EMVoiceMessageBody(String localUrl, int length) {
        this.localUrl = localUrl;
        this.length = length;
    }

    public int getLength() {
        return length;
    }

    @Override
    void writeTo(Parcel out) {
        out.writeInt(3);
        out.writeString(localUrl);
        out.writeInt(length);
    }
}
