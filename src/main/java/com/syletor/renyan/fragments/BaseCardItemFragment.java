/*
 * Gives card page fragments a shared set of hooks that do nothing until a subclass overrides them,
 * plus two methods that forward to the hosting detail activity. closeDetail and showDetail compare
 * the host's exact class, so a subclass of one of the listed activities matches no branch and
 * nothing happens. Both need the fragment to be attached, since getActivity() is called without a
 * null check.
 */
package com.syletor.renyan.fragments;

import com.syletor.renyan.activities.CardDetailActivity;
import com.syletor.renyan.activities.CommonCardsDetailActivity;
import com.syletor.renyan.activities.DynamaticCardDetailActivity;
import com.syletor.renyan.activities.StoreCardsDetailActivity;
import com.syletor.renyan.rylogic.repositories.CardRepository2;
import com.syletor.renyan.rylogic.repositories.entities.Cards;

/**
 * Base card item fragment.
 * Declares common public methods with empty bodies for sub classes to override.
 */
public class BaseCardItemFragment extends BaseFragment {

    /**
     * Listener for card change.
     */
    public interface CardItemListener {
        void onCardChanged(Cards.CardsEntity card);
    }


    @Override
    public void onResume() {
        super.onResume();
    }
    public void setOwnerUid(int uid) {}
    public void setFavorite(boolean isFavorite) {}
    public void setShowComment(boolean showComment) {}
    public void setCard(Cards.CardsEntity card) {}
    /**
     * Returns null unless overridden, so callers must cope with a null card.
     */
    public Cards.CardsEntity getCard() {return null;}
    public void setRepository(CardRepository2 repository) {}
    public void refreshData() {}
    public void setListener(CardItemListener listener) {}
    public void setLiked(boolean isLiked) {}
    public void setMenuEnabled(boolean enabled) {}

    /**
     * Both page callbacks are empty here and only act in subclasses that override them.
     */
    public void onPageSelected() {
    }

    public void onPageHidden() {
    }


    /**
     * Each of the four detail activities maps to a different call; any other host does nothing.
     */
    public void closeDetail() {

        if(getActivity().getClass() == DynamaticCardDetailActivity.class) {
            ((DynamaticCardDetailActivity)getActivity()).bindShareButtons();
        } else if(getActivity().getClass() == CardDetailActivity.class) {
            ((CardDetailActivity)getActivity()).bindShareButtons();
        } else if(getActivity().getClass() == CommonCardsDetailActivity.class) {
            ((CommonCardsDetailActivity)getActivity()).subscribeAlbum();
        } else if(getActivity().getClass() == StoreCardsDetailActivity.class) {
            ((StoreCardsDetailActivity)getActivity()).onFollowClick();
        }
    }

    /**
     * Only three host classes are handled; with StoreCardsDetailActivity or any other host nothing
     * happens.
     */
    public void showDetail() {

        if(getActivity().getClass() == DynamaticCardDetailActivity.class) {
            ((DynamaticCardDetailActivity)getActivity()).shareCurrentCard();
        } else if(getActivity().getClass() == CardDetailActivity.class) {
            ((CardDetailActivity)getActivity()).shareCurrentCard();
        } else if(getActivity().getClass() == CommonCardsDetailActivity.class) {
            ((CommonCardsDetailActivity)getActivity()).bindShareButtons();
        }
    }
}
