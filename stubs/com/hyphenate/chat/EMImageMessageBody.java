// Stand-in for the Hyphenate chat SDK's EMImageMessageBody: a picture message's local file and
// remote address.
package com.hyphenate.chat;

import android.os.Parcel;

import java.io.File;

/**
 * Nothing uploads the file, so remoteUrl stays null unless the body comes back from a parcel.
 */
public class EMImageMessageBody extends EMMessageBody {
    private final String localUrl;
    private String remoteUrl;
    private String secret;

    public EMImageMessageBody(File imageFile) {
        this(imageFile.getAbsolutePath(), null);
    }

    EMImageMessageBody(String localUrl, String remoteUrl) {
        this.localUrl = localUrl;
        this.remoteUrl = remoteUrl;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public String getSecret() {
        return secret;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    @Override
    void writeTo(Parcel out) {
        out.writeInt(2);
        out.writeString(localUrl);
        out.writeString(remoteUrl);
        out.writeString(secret);
    }
}
