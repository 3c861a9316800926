/*
 * Shows a paged list of comments on one object and lets the user post comments or replies, delete
 * comments and like them. onCreateView inflates and binds the layout, then initViews wires the
 * adapter and listeners and starts the first page load. Every network call goes through
 * CommentRepository on the io scheduler, delivers on the main thread and is cut off at DESTROY.
 * The comments list is the one handed to the adapter, so the adapter renders it and paging reads
 * it. objectId and ownerUid should be set through their setters before the view is created, since
 * initViews and every request read them.
 */
package com.syletor.renyan.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syletor.renyan.R;
import com.syletor.renyan.adapter.CommentsAdapter;
import com.syletor.renyan.adapter.ProgressAdapter;
import com.syletor.renyan.rylogic.repositories.CommentRepository;
import com.syletor.renyan.rylogic.repositories.entities.CommentPut;
import com.syletor.renyan.rylogic.repositories.entities.CommentReply;
import com.syletor.renyan.rylogic.repositories.entities.Comments;
import com.syletor.renyan.views.pulltorefresh.PullRefreshLayout;
import com.syletor.renyan.views.widgets.HackInputLayout;

import java.util.ArrayList;
import java.util.List;
import com.trello.rxlifecycle.FragmentEvent;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CommentFragment extends BaseFragment {
   @Bind(R.id.comments) RecyclerView mCommentsView;
   @Bind(R.id.refresh_layout) PullRefreshLayout mRefreshLayout;
   @Bind(R.id.comment_content) EditText mCommentContent;
   @Bind(R.id.progress) ProgressBar mProgress;
   @Bind(R.id.sofa) TextView mSofaHint;
   @Bind(R.id.input_status) HackInputLayout mHackInputView;

   /**
    * Passed to CommentsAdapter as its data; paging reads the last element's cmid as the cursor, so
    * the list must end with the last comment loaded.
    */
   List<Comments.Comment> comments = new ArrayList<>();
   CommentsAdapter commentsAdapter;
   private CommentRepository commentRepository = new CommentRepository();

   /**
    * Stays -1 until setObjectId is called; it is sent as the object id in every fetch and in both
    * kinds of post.
    */
   private int objectId = -1;

   /**
    * Stays -1 until setOwnerUid is called. The int is copied into the adapter when the adapter is
    * built, so a later call does not change that adapter.
    */
   private int ownerUid = -1;

   /**
    * These listener objects are created together with the fragment and attached to the adapter in
    * initViews.
    */
   private View.OnClickListener itemClickListener = new CommentLikeClickListener(this);
   private View.OnClickListener deleteClickListener = new CommentReplyClickListener(this);
   private View.OnClickListener replyClickListener = new CommentAuthorClickListener(this);
   private ProgressAdapter.ProgressLoadListener loadMoreListener = new CommentProgressListener(this);

   // Accessors used by the listener classes.
   static Comments.Comment access$3300(CommentFragment fragment, String s, int type) {
      return fragment.buildComment(s, type);
   }

   static String access$3400(CommentFragment fragment, String s) {
      return fragment.buildReplyPrefix(s);
   }

   static void access$3600(CommentFragment fragment, int position) {
      fragment.deleteComment(position);
   }

   public void setOwnerUid(int ownerUid) {
      this.ownerUid = ownerUid;
   }

   /**
    * Holds the comment the user is answering. While it is non-null, sendComment posts a reply
    * instead of a plain comment, and every send attempt resets it to null.
    */
   Comments.Comment replyTarget;

   // The comment answered by the last reply sent, kept for building the local reply.
   private Comments.Comment sentReplyTarget;

   public void setObjectId(int objectId) {
      this.objectId = objectId;
   }

   @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      View view = inflater.inflate(R.layout.comment_main_fragment, container, false);
      ButterKnife.bind(this, view);
      initViews();
      return view;
   }

   private void initViews() {
      // The adapter has to exist before the listeners are set on it and before it is attached to
      // the RecyclerView.
      commentsAdapter =
          new CommentsAdapter(comments, getContext(), mCommentsView, ownerUid);
      commentsAdapter.setLikeListener(itemClickListener);
      commentsAdapter.setAvatarListener(replyClickListener);
      commentsAdapter.setItemListener(deleteClickListener);
      commentsAdapter.setProgressLoadListener(loadMoreListener);
      final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
      mCommentsView.setLayoutManager(layoutManager);
      mCommentsView.setAdapter(commentsAdapter);
      mHackInputView.setOnSoftInputChangeListener(new CommentInputVisibilityListener(this));
      mCommentContent.setOnEditorActionListener(new CommentEditorActionListener(this));
      // The first load is a refresh with cursor -1, so it works while the list is still empty.
      loadComments(true);
      mRefreshLayout.setOnRefreshListener(new CommentRefreshListener(this));
   }

   @Override public void onResume() {
      super.onResume();
      mCommentsView.requestFocus();
   }

   /**
    * A refresh sends cursor -1. Otherwise the cmid of the last loaded comment is the cursor, so a
    * non-refresh call needs at least one comment in the list. The page size is 10.
    */
   private void loadComments(boolean isRefresh) {
      int lastId = -1;
      if (!isRefresh) {
         lastId = comments.get(comments.size() - 1).getCmid();
      }
      commentRepository.fetchCommentsPage(getUid2(), objectId, 10, lastId)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .compose(bindUntilEvent(FragmentEvent.DESTROY))
          .subscribe(new CommentPageSubscriber(this), new CommentPageErrorSubscriber(this));
   }

   final void refreshComments() {
      commentRepository.fetchCommentsPage(getUid2(), objectId, 10, -1)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .compose(bindUntilEvent(FragmentEvent.DESTROY))
          .subscribe(new CommentsSubscriber(this), new CommentsErrorSubscriber(this));
   }

   /**
    * Sends the same page request as loadComments(false), but only when at least one comment is
    * loaded, because an empty list gives no cursor.
    */
   final void loadMoreComments() {
      if (comments != null && comments.size() > 0) {
         commentRepository.fetchCommentsPage(getUid2(), objectId, 10,
             comments.get(comments.size() - 1).getCmid()).subscribeOn(Schedulers.io())
             .observeOn(AndroidSchedulers.mainThread())
             .compose(bindUntilEvent(FragmentEvent.DESTROY))
             .subscribe(new MoreCommentsSubscriber(this), new MoreCommentsErrorSubscriber(this));
      }
   }

   /**
    * Reads the cmid by position when the method is called, so the position must still match the
    * list at that moment.
    */
   private void deleteComment(final int position) {
      final Comments.Comment delete = comments.get(position);
      commentRepository.deleteComment(delete.getCmid())
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .compose(bindUntilEvent(FragmentEvent.DESTROY))
          .subscribe(new CommentHeaderSubscriber(this), new IgnoredErrorSubscriber(this));
   }

   final void likeComment(int position) {
      commentRepository.likeComment(getUid2(), comments.get(position).getCmid())
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .compose(bindUntilEvent(FragmentEvent.DESTROY))
          .subscribe(new CommentHeaderSubscriber(this), new IgnoredErrorSubscriber(this));
   }

   /**
    * Puts a fixed reply label and a space in front of the name; for the name "A" the result is "回复
    * A".
    */
   String buildReplyPrefix(String name) {
      return "回复 " + name;
   }

   /**
    * Empty text posts nothing, but the keyboard is still hidden, the field cleared and reply mode
    * cancelled.
    */
   final void sendComment() {
      String content = mCommentContent.getText().toString();
      if (content.length() != 0) {
         showLoading();
         // The reply must be built while replyTarget is still set, because the end of this method
         // clears it.
         if (replyTarget != null) {
            CommentReply reply = buildCommentReply(content);
            // This copy outlives the reset below, so buildComment can still read the answered
            // author after replyTarget is null.
            sentReplyTarget = replyTarget;
            commentRepository.postCommentReply(reply)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new PostReplySubscriber(this, content), new PostReplyErrorSubscriber(this));
         } else {
            CommentPut comment = buildCommentPut(content);
            commentRepository.postComment(comment)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new PostCommentSubscriber(this, content), new PostCommentErrorSubscriber(this));
         }
      }
      InputMethodManager inputMethodManager =
          (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
      inputMethodManager.hideSoftInputFromWindow(mCommentContent.getWindowToken(), 0);
      mCommentContent.getEditableText().clear();
      // Because of this reset, the next send is a plain comment unless a reply target is chosen
      // again.
      replyTarget = null;
      mCommentContent.setHint(getString(R.string.say_some));
   }

   final void showComments() {
      mSofaHint.setVisibility(View.GONE);
      mCommentsView.setVisibility(View.VISIBLE);
   }

   /**
    * Uses type 1, where buildCommentReply uses type 2. The from fields name the current user, and
    * objtype is 2 for both kinds of post.
    */
   private CommentPut buildCommentPut(String text) {
      CommentPut put = new CommentPut();
      put.setType(1);
      put.setObjtype(2);
      put.setText(text);
      put.setFrom_id(getUid2());
      put.setFrom_name(getUserName());
      put.setFrom_profile(getSmallAvatar());
      put.setOwner_uid(ownerUid);
      put.setObjid(objectId);
      return put;
   }

   /**
    * The from fields carry the author of the comment being answered, the reply fields carry the
    * current user, and reply_cmid points at that comment. replyTarget must be non-null when this
    * runs.
    */
   private CommentReply buildCommentReply(String content) {
      CommentReply put = new CommentReply();
      put.setType(2);
      put.setObjtype(2);
      put.setText(content);
      put.setFrom_id(replyTarget.getFromId());
      put.setFrom_name(replyTarget.getFromName());
      put.setFrom_profile(replyTarget.getFromProfile());
      put.setOwner_uid(ownerUid);
      put.setObjid(objectId);
      put.setReply_id(getUid2());
      put.setReply_profile(getSmallAvatar());
      put.setReply_name(getUserName());
      put.setReply_cmid(replyTarget.getCmid());
      return put;
   }

   /**
    * Builds a local comment stamped with the current time, with the current user as its author.
    * For type 2 it also fills the reply fields with the current user and, when sentReplyTarget is
    * set, overwrites the author with the answered comment's author, the same layout as
    * buildCommentReply.
    */
   Comments.Comment buildComment(String content, int type) {
      Comments.Comment comment = new Comments.Comment();
      comment.setText(content);
      comment.setFromId(getUid2());
      comment.setFromName(getUserName());
      comment.setCreateTime(System.currentTimeMillis());
      comment.setType(type);
      if (type == 2) {
         comment.setReplyName(getUserName());
         comment.setReplyProfile(getSmallAvatar());
         comment.setReplyId(getUid2());
         if (sentReplyTarget != null) {
            comment.setFromId(sentReplyTarget.getFromId());
            comment.setFromName(sentReplyTarget.getFromName());
         }
      }
      return comment;
   }
}
