/*
 * Rx success callback that replaces the fragment's reward list with the server's rewards and tells
 * the reward adapter to redraw.
 */
package com.syletor.renyan.fragments;

import com.syletor.renyan.rylogic.repositories.entities.AccountResponse;
import rx.functions.Action1;

class RichCardRewardsLoaded implements Action1<AccountResponse> {

    final RichCardItemFragment fragment;

    RichCardRewardsLoaded(RichCardItemFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void call(AccountResponse accountResponse) {
        handleRewards(accountResponse);
    }

    public void handleRewards(AccountResponse accountResponse) {
        if (accountResponse.getRetcode() == 1) {
            // Clearing before addAll keeps a repeated load from duplicating entries; on any
            // retcode other than 1 the old list stays.
            fragment.rewards.clear();
            fragment.rewards.addAll(accountResponse.getRewards());
            fragment.rewardAdapter.notifyDataSetChanged();
        }
    }

}
