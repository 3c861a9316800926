/*
 * Runs a one-to-one message conversation, either a normal chat or a system chat chosen by the
 * launch intent's isSys flag. Messages live in one list shared with the list adapter: the newest
 * page is appended at start-up and pull-to-refresh prepends older pages. Text is sent through the
 * message repository, and pictures through an upload chain. Every network call runs on the io
 * scheduler, delivers to the main thread and is cut off when the activity is destroyed. For system
 * chats a local broadcast receiver is active between resume and pause, and the picture button is
 * hidden.
 */
package com.syletor.renyan.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.trello.rxlifecycle.ActivityEvent;
import com.syletor.renyan.R;
import com.syletor.renyan.adapter.ChatItemAdapter;
import com.syletor.renyan.stats.StatsReporter;
import com.syletor.renyan.rylogic.repositories.MessageRepository;
import com.syletor.renyan.rylogic.repositories.image.ImageRepository;
import com.syletor.renyan.rylogic.repositories.entities.ImagePutUrl;
import com.syletor.renyan.rylogic.repositories.entities.Messages;
import com.syletor.renyan.util.BitmapUtil;
import com.syletor.renyan.util.KeyboardHelper;
import com.syletor.renyan.util.ToastUtils;
import com.syletor.renyan.views.pulltorefresh.PullRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChatEmailActivity extends BaseActivity {
    /**
     * onActivityResult tells results apart by these request codes.
     */
    private static final int REQUEST_TAKE_PHOTO = 1;
    private static final int REQUEST_PICK_PHOTO = 2;

    @Bind(R.id.user_name) TextView mUserName;
    @Bind(R.id.pri_message_content) EditText mPriMessageEdit;
    @Bind(R.id.chat_items) ListView mChatItemsView;
    @Bind(R.id.refresh_layout) PullRefreshLayout mRefreshLayout;
    @Bind(R.id.pic_btn_wrap) RelativeLayout mPicBtnWrap;
    @Bind(R.id.pri_message_pic) ImageView mPicMore;
    @Bind(R.id.pick_photo) ImageView pickPhotoBtn;
    @Bind(R.id.take_photo) ImageView takePhotoBtn;
    @Bind(R.id.send_btn) TextView sendBtn;

    ChatItemAdapter chatAdapter;
    MessageRepository messageRepository;
    /**
     * Shared with chatAdapter, which is built over this same list, so changes show after
     * notifyDataSetChanged; index 0 holds the oldest loaded message.
     */
    List<Messages.MessagesEntity> messages = new ArrayList<>();
    KeyboardHelper inputHelper;
    int toUid;
    ImageRepository chatRepository = new ImageRepository();
    Boolean isSystemChat;
    String draftText;
    /**
     * File path of the picture to upload; it is written to the saved state and restored in
     * onCreate so a capture result can still find it after the activity is recreated.
     */
    String imagePath;
    ImagePutUrl pendingImageUrl;

    private BroadcastReceiver sysMessageReceiver;
    private View.OnClickListener sendClickListener = new ChatEmailClickListener(this);

    private View.OnClickListener pickPhotoClickListener = new ChatEmailClickListener(this);
    private View.OnClickListener takePhotoClickListener = new ChatEmailClickListener(this);

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored. A picked image arrives as a content Uri and is
        // resolved to a file path first; a camera result relies on imagePath already being set.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_PICK_PHOTO:
                    Uri currImageURI = data.getData();
                    imagePath = BitmapUtil.getPathFromUri(currImageURI, this);
                    showLoading();
                    uploadPicture();
                    break;
                case REQUEST_TAKE_PHOTO:
                    showLoading();
                    uploadPicture();
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Reverse of opening the panel: brings the keyboard back and removes the panel without
     * animation.
     */
    final void hidePicPanel() {
        inputHelper.showKeyboard(mPriMessageEdit);
        mPicBtnWrap.setVisibility(View.GONE);
    }

    final void togglePicPanel() {
        // The keyboard is hidden first. If the keyboard is still reported as showing, the fade-in
        // lasts 150 ms, otherwise 200 ms. Closing while it shows removes the panel at once,
        // without animation.
        inputHelper.hideKeyboard(mPriMessageEdit);
        if (!mPicBtnWrap.isShown()) {
            if (KeyboardHelper.isKeyboardShowing(this)) mPicBtnWrap.animate()
                .alpha(1.0f)
                .setDuration(150)
                .setListener(new ChatEmailShowPicAnimatorListener(this))
                .start();
            else mPicBtnWrap.animate()
                .alpha(1.0f)
                .setDuration(200)
                .setListener(new ChatEmailShowPicAnimatorListener(this))
                .start();
        } else {
            if (KeyboardHelper.isKeyboardShowing(this)) mPicBtnWrap.setVisibility(View.GONE);
            else mPicBtnWrap.animate()
                .alpha(0)
                .setDuration(200)
                .setListener(new ChatEmailHidePicAnimatorListener(new ChatEmailTouchListener(this)))
                .start();
        }
    }

    @Override protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("imagePath", imagePath);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the path saved in onSaveInstanceState.
        if (savedInstanceState != null) imagePath = savedInstanceState.getString("imagePath");
        Intent it = getIntent();
        // toUid falls back to -1 and isSys to false when missing; the name view keeps its layout
        // text when no toUserName is supplied.
        toUid = it.getIntExtra("toUid", -1);
        isSystemChat = it.getBooleanExtra("isSys", false);
        String userName = it.getStringExtra("toUserName");
        setContentView(R.layout.activity_person_message_chat_layout);
        ButterKnife.bind(this);
        if (userName != null) mUserName.setText(userName);
        initViews();
    }

    @OnClick(R.id.back) void back(View v) {
        onBackPressed();
    }

    private void initViews() {
        messageRepository = new MessageRepository();
        inputHelper = new KeyboardHelper(this);
        // The adapter must exist and be attached before loadLatestMessages, whose results are
        // added to the shared list and shown through it.
        chatAdapter = new ChatItemAdapter(this, messages);
        chatAdapter.setAvatarClickListener(pickPhotoClickListener);
        chatAdapter.setImageClickListener(takePhotoClickListener);
        mChatItemsView.setAdapter(chatAdapter);
        mRefreshLayout.setOnRefreshListener(new ChatEmailRefreshListener(this));
        loadLatestMessages();
        mPicMore.setOnClickListener(sendClickListener);
        pickPhotoBtn.setOnClickListener(sendClickListener);
        takePhotoBtn.setOnClickListener(sendClickListener);
        sendBtn.setOnClickListener(sendClickListener);
        mPriMessageEdit.setOnTouchListener(new ChatEmailEditTouchListener(this));
        mPriMessageEdit.addTextChangedListener(new ChatEmailTextWatcher(this));
        mChatItemsView.setOnTouchListener(new ChatEmailTouchListener(this));
        if (isSystemChat) mPicMore.setVisibility(View.GONE);
        else mPicMore.setVisibility(View.VISIBLE);
        mPriMessageEdit.getViewTreeObserver().addOnPreDrawListener(new ChatEmailPreDrawListener(this));
    }

    @Override protected void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause keeps the receiver active only while the
        // activity is in the foreground; a new receiver is created on each resume.
        if (isSystemChat) registerSysReceiver();
        mChatItemsView.requestFocus();
        StatsReporter.startSession(this);
    }

    @Override protected void onPause() {
        super.onPause();
        if (mPriMessageEdit != null) inputHelper.hideKeyboard(mPriMessageEdit);
        StatsReporter.endSession(this);
        if (isSystemChat) localBroadcastManager.unregisterReceiver(sysMessageReceiver);
    }

    private void registerSysReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("POLL_SYS_NEW_MSG");
        sysMessageReceiver = new ChatEmailMessageReceiver(this);
        localBroadcastManager.registerReceiver(sysMessageReceiver, intentFilter);
    }

    // Releasing the Enter key sends the typed message
    @Override public boolean dispatchKeyEvent(KeyEvent event) {
        // An Enter release is consumed and never reaches super; every other key and every
        // non-release action goes through the normal dispatch.
        boolean handled = true;
        if (event.getAction() == KeyEvent.ACTION_UP) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_ENTER:
                    sendInputText();
                    break;
                default:
                    handled = super.dispatchKeyEvent(event);
                    break;
            }
        } else handled = super.dispatchKeyEvent(event);
        return handled;
    }

    final void sendInputText() {
        String msg = mPriMessageEdit.getText().toString();
        // Empty input sends nothing, but the field is still cleared and the soft keyboard hidden.
        if (msg.length() > 0) sendText(msg);
        mPriMessageEdit.getEditableText().clear();
        InputMethodManager inputMethodManager =
            (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(mPriMessageEdit.getWindowToken(), 0);
    }

    private void prependMessages(List<Messages.MessagesEntity> entities) {
        // Each entity is inserted at index 0 in turn, so a batch [a, b, c] ends up in front as c,
        // b, a.
        for (int i = 0; i < entities.size(); i++) messages.add(0, entities.get(i));
    }

    private void appendMessages(List<Messages.MessagesEntity> entities) {
        for (int i = 0; i < entities.size(); i++) messages.add(entities.get(i));
    }

    /**
     * A retcode of 1 means success. A null or empty page changes nothing; otherwise the page is
     * appended and the list scrolls to its last row. Any other retcode shows the server's message.
     */
    void onMessagesLoaded(Messages data) {
        if (data.getRetcode() == 1) {
            List<Messages.MessagesEntity> entities = data.getMessages();
            if (entities != null && entities.size() > 0) {
                appendMessages(entities);
                chatAdapter.notifyDataSetChanged();
                mChatItemsView.setSelection(messages.size() - 1);
            }
        } else ToastUtils.showShortToast(data.getMsg());
    }

    /**
     * After prepending n entries, a first load selects row n - 1, the last of the new batch. Later
     * loads select row n, the row that was at the top before, so the view stays where the reader
     * was. With n = 10 the old top row moves from 0 to 10.
     */
    void onMessagesLoadedScrolled(Messages data, Boolean isFirstLoad) {
        if (data.getRetcode() == 1) {
            List<Messages.MessagesEntity> entities = data.getMessages();
            if (entities != null && entities.size() > 0) {
                prependMessages(entities);
                chatAdapter.notifyDataSetChanged();
                if (isFirstLoad) {
                    mChatItemsView.setSelection(entities.size() - 1);
                } else mChatItemsView.setSelection(entities.size());
            }
        } else ToastUtils.showShortToast(data.getMsg());
    }

    private void loadLatestMessages() {
        if (isSystemChat) {
            // Asks for a page of 10 with cursor -1; system chats use fetchMessagesPage and others
            // fetchMessages, each with its own result handlers.
            messageRepository.fetchMessagesPage(getUserId(), toUid, 10, -1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ChatEmailAppendAction(this),
                    new ChatEmailErrorAction(this));
        } else {
            messageRepository.fetchMessages(getUserId(), toUid, 10, -1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ChatEmailAppendAction2(this),
                    new ChatEmailRetryErrorAction(this));
        }
    }

    final void loadOlderMessages() {
        int mid = -1;
        // The cursor is one below the oldest loaded mid, so an oldest mid of 57 requests from 56;
        // with an empty list it stays -1, the same as the first load.
        if (messages.size() > 0) mid = messages.get(0).getMid() - 1;

        if (isSystemChat) {
            messageRepository.fetchMessagesPage(getUserId(), toUid, 10, mid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ChatEmailRefreshAction(this),
                    new ChatEmailRefreshErrorAction(this));
        } else {
            messageRepository.fetchMessages(getUserId(), toUid, 10, mid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ChatEmailRefreshAction2(this),
                    new ChatEmailRefreshErrorAction2(this));
        }
    }

    private void sendText(String msg) {
        if (isSystemChat) {
            // System replies pass 4 and other messages pass 2 as the type argument; both report
            // through the same success and error actions, and the success action is given the
            // text.
            messageRepository.sendMessageReply(toUid, 4, getUserId(), getUserName(),
                getUserAvatar(), msg)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ChatEmailSendAction(this, msg),
                    new ChatEmailSendErrorAction(this));
        } else {
            messageRepository.sendMessage(toUid, 2, getUserId(), getUserName(), getUserAvatar(),
                msg)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ChatEmailSendAction(this, msg),
                    new ChatEmailSendErrorAction(this));
        }
    }

    private void uploadPicture() {
        // The constant item only starts the chain: the two switchMap steps run one after the other
        // on the io scheduler, and only the final result returns to the main thread.
        Observable.just("begin")
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(Schedulers.io())
            .switchMap(new ChatEmailUploadFunc(this))
            .observeOn(Schedulers.io())
            .switchMap(new ChatEmailUploadSendFunc(this))
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(new ChatEmailUploadSuccessAction(this),
                new ChatEmailUploadErrorAction(this));
    }

    /**
     * Builds a local entry with the current user as sender and the current time in milliseconds;
     * the type is 5 for system chats and 2 otherwise.
     */
    Messages.MessagesEntity buildMessage(String msg, Boolean isSysChat) {
        Messages.MessagesEntity withSend = new Messages.MessagesEntity();
        withSend.setFromName(getUserName());
        withSend.setFromUid(getUserId());
        withSend.setFromProfile(getUserAvatar());
        withSend.setMessage(msg);
        withSend.setCreateTime(System.currentTimeMillis());
        withSend.setToUid(toUid);
        if (isSysChat) withSend.setType(5);
        else withSend.setType(2);
        return withSend;
    }
}
