/*
 * Supplies ViewPager pages as fragments, keeping some pages alive by detaching them and adding and
 * removing the rest each time. instantiateItem and destroyItem queue their work on one shared
 * transaction, which is opened on first need and then committed and run at once in finishUpdate.
 * setPrimaryItem tracks the current fragment and gives it menu visibility and the user-visible
 * hint, while instantiateItem turns both off on every other page. saveState returns null, so no
 * page state survives a restore through this adapter.
 */
package com.syletor.renyan.adapter;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Provide views to the ViewPager with fragments.
 */
public abstract class SwitchFragmentAdapter extends PagerAdapter {
    private final FragmentManager fragmentManager;
    private FragmentTransaction transaction = null;
    private Fragment currentFragment = null;

    public SwitchFragmentAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * Return the Fragment associated with a specified position.
     */
    public abstract Fragment getItem(int position);

    /**
     * 获取页面的类型。Type 0、Type 1 和 getCount() - 3 的页面只做 attach/detach，不会被移除；
     * 其他类型的页面每次都会 add/remove
     *
     * @return the kind of this page
     */
    public abstract int getPageType(int position);

    public abstract int getItemKind(int position);

    @Override
    public void startUpdate(ViewGroup container) {
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (this.transaction == null) {
            this.transaction = this.fragmentManager.beginTransaction();
        }


        Fragment fragment = this.getItem(position);
        int pagerType = this.getPageType(position);
        // With a getCount() of 5, the kept types are 0, 1 and 2. A detached fragment is
        // reattached, one never added is added, and one already attached is left alone. Other
        // types are added every time, so getItem must hand back a fragment not already in the
        // manager.
        if (pagerType == 0 || pagerType == 1 || pagerType == this.getCount() - 3) {
            if (fragment.isDetached())
                this.transaction.attach(fragment);
            else if (!fragment.isAdded())
                this.transaction.add(container.getId(), fragment);
        } else {
            this.transaction.add(container.getId(), fragment);
        }

        if (fragment != this.currentFragment) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }

        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (this.transaction == null) {
            this.transaction = this.fragmentManager.beginTransaction();
        }

        int pagerType = this.getPageType(position);
        if (pagerType == 0 || pagerType == 1 || pagerType == this.getCount() - 3) {
            // Kept pages at the first and last positions are never detached, so their fragments
            // stay attached after leaving the pager's window.
            if (position != 0 && position != this.getCount() - 1)
                this.transaction.detach((Fragment) object);
        } else {
            this.transaction.remove((Fragment) object);
        }
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment != this.currentFragment) {
            if (this.currentFragment != null) {
                this.currentFragment.setMenuVisibility(false);
                this.currentFragment.setUserVisibleHint(false);
            }

            if (fragment != null) {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }

            this.currentFragment = fragment;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (this.transaction != null) {
            this.transaction.commit();
            this.transaction = null;
            // Running the commit now creates the fragments' views immediately, which
            // isViewFromObject relies on because it compares against getView().
            this.fragmentManager.executePendingTransactions();
        }

    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    public long getItemId(int position) {
        return (long) position;
    }
}
