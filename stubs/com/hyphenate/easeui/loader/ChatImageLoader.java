// Stand-in for ChatImageLoader of the modified EaseUI this app uses: loads a chat avatar into a
// round image view (implemented by the app's PicassoImageLoader).
package com.hyphenate.easeui.loader;

import android.content.Context;

import de.hdodenhof.circleimageview.CircleImageView;

public interface ChatImageLoader {
    void disPlayImage(Context context, String url, CircleImageView imageView);
}
