/*
 * Turns a raw OkHttp reply holding a single card into a Cards object and delivers it, or any
 * failure, to the CardRepository callback. Delivery goes through a runnable posted to the given
 * Handler. Parsing runs on whatever thread OkHttp calls back on; only the final success or error
 * call runs on the Handler's looper.
 */
package com.syletor.renyan.rylogic.repositories.api;

import android.os.Handler;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.syletor.renyan.rylogic.repositories.entities.Cards;
import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class CardsResponseCallback implements Callback {
    final CardRepository outer;
    final Handler handler;

    CardsResponseCallback(CardRepository outer, Handler handler) {
        this.outer = outer;
        this.handler = handler;
    }


    /**
     * Transport failures skip parsing and go straight to the Handler as a FailureRunnable.
     */
    @Override
    public void onFailure(Request request, IOException e) {
        handler.post(new FailureRunnable(this, e));

    }

    @Override
    public void onResponse(Response response) throws IOException {
        try {
            String body = response.body().string();
            JSONObject object = new JSONObject(body);
            // The card is taken from the "card" key and parsed on its own, while retcode,
            // errorCode and msg are parsed from the whole body.
            JSONObject jsonObject = object.getJSONObject("card");
            Cards.CardsEntity cdEntity = outer.jsonParser.fromJson(jsonObject.toString(), Cards.CardsEntity.class);
            ResponseHeaderEntity resEntity =outer. jsonParser.fromJson(body, ResponseHeaderEntity.class);
            Cards cards = new Cards();
            cards.setRetcode(resEntity.getRetcode());
            cards.setErrorCode(resEntity.getErrorCode());
            cards.setMsg(resEntity.getMsg());
            List<Cards.CardsEntity> cardsList = cards.getCards();
            // A fresh Cards may hold no list yet, so one is created before the single card is
            // added.
            if (cardsList == null) {
                cardsList = new ArrayList<>();
            }
            cardsList.add(cdEntity);
            cards.setCards(cardsList);
            handler.post(new CardsRunnable(this, cards));
        } catch (JSONException e) {
            e.printStackTrace();
            handler.post(new FailureRunnable(this, new IOException(e)));
        } catch (IOException e) {
            handler.post(new FailureRunnable(this, e));
        }

    }
}
