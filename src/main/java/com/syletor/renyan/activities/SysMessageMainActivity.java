/*
 * Shows unread counts for favors, comments, subscribers and notifications as badges, and opens the
 * matching list when a row is tapped. onCreate clears the stored unread count and cancels a
 * notification. onResume reloads the system notes each time the screen comes forward, with results
 * going to SysMessageListCallback. distributeMessages turns the messages field into badge text
 * through applySingleMessage and applyGroupedMessages, which share the pendingNotifications
 * counter, and formatBadge hides any badge whose count is zero.
 */
package com.syletor.renyan.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationManagerCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.trello.rxlifecycle.ActivityEvent;
import com.syletor.renyan.R;
import com.syletor.renyan.rylogic.repositories.SysInfoNoteRepository;
import com.syletor.renyan.rylogic.repositories.entities.SysInfoNote.SysMsgIdInfosEntity;
import com.syletor.renyan.stats.StatsReporter;
import com.syletor.renyan.util.AppPrefs;

import java.util.ArrayList;
import java.util.List;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SysMessageMainActivity extends BaseActivity {

    @Bind(R.id.favor_count)
    TextView mFavorCount;
    @Bind(R.id.comment_count)
    TextView mCommentCount;
    @Bind(R.id.subscribe_count)
    TextView mSubscribeCount;
    @Bind(R.id.notification_count)
    TextView mNotificationCount;
    /**
     * Package-visible list read by distributeMessages; this class never adds to it itself.
     */
    List<SysMsgIdInfosEntity> messages = new ArrayList<>();
    private SysInfoNoteRepository sysMessageRepository;
    /**
     * Running notification total, reset at the start of each distributeMessages pass and completed
     * by applyGroupedMessages before it is displayed.
     */
    private int pendingNotifications;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sys_message_main);
        ButterKnife.bind(this);
        AppPrefs.setUnreadMsgCount(this, 0);
        sysMessageRepository = new SysInfoNoteRepository();
        NotificationManagerCompat.from(this).cancel(110);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public int getUnreadMessageCount() {
        // get the total unread message count
        int unreadCount = EMClient.getInstance().chatManager().getUnreadMsgsCount();
        // chat room messages are not counted as unread
        int chatRoomUnreadInt = 0;
        for (EMConversation conversation : EMClient.getInstance()
                .chatManager().getAllConversations().values()) {
            if (conversation.getType() == EMConversation.EMConversationType.ChatRoom) {
                chatRoomUnreadInt += conversation.getUnreadMsgCount();
            }
        }

        // e.g. 12 unread in total with chat rooms holding 3 and 4 yields 5.
        return unreadCount - chatRoomUnreadInt;

    }

    @Override
    protected void onResume() {
        super.onResume();
        StatsReporter.startSession(this);
        loadSysMessages();
    }

    @OnClick(R.id.back)
    void back(View view) {
        onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatsReporter.endSession(this);
    }

    private void loadSysMessages() {

        sysMessageRepository.getSysInfoNote(getUserId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new SysMessageListCallback(this), new SysMessageErrorCallback(this));

    }

    final void distributeMessages() {
        // Reset first so that repeated passes do not add up.
        pendingNotifications = 0;
        List<SysMsgIdInfosEntity> groupedMessages = new ArrayList<>();
        // With an empty list nothing is touched, so all four badges keep what they showed before.
        if (messages.size() > 0) {
            for (SysMsgIdInfosEntity sysMsg : messages) {
                // Types up to 4 map to single badges; anything higher is collected and summed by
                // kind afterwards.
                if (sysMsg.getSysMsgType() <= 4) {
                    applySingleMessage(sysMsg);
                } else {
                    groupedMessages.add(sysMsg);
                }
            }
            applyGroupedMessages(groupedMessages);
        }
    }

    private void applySingleMessage(SysMsgIdInfosEntity sysMsg) {
        // Types 1 and 4 set their badge from the message's count; type 3 adds one notification
        // whatever its count; any other type up to 4 changes nothing.
        switch (sysMsg.getSysMsgType()) {
            case 4:
                mSubscribeCount.setText(formatBadge(sysMsg.getNewSysMsgTimes(), mSubscribeCount));
                break;
            case 1:
                mFavorCount.setText(formatBadge(sysMsg.getNewSysMsgTimes(), mFavorCount));
                break;
            case 3:
                pendingNotifications++;
                break;
        }
    }

    private void applyGroupedMessages(List<SysMsgIdInfosEntity> messages) {
        int comments = 0;
        for (SysMsgIdInfosEntity msg : messages) {
            // type 9 counts as a notification, every other grouped type as a comment
            if (msg.getSysMsgType() == 9) {
                // Example: a type 3 message plus a type 9 with 4 new gives a notification badge of
                // 5, while types 6 with 2 and 7 with 1 give comments 3.
                pendingNotifications += msg.getNewSysMsgTimes();
            } else {
                comments += msg.getNewSysMsgTimes();
            }
        }
        // Both badges are written even when no grouped message arrived, which hides them.
        mCommentCount.setText(formatBadge(comments, mCommentCount));
        mNotificationCount.setText(formatBadge(pendingNotifications, mNotificationCount));
    }

    /**
     * A count of zero hides every badge through formatBadge.
     */
    final void resetCounts() {
        mFavorCount.setText(formatBadge(0, mFavorCount));
        mNotificationCount.setText(formatBadge(0, mNotificationCount));
        mSubscribeCount.setText(formatBadge(0, mSubscribeCount));
        mCommentCount.setText(formatBadge(0, mCommentCount));
    }

    /**
     * Returns the count as text and makes the view visible, e.g. 7 gives "7". Zero or a negative
     * count returns an empty string and sets the view GONE.
     */
    private String formatBadge(int count, TextView target) {
        String displayText = "";
        if (count > 0) {
            target.setVisibility(View.VISIBLE);
            displayText += count;
        } else {
            target.setVisibility(View.GONE);
        }
        return displayText;
    }

    @OnClick({R.id.comment, R.id.favor, R.id.subscribe, R.id.notification})
    void jumpToOperation(View view) {
        // Each of the four bound ids selects one destination class, and the intent is started
        // right after.
        int id = view.getId();
        Intent intent = new Intent();
        switch (id) {
            case R.id.comment:
                intent.setClass(this, CommentNotificationActivity.class);
                break;
            case R.id.favor:
                intent.setClass(this, FavorsActivity.class);
                break;
            case R.id.subscribe:
                intent.setClass(this, SubscribeActivity.class);
                break;
            case R.id.notification:
                intent.setClass(this, OfficialMsgActivity.class);
                break;
        }
        startActivity(intent);
    }
}
