/*
 * Binds cards for a PlayerView list; each item shows either a picture or a text block, depending
 * on the card's template. A card flagged as new-type is first converted: its content list is
 * scanned for the first text and first image, and the results are written back into the card's
 * text, pictureCut and template. Each frame gets the card itself as its tag, a fresh
 * CardTouchListener that asks isTapGesture whether a release was a tap, and the click listener,
 * which is null until setClickListener or the three-argument constructor supplies one.
 */
package com.syletor.renyan.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.syletor.renyan.R;
import com.syletor.renyan.image.PicassoImageLoader;
import com.syletor.renyan.rylogic.repositories.entities.CardContentEntity;
import com.syletor.renyan.rylogic.repositories.entities.Cards;
import com.syletor.renyan.util.AppUtils;
import com.syletor.renyan.views.widgets.PlayerView;

import java.util.List;

public class CardListAdapter extends PlayerView.PlayerListAdapter {

    private View.OnClickListener clickListener;
    private List<Cards.CardsEntity> cards;
    private Context context;

    public CardListAdapter(Context context, List<Cards.CardsEntity> cards) {
        this.context = context;
        this.cards = cards;
    }

    public CardListAdapter(Context context, List<Cards.CardsEntity> cards, View.OnClickListener clickListener) {
        this.context = context;
        this.cards = cards;
        this.clickListener = clickListener;
    }

    // True when the pointer moved no more than 30px on either axis
    boolean isTapGesture(float downX, float downY, float upX, float upY) {
        // Example: down (100,100) and up (125,90) give dx 25 and dy 10, so it is a tap; up
        // (131,100) gives dx 31, so it is not. A distance of exactly 30 still counts as a tap.
        float dx = Math.abs(upX - downX);
        float dy = Math.abs(upY - downY);
        return !(dx > 30F) && !(dy > 30F);
    }

    @Override
    public void bindItem(FrameLayout frame, ImageView image, TextView text, int position) {
        Cards.CardsEntity card = cards.get(position);
        frame.setTag(card);
        // A new touch listener for each bind keeps each frame's recorded down point separate.
        frame.setOnTouchListener(new CardTouchListener(this));
        frame.setOnClickListener(clickListener);
        if (card.getIsNewType() == 1) {
            List<CardContentEntity> cardContentList = card.getCardContents();
            String cardText = null;
            String cardImage = null;
            // Type 1 supplies text from getContent, type 2 an image from getContent, and type 3 an
            // image from getImage. Once an image value is non-null, later type 2 and type 3
            // entries are skipped; the same holds for text after the first non-null type 1.
            for (int index = 0; index < cardContentList.size(); index++) {
                int type = (cardContentList.get(index)).getType();
                if (type == 1 && cardText == null) {
                    cardText = (cardContentList.get(index)).getContent();
                    card.setText(cardText);
                } else if (type == 2 && cardImage == null) {
                    cardImage = (cardContentList.get(index)).getContent();
                    card.setPictureCut(cardImage);
                } else if (type == 3 && cardImage == null) {
                    cardImage = (cardContentList.get(index)).getImage();
                    card.setPictureCut(cardImage);
                }
            }
            // Example: contents [text, image] give template 3; contents [text] give template 1.
            // With neither kind found, the card becomes template 1 and keeps whatever text it
            // already held.
            if (cardImage == null) {
                card.setTemplate(1);
            } else {
                card.setTemplate(3);
            }
        }
        if (card.getTemplate() != 1) {
            image.setVisibility(View.VISIBLE);
            text.setVisibility(View.GONE);
            String pictureCut = card.getPictureCut();
            // A null or empty path cancels any pending load and shows the placeholder.
            if (pictureCut != null && pictureCut.length() > 0) {
                String stableKey = AppUtils.isHttpUri(Uri.parse(pictureCut)) ? AppUtils.bucketKeyFromUrl(pictureCut) : pictureCut;
                // A failed load also falls back to the placeholder, unlike the card path in
                // ActivityCardAdapter, which sets no error image.
                PicassoImageLoader.getPicasso(context).load(pictureCut).stableKey(stableKey).placeholder(R.drawable.load_place_holder).error(R.drawable.load_place_holder).into(image);
            } else {
                PicassoImageLoader.getPicasso(context).cancelRequest(image);
                image.setImageResource(R.drawable.load_place_holder);
            }
        } else {
            image.setVisibility(View.GONE);
            text.setVisibility(View.VISIBLE);
            text.setText(card.getText());
        }
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    /**
     * Affects only frames bound after the call; frames already bound keep the listener they were
     * given.
     */
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
