// Stand-in for the Hyphenate chat SDK's EMVideoMessageBody: a video message's file, thumbnail and
// length in seconds.
package com.hyphenate.chat;

import android.os.Parcel;

public class EMVideoMessageBody extends EMMessageBody {
    private final String localUrl;
    private final String localThumb;
    private final int duration;

    EMVideoMessageBody(String localUrl, String localThumb, int duration) {
        this.localUrl = localUrl;
        this.localThumb = localThumb;
        this.duration = duration;
    }

    @Override
    void writeTo(Parcel out) {
        out.writeInt(4);
        out.writeString(localUrl);
        out.writeString(localThumb);
        out.writeInt(duration);
    }
}
