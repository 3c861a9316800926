package com.syletor.renyan.shadows;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;

/**
 * The media scanner is a device service. Starting a camera intent with a file to write to asks
 * it for a content uri (for apps that target old SDKs); on the JVM the file's own uri stands.
 */
@Implements(MediaStore.class)
public class ShadowMediaStore {

    @Implementation
    protected static Uri scanFile(ContentResolver resolver, File file) {
        return Uri.fromFile(file);
    }
}
