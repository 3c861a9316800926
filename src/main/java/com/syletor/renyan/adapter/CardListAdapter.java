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

    public CardListAdapter(Context context1, List<Cards.CardsEntity> list) {
        context = context1;
        cards = list;
    }

    public CardListAdapter(Context context1, List<Cards.CardsEntity> list, View.OnClickListener onclicklistener) {
        context = context1;
        cards = list;
        clickListener = onclicklistener;
    }

    // True when the pointer moved no more than 30px on either axis
    boolean isTapGesture(float f, float f1, float f2, float f3) {
        float f4 = Math.abs(f2 - f);
        float f5 = Math.abs(f3 - f1);
        // Example: down at (10,10), up at (35,42) gives dx 25 and dy 32, so not a tap; exactly 30
        // still counts.
        return !(f4 > 30F) && !(f5 > 30F);
    }

    @Override
    public void bindItem(FrameLayout framelayout, ImageView imageview, TextView textview, int i) {
        Cards.CardsEntity cardsentity = (Cards.CardsEntity)cards.get(i);
        // The tag is the card entity itself, not its index; a fresh touch listener per bind gives
        // each row its own down point.
        framelayout.setTag(cardsentity);
        framelayout.setOnTouchListener(new CardTouchListener(this));
        framelayout.setOnClickListener(clickListener);
        // New-type cards carry a content list; the first text becomes text and the first image
        // becomes pictureCut, written back onto the entity.
        if (cardsentity.getIsNewType() == 1) {
            List<CardContentEntity> cardContentList = cardsentity.getCardContents();
            String cardText = null;
            String cardImage = null;
            // Example: contents [type 2 a.jpg, type 1 hi, type 3] give text hi and pictureCut
            // a.jpg; the type 3 entry is skipped. cardContents must be non-null.
            for (int index = 0; index < cardContentList.size(); index++) {
                int type = (cardContentList.get(index)).getType();
                if (type == 1 && cardText == null) {
                    cardText = (cardContentList.get(index)).getContent();
                    cardsentity.setText(cardText);
                } else if (type == 2 && cardImage == null) {
                    cardImage = (cardContentList.get(index)).getContent();
                    cardsentity.setPictureCut(cardImage);
                } else if (type == 3 && cardImage == null) {
                    cardImage = (cardContentList.get(index)).getImage();
                    cardsentity.setPictureCut(cardImage);
                }
            }
            // Template 3 marks a derived picture card; with no image, including an empty content
            // list, the card shows as text.
            if (cardImage == null) {
                cardsentity.setTemplate(1);
            } else {
                cardsentity.setTemplate(3);
            }
        }
        if (cardsentity.getTemplate() != 1) {
            imageview.setVisibility(0);
            textview.setVisibility(8);
            String s1 = cardsentity.getPictureCut();
            // A null or empty path cancels any pending load and shows the placeholder.
            if (s1 != null && s1.length() > 0) {
                String s2 = AppUtils.isHttpUri(Uri.parse(s1)) ? AppUtils.bucketKeyFromUrl(s1) : s1;
                PicassoImageLoader.getPicasso(context).load(s1).stableKey(s2).placeholder(R.drawable.load_place_holder).error(R.drawable.load_place_holder).into(imageview);
            } else {
                PicassoImageLoader.getPicasso(context).cancelRequest(imageview);
                imageview.setImageResource(R.drawable.load_place_holder);
            }
        } else {
            imageview.setVisibility(8);
            textview.setVisibility(0);
            String s = cardsentity.getText();
            textview.setText(s);
        }
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    public void setClickListener(View.OnClickListener onclicklistener) {
        clickListener = onclicklistener;
    }
}
