// Stand-in for the Ping++ payment SDK's Pingpp. Billing stays unpaid: createPayment opens no
// payment channel, and the calling activity receives, in onActivityResult with
// REQUEST_CODE_PAYMENT and RESULT_OK, a result whose "pay_result" is "fail".
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.Method;

public class Pingpp {
    public static final int REQUEST_CODE_PAYMENT = 0x5050;

    public static void createPayment(final Activity activity, String charge) {
        Log.i("Pingpp", "payment not made: " + charge);
        final Intent result = new Intent();
        result.putExtra("pay_result", "fail");
        result.putExtra("error_msg", "支付未完成");
        result.putExtra("extra_msg", "没有可用的支付渠道");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    Method onResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                    onResult.setAccessible(true);
                    onResult.invoke(activity, REQUEST_CODE_PAYMENT, Activity.RESULT_OK, result);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
    }
}
