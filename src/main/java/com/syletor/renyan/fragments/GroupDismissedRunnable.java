/*
 * Handles a dismissed group on the chat screen. Only when groupId equals the fragment's
 * toChatUsername does it show the the_current_group toast and finish the activity. Any other group
 * id does nothing.
 */
package com.syletor.renyan.fragments;

import android.widget.Toast;

import com.syletor.renyan.R;

class GroupDismissedRunnable implements Runnable {
    final EaseChatFragment.GroupEventListener owner;
    final String groupId;

    GroupDismissedRunnable(EaseChatFragment.GroupEventListener owner, String groupId) {
        this.owner = owner;
        this.groupId = groupId;
    }

    @Override
    public void run() {
        if (owner.fragment.toChatUsername.equals(groupId)) {
            Toast.makeText(owner.fragment.getActivity(), R.string.the_current_group, Toast.LENGTH_SHORT).show();
            owner.fragment.getActivity().finish();
        }
    }
}
