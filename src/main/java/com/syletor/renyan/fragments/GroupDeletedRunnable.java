/*
 * Handles removal from a group on the chat screen. Only when groupId equals the fragment's
 * toChatUsername does it show the you_are_group toast and finish the activity. Events for other
 * groups do nothing.
 */
package com.syletor.renyan.fragments;

import android.widget.Toast;

import com.syletor.renyan.R;

class GroupDeletedRunnable implements Runnable  {
    final EaseChatFragment.GroupEventListener owner;
    final String groupId;
    GroupDeletedRunnable(EaseChatFragment.GroupEventListener owner,String groupId) {
        this.owner = owner;
        this.groupId = groupId;
    }

    @Override
    public void run() {
        if (owner.fragment.toChatUsername.equals(groupId)) {
            Toast.makeText(owner.fragment.getActivity(), R.string.you_are_group, Toast.LENGTH_SHORT).show();
            owner.fragment.getActivity().finish();
        }
    }
}
