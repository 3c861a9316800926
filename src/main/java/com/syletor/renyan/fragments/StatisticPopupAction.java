/*
 * Builds and shows the statistics popup for UserViewsFragment from a Statistic response. Read,
 * spread and give-up counts are taken from the response and the saved read count. Three count
 * timers animate the numbers, storing their step lengths and themselves on the fragment. The popup
 * is then shown centred over playerView. PopupDismissListener cancels those timers, and the close
 * and check buttons dismiss the popup, with check also opening the first card.
 */
package com.syletor.renyan.fragments;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syletor.renyan.R;
import com.syletor.renyan.rylogic.repositories.entities.Statistic;
import com.syletor.renyan.util.AppPrefs;
import com.syletor.renyan.util.AppUtils;
import rx.functions.Action1;

class StatisticPopupAction implements Action1 {

  final UserViewsFragment fragment;

  StatisticPopupAction(UserViewsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void call(Object o) {
    showStatistic((Statistic) o);
  }

  public void showStatistic(Statistic statistic) {
    // Only retcode 1 with non-null stat info shows anything.
    if (statistic.getRetcode() == 1) {
      Statistic.UserStatInfo statInfo = statistic.getStatInfo();
      if (statInfo != null) {
        LayoutInflater factory = LayoutInflater.from(fragment.getActivity());
        View statPopLayout = factory.inflate(R.layout.popup_statistic, null);
        TextView lookNumber = (TextView) statPopLayout.findViewById(R.id.look_num);
        TextView spreadNumber = (TextView) statPopLayout.findViewById(R.id.spread_num);
        TextView giveUpNumber = (TextView) statPopLayout.findViewById(R.id.give_up_num);
        ImageView closeBtn = (ImageView) statPopLayout.findViewById(R.id.close_btn);
        TextView checkBtn = (TextView) statPopLayout.findViewById(R.id.check_btn);
        // All cards is the sum of the all-time negative and positive counts; spread and give-up
        // use only the last counts.
        int allCards = statInfo.getAllNegativeCards() + statInfo.getAllPositiveCards();
        int spread = statInfo.getLastPositiveCards();
        int giveUp = statInfo.getLastNegativeCards();
        int readNum =
            AppPrefs.getReadCount(fragment.getContext().getApplicationContext(), fragment.getUid2());
        // With a saved read count of 30 and 25 cards, readNum becomes 25 and nothing is unread.
        readNum = Math.min(readNum, allCards);
        // Unread is all cards minus the read count saved when the look timer last finished, which
        // is capped at all cards.
        int unReadNum = allCards - readNum;
        lookNumber.setText(String.valueOf(readNum));
        // Each counter runs for about two seconds, with at most 200 ms per step.
        if (unReadNum != 0) {
          // Integer division gives the step. With 25 unread the step is 80 ms for a 2000 ms run;
          // with 5 unread it is 400, capped to 200, so the run takes 1000 ms. When a count is zero
          // the step keeps its earlier value.
          fragment.thumbWidth = 2000 / unReadNum;
          if (fragment.thumbWidth > 200) {
            fragment.thumbWidth = 200;
          }
        }
        if (spread != 0) {
          fragment.thumbHeight = 2000 / spread;
          if (fragment.thumbHeight > 200) {
            fragment.thumbHeight = 200;
          }
        }
        if (giveUp != 0) {
          fragment.thumbRadius = 2000 / giveUp;
          if (fragment.thumbRadius > 200) {
            fragment.thumbRadius = 200;
          }
        }
        // Duration covers only the unread steps, while total is allCards, so the counter rises
        // from readNum to allCards.
        fragment.autoPlayTimer = new LookCountTimer(this, (allCards - readNum) * fragment.thumbWidth, fragment.thumbWidth,
            lookNumber, allCards);
        fragment.autoPlayTimer.start();
        // Spread and give-up counters both start from zero and run total times their step.
        fragment.refreshTimer = new SpreadCountTimer(this, spread * fragment.thumbHeight, fragment.thumbHeight,
            spreadNumber, spread);
        fragment.refreshTimer.start();
        fragment.activitiesTimer = new GiveUpCountTimer(this, giveUp * fragment.thumbRadius, fragment.thumbRadius,
            giveUpNumber, giveUp);
        fragment.activitiesTimer.start();

        int screenWidth = AppUtils.getScreenWidth(fragment.getActivity());
        // Popup is two thirds of the screen width and 1.5 times that tall; a 1080-pixel screen
        // gives 720 by 1080.
        int w = screenWidth * 2 / 3;
        int h = (int) (w * 1.5);
        final PopupWindow allFriendsWindow = new PopupWindow(statPopLayout, w, h);
        allFriendsWindow.setOutsideTouchable(false);
        // Focusable lets the popup take input, and outside touches are not passed through.
        allFriendsWindow.setFocusable(true);
        allFriendsWindow.setAnimationStyle(R.style.windowPopAnimation);
        allFriendsWindow.showAtLocation(fragment.playerView, Gravity.CENTER, 0, 0);
        allFriendsWindow.update();

        // Dismissing by any route cancels the counters so no tick updates the popup after it
        // closes.
        allFriendsWindow.setOnDismissListener(new PopupDismissListener(this));

        closeBtn.setOnClickListener(new PopupCloseClickListener(this, allFriendsWindow));

        checkBtn.setOnClickListener(new PopupCheckClickListener(this, allFriendsWindow));
      }
    }
  }
}
