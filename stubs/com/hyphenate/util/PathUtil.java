// Stand-in for the Hyphenate chat SDK's PathUtil: where chat pictures and voice files are kept
// (under the app's files directory once EaseUI.init has run).
package com.hyphenate.util;

import android.content.Context;

import com.hyphenate.easeui.controller.EaseUI;

import java.io.File;

public class PathUtil {
    private static final PathUtil instance = new PathUtil();

    public static PathUtil getInstance() {
        return instance;
    }

    public File getImagePath() {
        return dir("image");
    }

    public File getVoicePath() {
        return dir("voice");
    }

    private File dir(String name) {
        Context context = EaseUI.getInstance().getContext();
        File base = context != null ? context.getFilesDir() : new File(System.getProperty("java.io.tmpdir"));
        File dir = new File(new File(base, "chat"), name);
        dir.mkdirs();
        return dir;
    }
}
