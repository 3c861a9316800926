/*
 * Shows and edits the comment thread for one object, whose id and owner arrive as intent extras,
 * inside a panel that first sits below a transparent strip and can be widened to full screen.
 * onCreate binds the views and wraps the comments list in a CommentsAdapter. It then attaches
 * listener objects for clicks, touches, keyboard, refresh and gestures, and starts the first page
 * load. Every repository call except deleteComment runs on the io scheduler, delivers on the main
 * thread and is tied to the DESTROY event; the results go to callback objects. isExpanded decides
 * how BACK and finish leave the screen.
 */
package com.syletor.renyan.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.trello.rxlifecycle.ActivityEvent;
import com.syletor.renyan.R;
import com.syletor.renyan.adapter.CommentsAdapter;
import com.syletor.renyan.adapter.ProgressAdapter;
import com.syletor.renyan.animation.ViewAnimations;
import com.syletor.renyan.rylogic.repositories.CommentRepository;
import com.syletor.renyan.rylogic.repositories.entities.CommentPut;
import com.syletor.renyan.rylogic.repositories.entities.CommentReply;
import com.syletor.renyan.rylogic.repositories.entities.Comments;
import com.syletor.renyan.stats.StatsReporter;
import com.syletor.renyan.util.AppUtils;
import com.syletor.renyan.views.GestureFrameLayout;
import com.syletor.renyan.views.pulltorefresh.PullRefreshLayout;
import com.syletor.renyan.views.widgets.HackInputLayout;

import java.util.ArrayList;
import java.util.List;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CardCommentActivity extends BaseActivity {

    @Bind(R.id.comments)
    RecyclerView mCommentsView;
    @Bind(R.id.comment_content)
    EditText mCommentContent;
    @Bind(R.id.sofa)
    TextView mSofaHint;
    @Bind(R.id.refresh_layout)
    PullRefreshLayout mRefreshLayout;
    @Bind(R.id.progress)
    ProgressBar mProgress;
    @Bind(R.id.comment_edit_holder)
    RelativeLayout mCommentEditHolder;
    @Bind(R.id.input_status)
    HackInputLayout mHackInputView;
    @Bind(R.id.transparent_layout)
    FrameLayout mTransparentLayout;
    @Bind(R.id.comment_content_layout)
    RelativeLayout mCommentContentLayout;
    @Bind(R.id.gesture_layout)
    GestureFrameLayout mGestureLayout;
    @Bind(R.id.subview_iv)
    ImageView mPullDownIV;
    @Bind(R.id.subview_title)
    RelativeLayout mSubViewTitle;
    @Bind(R.id.send_btn)
    TextView mSendBtn;
    @Bind(R.id.bottom_text)
    FrameLayout hintText;
    /**
     * The same list object is passed to the CommentsAdapter in onCreate. The paging methods read
     * its first and last entries as cursors.
     */
    List<Comments.Comment> comments = new ArrayList<Comments.Comment>();
    CommentsAdapter commentsAdapter;
    /**
     * The comment being answered. When it is non-null, sendComment posts a reply instead of a new
     * comment, and sendComment sets it back to null after every send attempt.
     */
    Comments.Comment selectedComment;
    /**
     * Taken from the "uid" extra, or -1 when that extra is absent. It becomes the owner of new
     * comments and is also handed to the adapter.
     */
    int ownerUid;
    float touchX;
    float touchY;
    float touchStartX;
    float touchStartY;
    private int objectId;
    private CommentRepository commentRepository = new CommentRepository();
    boolean fromNotification = false;
    /**
     * -1 means the activity was not opened from a notification. Any other value also sets
     * fromNotification in onCreate.
     */
    private int notificationCommentId = -1;
    /**
     * Holds the "createtime" extra, which becomes -1 when the extra is absent. restoreReplyTarget
     * compares it with each comment's create time.
     */
    private long createTime = 0;
    private View.OnClickListener itemClickListener = new CardCommentLikeClickListener(this);
    private View.OnTouchListener hintTouchListener = new CardCommentTouchListener(this);
    private View.OnClickListener headerClickListener = new CardCommentReplyClickListener(this);
    private View.OnClickListener footerClickListener = new CardCommentAuthorClickListener(this);
    private View.OnLongClickListener itemLongClickListener = new CardCommentLongClickListener(this);

    private ProgressAdapter.ProgressLoadListener progressListener = new CardCommentLoadMoreListener(this);
    /**
     * Starts true, and only exitToMainView clears it. onKeyDown and finish branch on it.
     */
    private boolean isExpanded = true;

    /**
     * Type 1 comments belong to their from side and type 2 comments to their reply side; any other
     * type returns false. Example: a type 2 comment with replyId 5 counts as the user's when
     * getUserId() is 5, whatever its fromId is.
     */
    boolean isMyComment(Comments.Comment comment) {
        return (comment.getType() == 1 && comment.getFromId() == getUserId()) ||
                (comment.getType() == 2 && comment.getReplyId() == getUserId());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        ownerUid = intent.getIntExtra("uid", -1);
        objectId = intent.getIntExtra("cid", -1);
        createTime = intent.getLongExtra("createtime", -1);
        notificationCommentId = intent.getIntExtra("notification_cmid", -1);
        if (notificationCommentId != -1) {
            fromNotification = true;
        }
        setContentView(R.layout.comment_main_activity);
        // Binding must come before initLayout and the adapter setup below, since both read the
        // bound view fields.
        ButterKnife.bind(this);
        initLayout();
        commentsAdapter = new CommentsAdapter(comments, this, mCommentsView, ownerUid);
        commentsAdapter.setLikeListener(itemClickListener);
        commentsAdapter.setAvatarListener(footerClickListener);
        commentsAdapter.setItemListener(headerClickListener);
        commentsAdapter.setProgressListener(progressListener);
        commentsAdapter.setItemLongClickListener(itemLongClickListener);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mCommentsView.setLayoutManager(linearLayoutManager);
        mCommentsView.setAdapter(commentsAdapter);
        mHackInputView.setOnSoftInputChangeListener(new CardCommentKeyboardListener(this));
        hintText.setOnTouchListener(hintTouchListener);
        // The first page request starts before the refresh, gesture and input listeners are
        // attached. Its result arrives later on the main thread.
        loadComments();
        mRefreshLayout.setOnRefreshListener(new CardCommentRefreshListener(this));
        mGestureLayout.setOnFlingDownListener(new CardCommentSwipeBackListener(this));
        mTransparentLayout.setOnTouchListener(new CardCommentSwipeTouchListener(this));
        mSendBtn.setOnClickListener(new CardCommentInputClickListener(this));
        mCommentContent.addTextChangedListener(new CardCommentTextWatcher(this));
        // The two widths passed are the screen width minus 36dp and a fixed 42dp, both converted
        // to pixels.
        ViewAnimations.bindFocusWidthAnimation(mCommentContent, mSendBtn, AppUtils.getScreenWidth(this) - AppUtils.dpToPx(this, 36.0f), AppUtils.dpToPx(this, 42.0f), this);
        // The send button starts out hidden.
        mSendBtn.setVisibility(View.GONE);
    }

    final void restoreReplyTarget() {
        // A missing extra gives -1, which passes this check, so the loop runs unless the extra was
        // given as 0.
        if (createTime != 0) {
            // The loop does not stop at a match. If several comments share the create time, the
            // last one becomes selectedComment, and the keyboard request and hint run once for
            // each match.
            for (int i = 0; i < comments.size(); i++) {
                if (createTime == comments.get(i).getCreateTime()) {
                    selectedComment = comments.get(i);
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(mCommentContent, 0);
                    mCommentContent.setHint(buildReplyHint(selectedComment));
                }
            }
        }
    }

    public void initLayout() {
        // The window gets the translucent status flag first. The transparent strip is then sized
        // to the card_detail_item_image_landscape_width dimension, the same value exitToMainView
        // uses as the start offset of its slide.
        setTranslucentStatus(true);
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setEnterTransition(null);
        }
        int subViewMarginTop = (int) getResources().getDimension(R.dimen.card_detail_item_image_landscape_width);
        ViewGroup.LayoutParams params = mTransparentLayout.getLayoutParams();
        params.height = subViewMarginTop;
        mTransparentLayout.setLayoutParams(params);
        // The comment panel stays GONE until showCommentInput makes it visible.
        mCommentContentLayout.setVisibility(View.GONE);
    }

    public void exitToMainView() {
        setupSystemBar();
        // Clearing isExpanded switches BACK to an immediate finish and lets finish apply its
        // custom transition.
        isExpanded = false;
        mGestureLayout.setVisibility(View.VISIBLE);
        mSubViewTitle.setVisibility(View.GONE);
        mTransparentLayout.setVisibility(View.GONE);
        ViewGroup.LayoutParams subViewMattersContentParams = mCommentContentLayout.getLayoutParams();
        int subViewMarginTop;
        subViewMarginTop = (int) getResources().getDimension(R.dimen.card_detail_item_image_landscape_width);
        subViewMattersContentParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
        mCommentContentLayout.setLayoutParams(subViewMattersContentParams);
        TranslateAnimation mHiddenAnimation;
        // The panel, now full height, starts subViewMarginTop pixels lower and slides back into
        // place over 200 ms. For example, a dimension of 300px starts it 300px down.
        mHiddenAnimation = new TranslateAnimation(0.0f, 0.0f, subViewMarginTop, 0.0f);
        mHiddenAnimation.setDuration(200);
        mCommentContentLayout.startAnimation(mHiddenAnimation);
    }

    private void postShowKeyboard() {
        // new Handler() attaches to the looper of the calling thread, which is the UI thread in
        // onResume. The runnable fires 300 ms later on every resume, not only the first.
        new Handler().postDelayed(new CardCommentRefreshRunnable(this), 300);
    }

    final void showCommentInput() {
        mCommentContentLayout.setVisibility(View.VISIBLE);
        // Focus goes to the edit holder rather than to the EditText itself.
        mCommentEditHolder.requestFocus();

        // The slide starts one panel height below the final place, using the height from the
        // panel's last layout pass.
        TranslateAnimation mHiddenAction = new TranslateAnimation(0.0f, 0.0f, mCommentContentLayout.getHeight(), 0.0f);
        mHiddenAction.setDuration(200);
        mCommentContentLayout.startAnimation(mHiddenAction);
    }

    @Override
    protected void onResume() {
        super.onResume();
        postShowKeyboard();
        // The stats session starts here and ends in onPause, so each visible period is paired.
        StatsReporter.startSession(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatsReporter.endSession(this);
    }

    private void loadComments() {
        int startId = -1;
        // From a notification, the start id is one past the notified comment's id, so 57 becomes
        // 58. Otherwise -1 is sent.
        if (fromNotification) {
            startId = notificationCommentId + 1;
        }
        // The page size is 10. The subscription is registered with addSubscription and also bound
        // to DESTROY, so CardCommentLoadCallback gets results only until the activity is
        // destroyed.
        addSubscription(commentRepository.fetchCommentsPage(getUserId(), objectId, 10, startId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new CardCommentLoadCallback(this), new CardCommentLoadErrorCallback(this)));
    }

    void loadCommentsPage(final boolean islike) {
        int pageSize = 10;
        // Reloads at least as many comments as are shown. With 4 shown the size stays 10, with 23
        // it becomes 23, and islike adds one more, giving 11 or 24. The chosen size is also passed
        // to the callback.
        if (comments.size() >= 10) {
            pageSize = comments.size();
        }
        if (islike) pageSize++;
        addSubscription(commentRepository.fetchCommentsPageAlt(getUserId(), objectId, pageSize, -1).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new CardCommentRefreshCallback(this, pageSize), new CardCommentRefreshErrorCallback(this)));
    }

    /*加载更老评论*/
    final void loadOlderComments() {
        // Nothing is requested for an empty list, because the cursor is the cmid of the last
        // comment in the list.
        if (comments != null && comments.size() > 0) {
            commentRepository.fetchCommentsPage(getUserId(), objectId, 10, comments.get(comments.size() - 1).getCmid())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new CardCommentLoadMoreCallback(this),
                            new CardCommentLoadMoreErrorCallback(this));
        }
    }

    /*刷新更新的评论，注意刷新的评论每次最多刷新10条*/
    final void loadNewerComments() {
        // With no comments the cursor stays -1; otherwise it is the cmid of the first entry in the
        // list.
        int firstOne = -1;
        if (comments.size() > 0) {
            firstOne = comments.get(0).getCmid();

        }
        commentRepository.fetchCommentsPageAlt(getUserId(), objectId, 10, firstOne)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new CardCommentPrependCallback(this),
                        new CardCommentPrependErrorCallback(this));
    }

    void likeComment(int position) {
        // position must index into comments. An out-of-range value throws
        // IndexOutOfBoundsException before any request is made.
        final Comments.Comment comment = comments.get(position);
        commentRepository.likeComment(getUserId(), comment.getCmid()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new CardCommentAckCallback(this), new CardCommentErrorListener(this));
    }

    String buildReplyHint(Comments.Comment comment) {
        // A type 2 comment names its reply side and any other type its from side, and the name
        // becomes "我" when that person is the current user. Example: type 1, fromId 7, fromName
        // "X", current user 3 gives "回复 X".
        String name = comment.getType() == 2 ? (getUserId() == comment.getReplyId() ? "我" : comment.getReplyName()) : (getUserId() == comment.getFromId() ? "我" : comment.getFromName());
        return "回复 " + name;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean ret = true;
        // Only the key-up of Enter is consumed and sends. The key-down of Enter and all other
        // events take the normal dispatch path.
        if (event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            sendComment();
        } else {
            ret = super.dispatchKeyEvent(event);
        }
        return ret;
    }

    final void sendComment() {
        String content = mCommentContent.getText().toString();
        // Empty text skips the network call, but the keyboard is still hidden and the input is
        // reset below.
        if (content.length() != 0) {
            StatsReporter.logSendComment(this);
            showLoading();
            if (selectedComment != null) {
                // The reply must be built here, before selectedComment is set to null at the end
                // of this method, because buildCommentReply reads it.
                CommentReply reply = buildCommentReply(content);
                addSubscription(commentRepository.postCommentReply(reply).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(new CardCommentResultListener(this), new CardCommentDismissErrorListener(this)));
            } else {
                CommentPut put = buildCommentPut(content);
                addSubscription(commentRepository.postComment(put).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(new CardCommentSubmitResultListener(this), new CardCommentFailureListener(this)));

            }
        }
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(mCommentContent.getWindowToken(), 0);
        // The text is already held in the content String passed to the request builder, so
        // clearing the field does not change what is sent.
        mCommentContent.getEditableText().clear();
        selectedComment = null;
        mCommentContent.setHint(getString(R.string.say_some));
    }

    private void showCommentList() {
        mSofaHint.setVisibility(View.GONE);
        mCommentsView.setVisibility(View.VISIBLE);
    }

    /**
     * A new top-level comment is type 1 on object type 2. It is authored by the current user and
     * owned by ownerUid.
     */
    private CommentPut buildCommentPut(String content) {
        CommentPut put = new CommentPut();
        put.setType(1);
        put.setObjtype(2);
        put.setText(content);
        put.setFrom_id(getUserId());
        put.setFrom_name(getUserName());
        put.setFrom_profile(getUserAvatar());
        put.setOwner_uid(ownerUid);
        put.setObjid(objectId);
        return put;
    }

    /**
     * Requires selectedComment to be non-null. The person being answered fills the from_* fields
     * and owner_uid: the reply side of a type 2 comment, or the from side otherwise. The current
     * user fills the reply_* fields, and reply_cmid links the reply to the selected comment.
     */
    private CommentReply buildCommentReply(String content) {
        CommentReply reply = new CommentReply();
        reply.setType(2);
        reply.setObjtype(2);
        reply.setText(content);
        if (selectedComment.getType() == 2) {
            reply.setFrom_id(selectedComment.getReplyId());
            reply.setFrom_name(selectedComment.getReplyName());
            reply.setFrom_profile(selectedComment.getReplyProfile());
        } else {
            reply.setFrom_id(selectedComment.getFromId());
            reply.setFrom_name(selectedComment.getFromName());
            reply.setFrom_profile(selectedComment.getFromProfile());
        }
        reply.setOwner_uid(selectedComment.getType() == 2 ? selectedComment.getReplyId() : selectedComment.getFromId());
        reply.setObjid(objectId);
        reply.setReply_id(getUserId());
        reply.setReply_profile(getUserAvatar());
        reply.setReply_name(getUserName());
        reply.setReply_cmid(selectedComment.getCmid());
        return reply;
    }

    void showDeleteDialog(final int cmid) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("删除该评论");
        // Each button gets its own listener object, and the confirm listener carries the cmid to
        // delete.
        builder.setPositiveButton("确定", new CardCommentDeleteConfirmListener(this, cmid));
        builder.setNegativeButton("取消", new CardCommentDialogDismissListener(this));
        builder.create().show();
    }

    void deleteComment(int cmid) {
        // Unlike the other requests, this one gets only a result callback and no lifecycle
        // binding.
        commentRepository.deleteComment(cmid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CardCommentToastResultListener(this));
    }

    //设置透明状态栏
    private void setTranslucentStatus(boolean on) {
        // Changing winParams takes effect only once it is written back with setAttributes.
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    private void setupSystemBar() {
        // Below KitKat nothing changes. From Lollipop on, the tint takes the window's current
        // status bar color before it is enabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Translucent status bar
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            com.readystatesoftware.systembartint.SystemBarTintManager tintManager = new com.readystatesoftware.systembartint.SystemBarTintManager(this);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                tintManager.setStatusBarTintColor(getWindow().getStatusBarColor());
            }
            tintManager.setStatusBarTintEnabled(true);
        }
    }

    @OnClick(R.id.subview_title_tv)
    void skip2MainView() {
        exitToMainView();
    }

    @OnClick(R.id.subview_iv)
    void finishActivity1() {
        slideOutAndFinish();
    }

    @OnClick(R.id.transparent_layout)
    void finishActivity2() {
        slideOutAndFinish();
    }

    final void slideOutAndFinish() {
        // Slides the panel down by its own height over 200 ms. fillAfter keeps it at the end
        // position instead of letting it jump back while the animation listener handles the end.
        TranslateAnimation animation = new TranslateAnimation(0.0f, 0.0f, 0.0f, mCommentContentLayout.getHeight());
        animation.setDuration(200);
        animation.setFillAfter(true);
        animation.setAnimationListener(new CardCommentFinishAnimationListener(this));
        mCommentContentLayout.startAnimation(animation);
    }

    @OnClick(R.id.back)
    void back(View v) {
        onBackPressed();
    }

    /**
     * Only BACK is consumed here; other keys go to super. When expanded, BACK slides the panel out;
     * otherwise it finishes at once.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (isExpanded) {
                slideOutAndFinish();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        super.finish();
        // overridePendingTransition takes effect only when called right after finish(), so it
        // follows super.finish(). It applies only once exitToMainView has cleared isExpanded.
        if (!isExpanded)
            overridePendingTransition(R.anim.activity_scale_in, R.anim.activity_slide_out);
    }

}
