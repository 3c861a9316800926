package com.syletor.renyan.shadows;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.FileDescriptor;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.nio.ByteBuffer;

/**
 * android-gif-drawable decodes in native code built for Android only. On the JVM its native
 * library is not loaded and every source reads as "not a GIF", so GifImageView falls back to
 * showing the drawable as a still picture.
 */
@Implements(className = "pl.droidsonroids.gif.GifInfoHandle", isInAndroidSdk = false)
public class ShadowGifInfoHandle {

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static long openFd(FileDescriptor fd, long offset, boolean metaOnly) throws IOException {
        throw notGif();
    }

    @Implementation
    protected static long openByteArray(byte[] bytes, boolean metaOnly) throws IOException {
        throw notGif();
    }

    @Implementation
    protected static long openDirectByteBuffer(ByteBuffer buffer, boolean metaOnly) throws IOException {
        throw notGif();
    }

    @Implementation
    protected static long openStream(InputStream stream, boolean metaOnly) throws IOException {
        throw notGif();
    }

    @Implementation
    protected static long openFile(String path, boolean metaOnly) throws IOException {
        throw notGif();
    }

    private static IOException notGif() {
        try {
            Constructor<?> c = Class.forName("pl.droidsonroids.gif.GifIOException").getDeclaredConstructor(int.class);
            c.setAccessible(true);
            return (IOException) c.newInstance(103); // D_GIF_ERR_NOT_GIF_FILE
        } catch (ReflectiveOperationException e) {
            return new IOException("not a GIF");
        }
    }
}
