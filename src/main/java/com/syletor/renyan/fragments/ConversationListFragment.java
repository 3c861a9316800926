/*
 * Lists the chat conversations that hold messages, ordered by ConversationTimeComparator on their
 * last message time, and opens a chat when one is tapped. onCreateView binds the list, and
 * initAdapter sets up the adapter, the click listeners and a delete dialog. onResume calls
 * refreshConversations, which reloads the list from the chat SDK, notifies the adapter and then
 * maps each conversation through ConversationProfileLoader on the io scheduler. A static instance
 * serves getInstance until onDestroy clears it.
 */
package com.syletor.renyan.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.syletor.renyan.R;
import com.syletor.renyan.activities.ChatActivity;
import com.syletor.renyan.adapter.ConversationListAdapter;
import com.syletor.renyan.dbs.conversationutil.FriendMapHelper;
import com.syletor.renyan.rylogic.repositories.ProfileRepository;
import com.syletor.renyan.rylogic.repositories.api.ProfileApi;
import com.syletor.renyan.views.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import com.trello.rxlifecycle.FragmentEvent;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ConversationListFragment extends BaseFragment {
    private static ConversationListFragment instance = null;

    final FriendMapHelper friendMapHelper = new FriendMapHelper();

    @Bind(R.id.list) ListView conversationListView;

    ProfileRepository dataSource = new ProfileRepository();

    protected ConversationListAdapter conversationAdapter;

    /**
     * This is the same instance as the adapter's data, so refreshConversations clears and refills
     * it in place before notifying the adapter.
     */
    protected List<EMConversation> conversations = new ArrayList<>();

    CommonDialog deleteDialog;

    EMConversation selectedConversation;

    ProfileApi conversationRepository;

    // Accessor used by the listener classes.
    static void access$3500(ConversationListFragment fragment, EMConversation conversation) {
        fragment.openChat(conversation);
    }

    public static ConversationListFragment getInstance() {
        if (instance == null) {
            instance = new ConversationListFragment();
        }
        return instance;
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_conversation_list, container, false);
        ButterKnife.bind(this, layout);
        initAdapter();
        return layout;
    }

    public void initAdapter() {
        conversationAdapter = new ConversationListAdapter(getContext(), 0, conversations);
        conversationRepository = new ProfileApi(dataSource);
        conversationListView.setDividerHeight(0);
        conversationListView.setAdapter(conversationAdapter);
        conversationListView.setOnItemLongClickListener(new ConversationLongClickListener(this));
        conversationListView.setOnItemClickListener(new ConversationItemClickListener(this));
        deleteDialog = new CommonDialog(getActivity()).setTitle("人言")
                .setMessage("是否删除此会话")
                .setPositiveButton("确定", new ConversationDeleteClickListener(this))
                .setNegativeButton("取消", new ConversationNoOpClickListener(this));
    }

    private void loadConversationsAsync() {
        // Iterates a copy, so a later refresh that clears and refills the live list does not
        // disturb the background mapping.
        Observable.from(new ArrayList<>(conversations))
                .map(new ConversationProfileLoader(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ConversationProfileSubscriber(this));
    }

    void openChat(EMConversation conversation) {
        final Intent intent =
                new Intent(getActivity(), ChatActivity.class).putExtra("userId", conversation.conversationId());
        startActivity(intent);
    }

    @Override public void onResume() {
        super.onResume();
        refreshConversations();
    }

    /**
     * Builds the list from the SDK's map and skips conversations with no messages, since they have
     * no last message time. Each kept conversation is paired with that time so the comparator can
     * order by it.
     */
    protected List<EMConversation> loadConversations() {
        // 获取所有会话
        Map<String, EMConversation> conversations = EMClient.getInstance().chatManager().getAllConversations();
        List<Pair<Long, EMConversation>> sortList = new ArrayList<>();
        // Holding the map's lock keeps any other code that also locks the map from changing it
        // during the loop.
        synchronized (conversations) {
            for (EMConversation conversation : conversations.values()) {
                if (conversation.getAllMessages().size() != 0) {
                    sortList.add(new Pair<>(conversation.getLastMessage().getMsgTime(), conversation));
                }
            }
        }
        // If sorting fails, the exception is printed and swallowed, which leaves the list in the
        // map's iteration order.
        try {
            sortByLastMessage(sortList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<EMConversation> list = new ArrayList<>();
        synchronized (list) {
            for (Pair<Long, EMConversation> sortItem : sortList) {
                list.add(sortItem.second);
            }
        }
        return list;
    }

    /**
     * sort conversations according time stamp of last message
     */
    private void sortByLastMessage(List<Pair<Long, EMConversation>> conversationList) {
        Collections.sort(conversationList, new ConversationTimeComparator(this));
    }

    @Override public void onDestroy() {
        instance = null;
        super.onDestroy();
    }

    /**
     * 刷新页面
     */
    public void refreshConversations() {
        // Clears and refills the list in place so the adapter sees the new data. The async profile
        // load runs only after initAdapter has created the adapter.
        conversations.clear();
        conversations.addAll(loadConversations());
        if (conversationAdapter != null) {
            conversationAdapter.notifyDataSetChanged();
            loadConversationsAsync();
        }
    }
}
