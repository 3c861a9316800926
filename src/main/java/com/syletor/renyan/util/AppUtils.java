/*
 * Static helpers for storage URLs, preview text, time formatting, screen metrics, channel codes
 * and version checks. The URL helpers form a round trip: extractKeyFromUrl cuts the object key out
 * of a full URL after the configured storage prefix, bucketKeyFromUrl wraps it into a
 * "bucket:<b>:key:<k>:" string, and extractBucket and extractKey later cut the two parts back out
 * of that string. The text helpers share isChineseChar, so that CJK characters weigh double when a
 * text width is estimated. hasNavigationBar stores its answer in two static fields and computes it
 * only on the first call.
 */
package com.syletor.renyan.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;

import com.syletor.renyan.dbs.domain.FriendBean;
import com.syletor.renyan.rylogic.repositories.config.StorageConfig;
import com.syletor.renyan.rylogic.repositories.entities.Version;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AppUtils {

    private static final String SCHEME_HTTP = "http";
    private static final String SCHEME_HTTPS = "https";

    /**
     * Cache for hasNavigationBar: the first field holds the answer and the second records that it
     * has been computed, so later calls skip the resource and system-property lookups.
     */
    private static boolean showNavigationBar = false;
    private static boolean navigationBarChecked = false;

    /**
     * Returns the text between the end of the configured prefix and the first '?', or the end of
     * the string if there is none; e.g. with prefix P and URL P + "a.jpg?w=1" it returns "a.jpg".
     * A null URL gives null, and so does any exception thrown by substring.
     */
    public static String extractKeyFromUrl(String originalUrl) {
        if (originalUrl != null) {
            String prePath = StorageConfig.getUrlPrefix();
            try {
                int start = originalUrl.indexOf(prePath);
                int end = originalUrl.indexOf("?");
                if (end < 0) {
                    end = originalUrl.length();
                }
                return originalUrl.substring(start + prePath.length(), end);
            } catch (Exception ignored) {
            }
        }
        return null;
    }

    /**
     * Sets the item's index letter from its name, or from the text form of its uid when the name
     * is empty; InitialLetterHelper supplies '#' when no letter can be found.
     */
    public static void assignInitialLetter(FriendBean item) {
        //set initial letter
        String initialLetter = "#";
        if (!TextUtils.isEmpty(item.getName())) {
            initialLetter = new InitialLetterHelper().getInitialLetter(item.getName());
        } else {
            // The uid is made into text by concatenation, so if that text starts with a digit the
            // helper returns '#'.
            if ((initialLetter == "#") && !TextUtils.isEmpty(item.getUid() + "")) {
                initialLetter = new InitialLetterHelper().getInitialLetter(item.getUid() + "");
            }
        }

        item.setInitialLetter(initialLetter);
    }

    /**
     * Percent-decodes the URL first, so that an encoded prefix or key still matches, then builds
     * the bucket-key string from the configured bucket. It returns null when no key can be
     * extracted, and it keeps the raw URL if UTF-8 is reported unsupported.
     */
    public static String bucketKeyFromUrl(String url) {
        try {
            url = URLDecoder.decode(url, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String key = extractKeyFromUrl(url);
        return key == null ? null : "bucket:" + StorageConfig.getBucket() + ":key:" + key + ":";
    }

    /**
     * A null url throws NullPointerException.
     */
    public static boolean containsPrefix(String url) {
        String prePath = StorageConfig.getUrlPrefix();
        return url.contains(prePath);
    }

    /**
     * Form-encodes as UTF-8, so spaces become '+'; it returns an empty string only if UTF-8 is
     * reported unsupported.
     */
    public static String urlEncode(String value) {
        try {
            return URLEncoder.encode(value, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Takes the text between the last "bucket:" and the last ":key", so "bucket:b1:key:img.png:"
     * gives "b1".
     */
    public static String extractBucket(String url) {
        String begin = "bucket:";
        String end = ":key";
        int start = url.lastIndexOf(begin);
        int endIndex = url.lastIndexOf(end);
        return url.substring(start + begin.length(), endIndex);
    }

    /**
     * Counts CJK ideographs, CJK symbols and punctuation, half- and full-width forms and general
     * punctuation such as curly quotes and dashes as Chinese.
     */
    public static boolean isChineseChar(char c) {
        Character.UnicodeBlock block = Character.UnicodeBlock.of(c);
        return block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || block == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                || block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                || block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B
                || block == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                || block == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS
                || block == Character.UnicodeBlock.GENERAL_PUNCTUATION;
    }

    /**
     * Joins lines with newlines while the running weighted width is under maxLineWidth, and counts
     * each line as at least minLineWidth, so short or blank lines still use up budget. If the
     * total ends up more than 10 over the limit, the four characters before the last one are
     * removed and "..." is appended. E.g. max 20 and min 5, with lines "ab" (5), "你好" (2 raised to
     * 5) and 44 Latin letters (22): the widths add up to 32, which is above 30, so the text is
     * trimmed.
     */
    public static StringBuilder buildPreviewText(String[] arr, int maxLineWidth, int minLineWidth) {
        StringBuilder sb = new StringBuilder();
        double lineWidth = 0; // 行宽
        for (int i = 0; i < arr.length; i++) {
            // The limit is checked before each line is added, so the line that crosses it is still
            // appended whole.
            if (lineWidth >= maxLineWidth) {
                break;
            }
            if (i != 0) {
                sb.append("\n");
            }
            String content = arr[i];
            double contentWidth = textWidth(content);
            lineWidth += (contentWidth < minLineWidth) ? minLineWidth : contentWidth;
            sb.append(content);
        }
        if (lineWidth > maxLineWidth + 10) {
            sb.delete(sb.length() - 5, sb.length() - 1);
            sb.append("...");
        }
        return sb;
    }

    /**
     * Each Chinese char counts 1 and any other char counts 0.5, so "ab中" weighs 2.0.
     */
    private static double textWidth(String content) {
        double width = 0;
        for (int j = 0; j < content.length(); j++) {
            width += (isChineseChar(content.charAt(j))) ? 0.5 * 2 : 0.5;
        }
        return width;
    }

    /**
     * Takes the text between the last "key:" and the last ':', so "bucket:b1:key:img.png:" gives
     * "img.png"; the trailing ':' that buildBucketKey adds serves as the end marker.
     */
    public static String extractKey(String url) {
        String begin = "key:";
        String end = ":";
        int start = url.lastIndexOf(begin);
        int endIndex = url.lastIndexOf(end);
        return url.substring(start + begin.length(), endIndex);
    }

    public static String buildBucketKey(String bucket, String key) {
        return "bucket:" + bucket + ":key:" + key + ":";
    }

    /**
     * String.equals is case-sensitive, so only the lowercase schemes match.
     */
    public static boolean isHttpUri(final Uri uri) {
        String scheme = uri.getScheme();
        return (SCHEME_HTTP.equals(scheme) || SCHEME_HTTPS.equals(scheme));
    }

    /**
     * Checks only that both markers appear somewhere, not their order.
     */
    public static boolean isBucketKey(String url) {
        return url != null
                && url.contains("bucket:")
                && url.contains(":key:");
    }

    public static String intToString(int i) {
        return i + "";
    }

    /**
     * A new formatter is made on each call, so none is shared between threads; it formats in the
     * device's default time zone.
     */
    public static String formatDateTime(long time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        Date date = new Date(time);
        return format.format(date);
    }

    /**
     * Sorts the age in whole seconds into buckets: under a minute, and any future time, give "刚刚"
     * (just now); after that come minutes, hours, days below 30, months of 30 days below 360 days,
     * and years of 360 days. E.g. 90000 s gives 90000/86400 = 1 day, and 40000000 s gives
     * 40000000/31104000 = 1 year.
     */
    public static String formatRelativeTime(long time) {
        long dateTime = time;
        long diffTime = (System.currentTimeMillis() - dateTime) / 1000;
        if (diffTime < 60 && diffTime >= 0) {
            return "刚刚";
        } else if (diffTime >= 60 && diffTime < 3600) {
            return diffTime / 60 + "分钟前";
        } else if (diffTime >= 3600 && diffTime < 86400) {
            return (diffTime / 3600) + "小时前";
        } else if (diffTime >= 86400 && diffTime < 2592000) {
            return (diffTime / 3600 / 24) + "天前";
        } else if (diffTime >= 2592000 && diffTime < 31104000) {
            return (diffTime / 3600 / 24 / 30) + "个月前";
        } else if (diffTime >= 31104000) {
            return (diffTime / 3600 / 24 / 30 / 12) + "年前";
        }
        return "刚刚";
    }

    public static String formatDateMinute(long time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        Date date = new Date(time);
        return format.format(date);
    }

    public static String formatDate(long time){
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Date date = new Date(time);
        return format.format(date);
    }

    public static String formatMonthDayTime(long time) {
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
        Date date = new Date(time);
        return format.format(date);
    }

    /**
     * Month, day, hour, minute and second come out as ten digits; the two 'S' letters pad the
     * milliseconds to at least two digits but print all three when there are three, so the result
     * is 12 or 13 characters long.
     */
    public static String currentTimeStamp() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat format = new SimpleDateFormat("MMddHHmmssSS");
        return format.format(date);
    }


    /**
     * Reads the framework's config_showNavigationBar boolean, then lets the "qemu.hw.mainkeys"
     * system property override it, read by reflection on SystemProperties: "1" means hardware keys
     * and no bar, and "0" forces a bar. A failed reflective call is logged and keeps the resource
     * value. Because the result is cached, the context passed on later calls is ignored.
     */
    public static boolean hasNavigationBar(Context context) {
        if (!navigationBarChecked) {
            Resources resources = context.getResources();
            int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
            if (id > 0) {
                showNavigationBar = resources.getBoolean(id);
            }
            try {
                Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
                Method m = systemPropertiesClass.getMethod("get", String.class);
                String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
                if ("1".equals(navBarOverride)) {
                    showNavigationBar = false;
                } else if ("0".equals(navBarOverride)) {
                    showNavigationBar = true;
                }
            } catch (Exception e) {
                Log.w("Utils", e);
            }

            navigationBarChecked = true;
        }
        return showNavigationBar;
    }

    /**
     * Maps the channel name from ChannelHelper to a code from 1 to 17; an unknown name gives 0,
     * and a null name throws NullPointerException in the String switch.
     */
    public static int getChannelCode(Context context) {
        String channel = ChannelHelper.getChannel(context);
        switch (channel) {
            case "pgy":
                return 1;
            case "yingyongbao":
                return 2;
            case "qihu360":
                return 3;
            case "xiaomi":
                return 4;
            case "baidu":
                return 5;
            case "wandoujia":
                return 6;
            case "huawei":
                return 7;
            case "meizu":
                return 8;
            case "google":
                return 9;
            case "oppo":
                return 10;
            case "lenovo":
                return 11;
            case "vivo":
                return 12;
            case "sogou":
                return 13;
            case "gfan":
                return 14;
            case "anzhi":
                return 15;
            case "yingyonghui":
                return 16;
            case "leshi":
                return 17;

        }
        return 0;
    }

    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidth(Activity activity) {

        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    /**
     * 获取屏幕高度
     */
    public static int getScreenHeight(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight(Activity activity) {
        // The top of the visible window frame stands in for the status bar height, so it reads 0
        // before the decor view is laid out or when the window covers the status bar.
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        return frame.top;
    }

    /**
     * 获取屏幕可见范围高度
     */
    public static int getVisibleHeight(Activity activity) {
        // The visible frame leaves out the system bars and, while it is showing, the soft
        // keyboard.
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        return frame.height();
    }


    /**
     * dp转px
     */
    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 11 dp at
        // density 1.5 gives 16.5 + 0.5, which is 17.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * sp转px
     */
    public static int spToPx(Context context, float sp) {
        // scaledDensity includes the user's font scale, so the same sp gives more pixels when
        // system text is enlarged.
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * scale + 0.5f);
    }

    /**
     * densityDpi / 160 scales from the 160 dpi baseline, so base 2 at 480 dpi gives 6.0; unlike
     * dpToPx, the result is not rounded.
     */
    public static float scaleByDensity(float base, Context context) {
        return context.getResources().getDisplayMetrics().densityDpi / 160.0f * base;
    }

    /**
     * Only before Lollipop, it turns on compat padding, turns off the corner-overlap inset, and
     * then reduces each margin by the amount the card's padding exceeds its content padding, so
     * the extra shadow padding is taken out of the margins. Any other view, or a later release, is
     * left unchanged. Calling it twice on the same card subtracts the padding again.
     */
    public static void applyCardViewCompat(View view) {
        if (view == null || !(view instanceof CardView)) {
            return;
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            ((CardView) view).setUseCompatPadding(true);
            ((CardView) view).setPreventCornerOverlap(false);
            ViewGroup.LayoutParams p = view.getLayoutParams();
            if (p instanceof ViewGroup.MarginLayoutParams) {
                int paddingBottom = view.getPaddingBottom() - (int) ((CardView) view).getContentPaddingBottom();
                int paddingLeft = view.getPaddingLeft() - (int) ((CardView) view).getContentPaddingLeft();
                int paddingRight = view.getPaddingRight() - (int) ((CardView) view).getContentPaddingRight();
                int paddingTop = view.getPaddingTop() - (int) ((CardView) view).getContentPaddingTop();
                ((ViewGroup.MarginLayoutParams) p).bottomMargin -= paddingBottom;
                ((ViewGroup.MarginLayoutParams) p).leftMargin -= paddingLeft;
                ((ViewGroup.MarginLayoutParams) p).rightMargin -= paddingRight;
                ((ViewGroup.MarginLayoutParams) p).topMargin -= paddingTop;
                // Setting the params again makes the view request a layout with the new margins.
                view.setLayoutParams(p);
            }
        }
    }

    /**
     * String.split drops trailing empty strings, so "a\nb\n" counts 2 lines, while an empty string
     * counts 1.
     */
    public static int countLines(String str) {
        String[] lines = str.split("\n");
        return lines.length;
    }

    /**
     * When the installed name cannot be read, "unknow" fails number parsing, so isVersionNewer
     * gives false.
     */
    public static boolean isUpdateAvailable(Context context, Version.VersionEntity versionEntity) {
        String curVersion = getAppVersionName(context);
        String newVersion = versionEntity.getNewVersion();
        return isVersionNewer(curVersion, newVersion);
    }

    /**
     * Compares dot-separated numbers left to right, and the first unequal segment decides, e.g.
     * "1.2.3" against "1.3.0" gives true. Only as many segments as both versions have are
     * compared, so "1.2" against "1.2.1" gives false. A non-numeric segment gives false.
     */
    private static boolean isVersionNewer(String curVersion, String newVersion) {
        boolean result = false;
        String[] curVersionArr = curVersion.split("\\.");
        String[] newVersionArr = newVersion.split("\\.");
        try {
            for (int i = 0; i < Math.min(curVersionArr.length, newVersionArr.length); i++) {
                if (Integer.valueOf(newVersionArr[i]) > Integer.valueOf(curVersionArr[i])) {
                    result = true;
                    break;
                } else if (Integer.valueOf(newVersionArr[i]) < Integer.valueOf(curVersionArr[i])) {
                    break;
                }
            }
        } catch (NumberFormatException e) {
            return false;
        }
        return result;
    }

    /**
     * Falls back to "unknow" only when the package lookup fails; versionName itself can be null if
     * the manifest sets none.
     */
    public static String getAppVersionName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        String versionName = "unknow";
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }
}
