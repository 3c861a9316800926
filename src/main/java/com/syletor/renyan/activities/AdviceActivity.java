/*
 * Collects written feedback and submits it through ActionRepository under the current user id,
 * with app, device and display details added to the end. Confirming with empty text only shows a
 * toast. Otherwise a loading state is shown and the request runs on an io thread, and its result
 * or error reaches AdviceSubmitHandler or AdviceErrorCallback on the main thread. A stats session
 * is open between onResume and onPause.
 */
package com.syletor.renyan.activities;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syletor.renyan.R;
import com.syletor.renyan.rylogic.repositories.ActionRepository;
import com.syletor.renyan.stats.StatsReporter;
import com.syletor.renyan.util.ToastUtils;
import com.trello.rxlifecycle.ActivityEvent;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AdviceActivity extends BaseActivity{

    private ActionRepository adviceRepository;

    @Bind(R.id.advice)
    EditText mAdvice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.advice_layout);
        ButterKnife.bind(this);
        adviceRepository = new ActionRepository();
    }
    @Override
    protected void onResume() {
        super.onResume();
        StatsReporter.startSession(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        StatsReporter.endSession(this);
    }

    @OnClick(R.id.back)
    public void back(View v) {
        onBackPressed();
    }

    @OnClick(R.id.confirm)
    void onConfirm(){
        String adviceContent = mAdvice.getText().toString();
        // Only empty text is rejected; text made of spaces passes through and is submitted.
        if(adviceContent.length() <= 0){
            ToastUtils.showShortToast("请先输入建议内容");
        }else{
            submitAdvice(adviceContent);
        }
    }

    private void submitAdvice(String adviceContent){
        showLoading();
        // The posted text is the advice with the device details in parentheses after it, for
        // example "slow(packageInfo: ...)".
        StringBuilder sb = new StringBuilder().append(adviceContent)
                .append("(").append(buildDeviceInfo()).append(")");
        // Registered with addSubscription and also bound to DESTROY, so the request is
        // unsubscribed when the activity is destroyed.
        addSubscription(adviceRepository.postActionByName(getUserId(), sb.toString())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AdviceSubmitHandler(this), new AdviceErrorCallback(this)));
    }

    /**
     * Builds three labelled sections: package, system and display. The first two each end in a
     * newline. If the package lookup fails, the stack trace is printed and the package section is
     * left out.
     */
    private String buildDeviceInfo(){
        StringBuilder sb = new StringBuilder();
        PackageManager pm = getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(getPackageName(),0);
            sb.append("packageInfo: ").append("packageName-").append(packageInfo.packageName)
                    .append(" versionName-").append(packageInfo.versionName)
                    .append(" versionCode-").append(packageInfo.versionCode).append("\n");

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


        sb.append("systemInfo: ").append("device-").append(Build.DEVICE)
                .append(" model-").append(android.os.Build.MODEL).append(" brand-")
                .append(android.os.Build.BRAND).append(" osVersion-").append(android.os.Build.VERSION.SDK_INT)
                .append(" release-").append(android.os.Build.VERSION.CODENAME)
                .append(android.os.Build.VERSION.RELEASE).append("\n");


        DisplayMetrics dm = getResources().getDisplayMetrics();
        sb.append("displayInfo:").append(" pixelHeight-").append(dm.heightPixels)
                .append(" pixelWidth-").append(dm.widthPixels)
                .append(" dpi-").append(dm.densityDpi)
                .append(" density-").append(dm.density)
                .append(" xDpi-").append(dm.xdpi)
                .append("yDpi-").append(dm.ydpi);

        return sb.toString();
    }
}
