/*
 * Shows the card that a comment screen is about. From a successful Cards reply it takes the first
 * card and adds a plain or rich card fragment to the fragment holder, depending on the card's
 * isNewType value. It then opens the card's comments.
 */
package com.syletor.renyan.activities;

import android.view.View;

import com.syletor.renyan.R;
import com.syletor.renyan.fragments.CardFragment;
import com.syletor.renyan.fragments.RichCardItemFragment;
import com.syletor.renyan.rylogic.repositories.entities.Cards;

import java.util.List;
import rx.functions.Action1;

class CommentCardCardsAction implements Action1{
  final CommentCardActivity activity;

  CommentCardCardsAction(CommentCardActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object value) {
    Cards response = (Cards) value;
    handleCards(response);
  }

  public void handleCards(Cards response) {
    // A retcode other than 1, or a null or empty card list, leaves the screen unchanged and does
    // not open comments.
    if (response.getRetcode() == 1) {
      List<Cards.CardsEntity> cards = response.getCards();
      if (cards != null && cards.size() > 0) {
        activity.card = cards.get(0);
        // Any isNewType other than 1 uses the plain CardFragment. A value of 1 uses
        // RichCardItemFragment, which also needs the repository and the owner uid.
        if (activity.card.getIsNewType() != 1) {
          // Fragment instances already held by the activity are reused; a new one is created only
          // when the field is null.
          if (activity.cardFragment == null) {
            activity.cardFragment = new CardFragment();
          }
          activity.cardFragment.setCard(activity.card);
          // commitAllowingStateLoss lets the add run even if the reply arrives after the activity
          // has saved its state. The cost is that this change is not kept in the saved state.
          activity.getSupportFragmentManager()
              .beginTransaction()
              .add(R.id.fragment_holder, activity.cardFragment)
              .commitAllowingStateLoss();
        } else {
          if (activity.richCardItemFragment == null) {
            activity.richCardItemFragment = new RichCardItemFragment();
          }
          activity.richCardItemFragment.setRepository(activity.cardRepository);
          activity.richCardItemFragment.setOwnerUid(activity.card.getUid());
          activity.richCardItemFragment.setCard(activity.card);
          // The activity's own back control is hidden only in the rich layout.
          activity.back.setVisibility(View.GONE);
          activity.getSupportFragmentManager()
              .beginTransaction()
              .add(R.id.fragment_holder, activity.richCardItemFragment)
              .commitAllowingStateLoss();
        }

        // Comments are opened only after a card fragment has been queued, and only for a
        // successful, non-empty reply.
        activity.openCardComments();
      }
    }
  }
}
