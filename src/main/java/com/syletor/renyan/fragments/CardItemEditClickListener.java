/*
 * Opens CreateCardContentActivity for the fragment's card when clicked, passing the card under the
 * extra key "card". A click does nothing when the card's getIsNewType() is anything other than 0.
 */
package com.syletor.renyan.fragments;

import android.content.Intent;
import android.view.View;

import com.syletor.renyan.activities.CreateCardContentActivity;

class CardItemEditClickListener implements View.OnClickListener {
        final CardItemFragment fragment;

        CardItemEditClickListener(final CardItemFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View view) {
            Intent intent = new Intent();
            if (fragment.card.getIsNewType() == 0) {
                intent.setClass(fragment.getActivity(), CreateCardContentActivity.class);
                intent.putExtra("card", fragment.card);
                fragment.startActivity(intent);
            }
        }
    }
