/*
 * Shows a list of preset report reasons from a string array and submits a report against the user
 * whose id came in the "uid" extra. Confirm sends either the free text typed into
 * OtherReasonFragment, while that fragment is showing, or the preset reason at selectedReason. The
 * inOtherReason flag and the fragment reference are set together by showOtherReasonFragment and
 * cleared together by onBackPressed. Back therefore closes the fragment first and leaves the
 * screen only when the list is showing. The request runs on an IO thread, and its outcome goes to
 * ReportResultHandler or ReportErrorHandler on the main thread.
 */
package com.syletor.renyan.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.trello.rxlifecycle.ActivityEvent;
import com.syletor.renyan.R;
import com.syletor.renyan.fragments.OtherReasonFragment;
import com.syletor.renyan.rylogic.repositories.ActionRepository;
import com.syletor.renyan.stats.StatsReporter;
import com.syletor.renyan.util.ToastUtils;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ReportActivity extends BaseActivity {

    @Bind(R.id.reasons)
    ListView mReasonsView;

    String reasons[];

    /**
     * -1 means no preset reason is chosen; confirm checks for it, and showOtherReasonFragment
     * resets to it.
     */
    int selectedReason = -1;

    ReasonViewHolder reasonHolder;

    private boolean inOtherReason;
    private OtherReasonFragment otherReasonFragment;

    /**
     * Stays -1 when the intent has no "uid" extra, and is passed to postAction as it is.
     */
    private int targetUid = -1;

    private ActionRepository reportRepository;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        targetUid = getIntent().getIntExtra("uid", -1);
        setContentView(R.layout.report_layout);
        ButterKnife.bind(this);
        reportRepository = new ActionRepository();
        reasons = getResources().getStringArray(R.array.reasons);
        mReasonsView.setAdapter(new ReasonAdapter());
        // Row taps are handled by ReportItemClickListener, which gets this activity.
        mReasonsView.setOnItemClickListener(new ReportItemClickListener(this));
    }

    public static class ReasonViewHolder {
        TextView reasonText;
        ImageView chooseIcon;
    }

    public class ReasonAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return reasons.length;
        }

        @Override
        public Object getItem(int position) {
            return reasons[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row already carries its holder as its tag, so findViewById runs only when
            // a row is first inflated.
            ReasonViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(ReportActivity.this).inflate(R.layout.report_reason_item, parent, false);
                holder = new ReasonViewHolder();
                holder.reasonText = (TextView) convertView.findViewById(R.id.reason_text);
                holder.chooseIcon = (ImageView) convertView.findViewById(R.id.choose_icon);
                convertView.setTag(holder);
            } else {
                holder = (ReasonViewHolder) convertView.getTag();
            }
            holder.reasonText.setText(reasons[position]);
            return convertView;
        }
    }

    @OnClick(R.id.back)
    void back(View view) {
        onBackPressed();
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

    @OnClick(R.id.confirm)
    void confirm() {
        // The free-text branch wins over any preset choice, and it needs both the fragment
        // reference and the flag.
        if (otherReasonFragment != null && inOtherReason) {
            String reason = otherReasonFragment.getDetail();
            // An empty detail only shows a toast and sends nothing.
            if (reason.length() > 0) {
                submitReport(reason, true);
            } else {
                ToastUtils.showShortToast("请输入举报原因");
            }
        } else if (selectedReason != -1) {
            submitReport(reasons[selectedReason], false);
        } else {
            ToastUtils.showShortToast("请先选择举报理由");
        }
    }

    @Override
    public void onBackPressed() {
        // While the free-text fragment is shown, back removes it with the same slide animations
        // used to add it, and the activity stays open.
        if (inOtherReason) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(R.anim.slide_in, R.anim.slide_out)
                    .remove(otherReasonFragment)
                    .commit();
            otherReasonFragment = null;
            inOtherReason = false;
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Exactly one of reason and customText reaches postAction non-null. For example, custom text
     * "abc" is sent as (userId, targetUid, null, "abc"), and a preset reason R is sent as (userId,
     * targetUid, R, null). The subscription is dropped when the activity is destroyed.
     */
    private void submitReport(String reason, boolean isCustom) {
        String customText = null;
        if (isCustom) {
            customText = reason;
            reason = null;
        }
        reportRepository.postAction(getUserId(), targetUid, reason, customText)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ReportResultHandler(this), new ReportErrorHandler(this));
    }

    final void showOtherReasonFragment() {
        inOtherReason = true;
        otherReasonFragment = new OtherReasonFragment();
        // Clearing the preset choice means that after backing out of the fragment, confirm asks
        // for a fresh selection instead of reusing an old one.
        selectedReason = -1;
        getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.slide_in, R.anim.slide_out)
                .add(R.id.fragment, otherReasonFragment, null)
                .commit();
    }
}
