/*
 * Full-screen activity that shows one card by id. onCreate reads the extras, inflates and binds
 * the layout, then loads the card from CardRepository2. The result goes to CommentCardCardsAction
 * or CommentCardErrorAction on the main thread. openCardComments passes the same extras on to
 * CardCommentActivity, using the loaded card's owner as "uid".
 */
package com.syletor.renyan.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.trello.rxlifecycle.ActivityEvent;
import com.syletor.renyan.R;
import com.syletor.renyan.stats.StatsReporter;
import com.syletor.renyan.fragments.CardFragment;
import com.syletor.renyan.fragments.RichCardItemFragment;
import com.syletor.renyan.rylogic.repositories.CardRepository2;
import com.syletor.renyan.rylogic.repositories.entities.Cards;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CommentCardActivity extends BaseActivity {

    @Bind(R.id.back)
    ImageButton back;

    CardRepository2 cardRepository = new CardRepository2();
    Cards.CardsEntity card;

    CardFragment cardFragment;
    private int cardId;
    private int userId;

    RichCardItemFragment richCardItemFragment;

    private int notificationCmId;

    private long createTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //  set full screen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);

        // Must run before loadCard, which reads cardId.
        readIntentExtras();
        setContentView(R.layout.comment_card_layout);
        ButterKnife.bind(this);
        loadCard();
    }

    @OnClick(R.id.back)
    void back(View v) {
        onBackPressed();
    }

    private void readIntentExtras() {
        // Missing extras fall back to -1 for the ids and 0 for createtime, so a missing "cid"
        // requests card -1.
        cardId = getIntent().getIntExtra("cid", -1);
        userId = getIntent().getIntExtra("uid", -1);
        notificationCmId = getIntent().getIntExtra("notification_cmid", -1);
        createTime = getIntent().getLongExtra("createtime", 0L);
    }


    /**
     * Forwards the extras under the same keys to CardCommentActivity, "uid" as the loaded card's
     * owner (the likes list passes no owner), with no transition animation.
     */
    final void openCardComments() {
        Intent intent = new Intent(CommentCardActivity.this, CardCommentActivity.class);
        intent.putExtra("cid", cardId);
        // Dereferences card, so this only works once card has been assigned.
        intent.putExtra("uid", card.getUid());
        intent.putExtra("notification_cmid", notificationCmId);
        intent.putExtra("createtime", createTime);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Paired with endSession in onPause, so each visible period of the activity is reported as
        // one session.
        StatsReporter.startSession(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatsReporter.endSession(this);
    }

    private void loadCard() {
        // The fetch runs on the IO scheduler and its callbacks run on the main thread.
        // bindUntilEvent(DESTROY) unsubscribes when the activity is destroyed, so a late result
        // never reaches a destroyed activity.
        cardRepository.getRecommendCards(cardId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new CommentCardCardsAction(this), new CommentCardErrorAction(this));
    }

}
