/*
 * Shows the guide slides. Timestamped entries are added to RyApplication's register log when the
 * screen opens, on a tap, when it goes to the background and when it returns. Until AppPrefs
 * reports a first successful entry, onCreate and onStop submit the whole log as JSON through
 * UserRepository2. tryOn records launch state in AppPrefs and leaves for the login or main screen.
 */
package com.syletor.renyan.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syletor.renyan.R;
import com.syletor.renyan.application.RyApplication;
import com.syletor.renyan.rylogic.repositories.UserRepository2;
import com.syletor.renyan.util.AppPrefs;
import com.syletor.renyan.util.AppUtils;
import com.trello.rxlifecycle.ActivityEvent;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewGuideSlideActivity extends BaseActivity {


    /**
     * Starts true, so the first onResume after onCreate does not add the return entry. Only a
     * resume that follows onStop does.
     */
    private Boolean isVisible = true;// Activity 是否可见
    private UserRepository2 repository = new UserRepository2();//数据获取

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newguide_slide);
        ButterKnife.bind(this);

        RyApplication.getInstance().addRegisterLog("36", System.currentTimeMillis() + "(time)" + " 打开应用");//启动时间
        fetchGuideIfNeeded();
    }

    @OnClick(R.id.try_on)
    void tryOn() {//立即体验！！

        RyApplication.getInstance().addRegisterLog("3", System.currentTimeMillis() + "(time)");// 点击立即体验按钮
        AppPrefs.markLaunched(this);
        // Stores the current version name so the first-in-version flag is tied to this version.
        AppPrefs.markFirstInVersion(this, AppUtils.getAppVersionName((Context) this));

        int userId = getUserId();

        // A user id of -1 sends the user to LoginActivity; any other id opens MainActivity.
        Intent intent = userId == -1 ? new Intent(this, LoginActivity.class) : new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();

        // Called after finish so the alpha animations replace the default transition for this
        // switch.
        overridePendingTransition(R.anim.splash_alpha_in, R.anim.splash_alpha_out);
    }

    @Override
    protected void onResume() {
        if (!isVisible) {
            isVisible = true;
            //显示了一次欢迎页
            RyApplication.getInstance().addRegisterLog("32", System.currentTimeMillis() + "(time)");
        }

        super.onResume();
    }

    @Override
    protected void onStop() {
        isVisible = false;
        //欢迎页转入后台
        RyApplication.getInstance().addRegisterLog("31", System.currentTimeMillis() + "(time)");
        // Each trip to the background sends the log again while the first successful entry is
        // still unrecorded.
        fetchGuideIfNeeded();
        super.onStop();
    }

    // 尚未成功进入过时上报日志
    private void fetchGuideIfNeeded() {
        if (!AppPrefs.getFirstSuccessEnter(this)) {
            fetchGuideSlides(0);
        }
    }

    /**
     * times is forwarded to submitInfo unchanged; fetchGuideIfNeeded always passes 0.
     */
    public void fetchGuideSlides(int times) {
        com.google.gson.Gson gson = new com.google.gson.GsonBuilder().create();

        // Gson turns the log collection into one JSON string that is sent as a single argument.
        String logsString = gson.toJsonTree(RyApplication.getInstance().getRegisterLogs()).toString();

        // The subscription is both registered with addSubscription and bound to DESTROY, so it
        // ends when the activity is destroyed.
        addSubscription(repository.submitInfo(getBaseContext(), getPhoneDeviceId(), times, AppUtils.getAppVersionName((Context) this), logsString)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new GuideLogSendSuccess(this), new GuideLogSendError(this))
        );
    }
}
