/*
 * Shows the user's contacts in an expandable list grouped under letter headers, with a sidebar, a
 * header row, and a confirmation dialog for removing a friend. onActivityCreated calls initData,
 * which creates the lists, DAOs and repository, builds the views and adapter, attaches listeners,
 * and then loads data. Invite messages are read on the io scheduler, and buildContactGroups turns
 * friends and invites into the letter groups. When a friend is removed, onFriendRemoved deletes
 * the adapter child at the stored positions and deletes that friend's chat conversation. A static
 * instance lets getInstance return one fragment until it is destroyed.
 */
package com.syletor.renyan.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.hyphenate.chat.EMClient;
import com.syletor.renyan.R;
import com.syletor.renyan.activities.ChatActivity;
import com.syletor.renyan.adapter.ContactExpandableAdapter;
import com.syletor.renyan.application.RyApplication;
import com.syletor.renyan.dbs.dao.FriendDao;
import com.syletor.renyan.dbs.dao.InviteMessgeDao;
import com.syletor.renyan.dbs.domain.ConstactListBean;
import com.syletor.renyan.dbs.domain.FriendBean;
import com.syletor.renyan.dbs.domain.InviteMessageBean;
import com.syletor.renyan.rylogic.repositories.FriendRepository;
import com.syletor.renyan.views.ContactSidebar;
import com.syletor.renyan.views.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.List;
import com.trello.rxlifecycle.FragmentEvent;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ContactListFragment extends BaseFragment {
    private static final String TAG = "ContactListFragment";
    /**
     * Holds the single fragment returned by getInstance; onDestroy clears it so the next call
     * builds a new one.
     */
    private static ContactListFragment instance = null;

    /**
     * contact list
     */
    protected ExpandableListView contactListView;
    protected ContactSidebar sidebar;

    /**
     * 好友适配器
     */
    protected ContactExpandableAdapter contactAdapter;

    /**
     * 当前好友在列表中的id position
     */
    public int groupPosition;

    /**
     * groupPosition and childPosition must point at the contact being removed when onFriendRemoved
     * runs, because it removes the adapter child at those indexes.
     */
    public int childPosition;

    /**
     * This list and letters are the instances given to ContactExpandableAdapter in initListView.
     */
    List<List<ConstactListBean>> contactGroups;

    FriendRepository contactRepository;

    FriendDao friendDao;

    List<String> letters;

    List<FriendBean> friends;

    InviteMessgeDao inviteMessageDao;

    List<InviteMessageBean> inviteMessages;

    CommonDialog deleteDialog;

    ConstactListBean selectedContact;

    // Accessors used by the listener classes.
    static void access$3500(ContactListFragment fragment, View view, ConstactListBean bean) {
        fragment.removeFriend(view, bean);
    }

    static void access$3600(ContactListFragment fragment, FriendBean bean) {
        fragment.onFriendRemoved(bean);
    }

    public static ContactListFragment getInstance() {
        if (instance == null) {
            instance = new ContactListFragment();
        }
        return instance;
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_contact_list, container, false);
        ButterKnife.bind(this, layout);
        return layout;
    }

    /**
     * Setup waits until this point because initListView finds views through getView(), which is
     * only non-null after onCreateView has returned.
     */
    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    /**
     * The order matters. The lists must exist before initListView hands them to the adapter, and
     * the adapter must exist before initAdapterListeners sets listeners on it.
     */
    public void initData() {
        inviteMessages = new ArrayList<>();
        letters = new ArrayList<>();
        friends = new ArrayList<>();
        contactGroups = new ArrayList<>();
        contactRepository = new FriendRepository();
        friendDao = new FriendDao(getActivity().getApplicationContext());
        inviteMessageDao = new InviteMessgeDao(getActivity().getApplicationContext());
        initListView();
        initAdapterListeners();
        loadFriends();
    }

    /**
     * Replaces friends with the list from the application, then loads invite messages only if
     * initData has already created the DAO.
     */
    public void loadFriends() {
        friends = RyApplication.getInstance().getNonFriends();

        if (inviteMessageDao != null) {
            loadInviteMessages();
        }
    }

    /**
     * init list for contact
     */
    protected void initListView() {
        contactListView = (ExpandableListView) getView().findViewById(R.id.list);
        contactListView.setDivider(null);
        contactListView.setDividerHeight(0);
        contactListView.setChildDivider(null);
        contactListView.setGroupIndicator(null);
        contactListView.setOnGroupClickListener(new ContactGroupClickBlocker(this));
        sidebar = (ContactSidebar) getView().findViewById(R.id.sidebar);
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_go_all_addinvite, null);
        headerView.setOnClickListener(new InviteRequestClickListener(this));

        contactListView.addHeaderView(headerView);

        contactAdapter = new ContactExpandableAdapter(getContext(), letters, contactGroups);
        contactListView.setAdapter(contactAdapter);

        // The dialog is built once per view setup, and each of its two buttons gets a listener
        // object bound to this fragment.
        deleteDialog = new CommonDialog(getActivity()).setTitle("人言")
                .setMessage("是否删除该好友")
                .setPositiveButton("确定", new ContactMenuClickListener(this))
                .setNegativeButton("取消", new ContactNoOpClickListener(this));

        initSidebar();
    }

    private void initSidebar() {
        sidebar.setAdpter(contactListView);
        sidebar.invalidate();
        sidebar.setSroolListener(new ContactSidebarListener(this));
    }

    private void initAdapterListeners() {
        contactAdapter.setChildLongClickListener(new ContactItemSelectListener(this));
        contactAdapter.setContactClickListener(new ContactActionListener(this));
    }

    private void openChat(FriendBean user) {
        Intent intent = new Intent(getActivity(), ChatActivity.class);
        // Both extras are strings, and concatenating with "" turns a null name into the text
        // "null".
        intent.putExtra("userId", user.getUid() + "");
        intent.putExtra("usernike", user.getName() + "");
        startActivity(intent);
    }

    /**
     * Clearing instance makes getInstance create a new fragment next time instead of returning the
     * destroyed one.
     */
    @Override public void onDestroy() {
        friends = null;
        instance = null;
        super.onDestroy();
    }

    /**
     * Reads invites in state 1 for the current user on the io scheduler and delivers them on the
     * main thread until DESTROY.
     */
    public void loadInviteMessages() {
        inviteMessageDao.findAllInviteByState(getUid2(), 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ContactsLoadCallback(this), new ContactListErrorCallback(this));
    }

    /**
     * The child view is not used. Only the bean's user is sent to the repository, and the same
     * user object is passed to the success subscriber.
     */
    void removeFriend(View child, ConstactListBean contact) {

        FriendBean user = contact.getUser();
        contactRepository.removeFriend(getUid2(), user.getUid()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new FriendDeleteSubscriber(this, user), new FriendDeleteErrorSubscriber(this));
    }

    /**
     * Removes the child at the stored childPosition in groupPosition, redraws the list, and
     * deletes the chat conversation keyed by the uid as a string.
     */
    void onFriendRemoved(FriendBean user) {
        contactAdapter.removeChild(childPosition, groupPosition);
        contactAdapter.notifyDataSetChanged();
        EMClient.getInstance().chatManager().deleteConversation(user.getUid() + "", false);
        Toast.makeText(getContext(), "删除好友成功", Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns a cold Observable, so ContactGroupBuilder does its grouping only when something
     * subscribes. It uses the 26 uppercase headers A to Z.
     */
    public Observable<List<List<ConstactListBean>>> buildContactGroups(List<FriendBean> friends,
            List<InviteMessageBean> inviteMessages) {
        final String[] headers = {
                "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T",
                "U", "V", "W", "X", "Y", "Z"
        };

        return Observable.create(new ContactGroupBuilder(this, inviteMessages, friends, headers));
    }
}
