// Stand-in for the Hyphenate chat SDK's EMMessageBody: the content part of a message.
package com.hyphenate.chat;

import android.os.Parcel;

/**
 * Tag 0, written for a message without a body, reads back as a null body.
 */
public abstract class EMMessageBody {
    abstract void writeTo(Parcel out);

    static EMMessageBody readFrom(Parcel in) {
        switch (in.readInt()) {
            case 1:
                return new EMTextMessageBody(in.readString());
            case 2:
                EMImageMessageBody image = new EMImageMessageBody(in.readString(), in.readString());
                image.setSecret(in.readString());
                return image;
            case 3:
                return new EMVoiceMessageBody(in.readString(), in.readInt());
            case 4:
                return new EMVideoMessageBody(in.readString(), in.readString(), in.readInt());
            default:
                return null;
        }
    }
}
