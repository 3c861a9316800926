/*
 * Backs a three-tab chat pager showing conversation list, contact list and friend recommendation
 * fragments, titled from the array passed in. As a FragmentStatePagerAdapter, it may drop
 * fragments outside the pager's window, saving their state, and ask getItem for them again later.
 */
package com.syletor.renyan.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.syletor.renyan.fragments.BaseFragment;
import com.syletor.renyan.fragments.ContactListFragment;
import com.syletor.renyan.fragments.ConversationListFragment;
import com.syletor.renyan.fragments.FriendRecommendFragment;

public class TabChatMainViewPagerAdpter extends FragmentStatePagerAdapter {
    private final String[] titles;


    public TabChatMainViewPagerAdpter(FragmentManager fm, String[] title) {
        super(fm);
        titles = title;
    }

    @Override
    public Fragment getItem(int position) {
        BaseFragment fragment = null;
        switch (position) {
            case 0:
                fragment = ConversationListFragment.getInstance();
                break;
            case 1:
                fragment = ContactListFragment.getInstance();
                break;
            case 2:
                fragment = FriendRecommendFragment.getInstance();
                break;

            default:
                fragment = FriendRecommendFragment.getInstance();
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The titles array needs at least three entries, one per tab, or this throws
        // ArrayIndexOutOfBoundsException.
        return titles[position];
    }
}
