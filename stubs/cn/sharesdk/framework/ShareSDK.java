// Stand-in for ShareSDK's ShareSDK: keeps the application context and the platforms a share can
// go to.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {
    private static final String[] PLATFORMS = {"Wechat", "WechatMoments", "SinaWeibo", "QQ"};
    private static Context context;

    public static synchronized void initSDK(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    public static synchronized Context getContext() {
        return context;
    }

    public static Platform[] getPlatformList() {
        Platform[] platforms = new Platform[PLATFORMS.length];
        for (int i = 0; i < PLATFORMS.length; i++) {
            platforms[i] = new Platform(PLATFORMS[i]);
        }
        return platforms;
    }
}
