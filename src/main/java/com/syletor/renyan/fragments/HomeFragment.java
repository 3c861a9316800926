/*
 * Hosts the home screen: a two-page pager with the album page at position 0 and the card page at
 * 1, under a floating tab bar. The bar highlights the current tab and slides in or out. Tab clicks
 * and page changes go to listener classes built with this fragment, and both child pages receive a
 * MenuVisibilityListener for the bar. menuVisible keeps hideMenu and showMenu from replaying an
 * animation.
 */
package com.syletor.renyan.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syletor.renyan.R;

public class HomeFragment extends BaseFragment {
    @Bind(R.id.select_bar_home)
    LinearLayout menuHolder;
    @Bind(R.id.album_btn)
    TextView albumBtn;
    @Bind(R.id.card_btn)
    TextView cardBtn;
    @Bind(R.id.viewPager)
    ViewPager mViewPager;
    private MyAdapter pagerAdapter;

    /**
     * Tracks whether the bar is shown; hideMenu and showMenu check it, so repeated calls do
     * nothing.
     */
    public boolean menuVisible = true;

    /**
     * Keeps the live child fragments in albumPage and cardPage so scrollCurrentToTop can reach
     * them.
     */
    public static class MyAdapter extends FragmentPagerAdapter {

        private HomeAlbumFragment albumPage;
        private HomeCardFragment cardPage;
        private MenuVisibilityListener menuListener;

        public MyAdapter(FragmentManager fm, MenuVisibilityListener menuVisibilityListener) {
            super(fm);
            menuListener = menuVisibilityListener;
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The base class reuses a fragment the FragmentManager already holds for this position
            // and calls getItem only when there is none. Recording the result here keeps both
            // references pointing at the live pages after state restore.
            Object item = super.instantiateItem(container, position);
            // Position 0 is the album page; every other position is treated as the card page.
            if (position == 0) {
                albumPage = (HomeAlbumFragment) item;
            } else {
                cardPage = (HomeCardFragment) item;
            }
            return item;
        }

        @Override
        public Fragment getItem(int i) {
            BaseFragment fragment;
            if (i == 0) {
                // Each page is created at most once per adapter, and the stored one is returned
                // afterwards.
                if (albumPage == null) {
                    albumPage = new HomeAlbumFragment();
                }
                // The album page gets the listener on every call, the card page only when it is
                // first created.
                albumPage.setMenuListener(menuListener);
                fragment = albumPage;
            } else {
                if (cardPage == null) {
                    cardPage = new HomeCardFragment();
                    cardPage.setMenuListener(menuListener);
                }
                fragment = cardPage;
            }
            return fragment;
        }
    }

    private View.OnClickListener tabClickListener = new HomeTabClickListener(this);

    private ViewPager.OnPageChangeListener pageChangeListener = new HomePageChangeListener(this);

    final void highlightAlbumTab() {
        // The selected tab gets the darker gray and the other tab the lighter one.
        albumBtn.setTextColor(Color.parseColor("#353535"));
        cardBtn.setTextColor(Color.parseColor("#B9B9B9"));
    }

    final void highlightCardTab() {
        cardBtn.setTextColor(Color.parseColor("#353535"));
        albumBtn.setTextColor(Color.parseColor("#B9B9B9"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, view);

        // The child fragment manager keeps the pages nested in this fragment. menuListener is
        // already set, because field initializers run before onCreateView.
        pagerAdapter = new MyAdapter(getChildFragmentManager(), menuListener);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.addOnPageChangeListener(pageChangeListener);
        albumBtn.setOnClickListener(tabClickListener);
        cardBtn.setOnClickListener(tabClickListener);

        // The pager starts on page 0, so the album tab is highlighted to match.
        highlightAlbumTab();

        return view;
    }

    public void hideMenu() {
        // Returns early before the views are bound or after unbind, when menuHolder is null, and
        // also when the bar is already hidden.
        if (menuHolder == null || (!menuVisible)) {
            return;
        }
        // The flag flips before the animation starts, so a second call during the animation
        // returns early.
        menuVisible = false;
        Animation animation = AnimationUtils.loadAnimation(menuHolder.getContext(), R.anim.floating_action_button_hide);
        // clearAnimation cancels any running show or hide animation before the new one starts.
        menuHolder.clearAnimation();
        menuHolder.startAnimation(animation);
        menuHolder.setVisibility(View.GONE);
    }

    public void showMenu() {
        if (menuHolder == null || menuVisible) {
            return;
        }
        // Made visible before the animation starts so that the show animation is drawn.
        menuHolder.setVisibility(View.VISIBLE);
        menuVisible = true;
        Animation animation = AnimationUtils.loadAnimation(menuHolder.getContext(), R.anim.floating_action_button_show);
        menuHolder.clearAnimation();
        menuHolder.startAnimation(animation);
    }

    private MenuVisibilityListener menuListener = new HomeTabActionListener(this);

    public void scrollCurrentToTop() {
        int currentPage = mViewPager.getCurrentItem();
        // Once a page exists, getItem returns the stored page rather than a new one; for page 0 it
        // also reassigns the menu listener.
        Fragment fragment = pagerAdapter.getItem(currentPage);
        if (currentPage == 0) {
            ((HomeAlbumFragment) fragment).scrollToTop();
        } else if (currentPage == 1) {
            ((HomeCardFragment) fragment).scrollToTop();
        }
    }

    /**
     * Passed to both child pages so they can show or hide the floating tab bar.
     */
    public interface MenuVisibilityListener {
        void onMenuShow();
        void onMenuHide();
    }
}
