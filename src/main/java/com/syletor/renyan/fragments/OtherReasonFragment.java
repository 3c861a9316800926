package com.syletor.renyan.fragments;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

/**
 * The free-text page of the report screen: one box for a reason of the user's own, read back by
 * ReportActivity through getDetail() when the report is confirmed.
 */
public class OtherReasonFragment extends BaseFragment {
    EditText mDetail;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mDetail = new EditText(inflater.getContext());
        mDetail.setHint("请输入举报原因");
        mDetail.setGravity(Gravity.TOP | Gravity.START);
        mDetail.setMinLines(4);
        mDetail.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return mDetail;
    }

    /** The reason as typed, without surrounding blanks; empty before the page is shown. */
    public String getDetail() {
        return mDetail == null ? "" : mDetail.getText().toString().trim();
    }
}
