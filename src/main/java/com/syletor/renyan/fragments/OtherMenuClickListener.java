package com.syletor.renyan.fragments;

/**
 * CommonCardsDetailFragment's menu for others' cards: of its items, the system messages open as
 * in MainMenuClickListener; the others are handled by the card pages.
 */
class OtherMenuClickListener extends MainMenuClickListener {

    OtherMenuClickListener(CommonCardsDetailFragment fragment) {
        super(fragment);
    }
}
