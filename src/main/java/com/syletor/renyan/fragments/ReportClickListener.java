/*
 * Opens ReportActivity for the chat partner, passing toChatUsername parsed as an int uid. The name
 * must be numeric, since Integer.parseInt throws NumberFormatException otherwise.
 */
package com.syletor.renyan.fragments;

import android.content.Intent;
import android.view.View;

import com.syletor.renyan.activities.ReportActivity;

class ReportClickListener implements View.OnClickListener {
    final EaseChatFragment fragment;
    ReportClickListener(EaseChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), ReportActivity.class);
        intent.putExtra("uid", Integer.parseInt(fragment.toChatUsername));
        fragment.startActivity(intent);
    }
}
