/*
 * Builds the grouped contact list as an Observable source. Each group is a list of
 * ConstactListBean rows, and fragment.letters receives one header per group in the same order, so
 * index i of letters labels index i of the emitted lists. Pending invites come first, then one
 * group per letter that has friends, then a "#" group for friends whose initial matches no letter.
 */
package com.syletor.renyan.fragments;

import com.syletor.renyan.dbs.domain.ConstactListBean;
import com.syletor.renyan.dbs.domain.FriendBean;
import com.syletor.renyan.dbs.domain.InviteMessageBean;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

// 构建通讯录分组列表
class ContactGroupBuilder implements Observable.OnSubscribe<List<List<ConstactListBean>>> {
    private final ContactListFragment fragment;
    private final List inviteMessages;
    private final List friends;
    private final String[] initialLetters;

    ContactGroupBuilder(ContactListFragment fragment, List inviteMessages, List friends, String[] initialLetters) {
        this.fragment = fragment;
        this.inviteMessages = inviteMessages;
        this.friends = friends;
        this.initialLetters = initialLetters;
    }

    @Override
    public void call(Subscriber<? super List<List<ConstactListBean>>> subscriber) {
        // 重新构建lists结构
        List<List<ConstactListBean>> lists = new ArrayList<>();
        // Cleared here rather than appended to, so each subscription rebuilds the headers from
        // nothing and running it twice does not duplicate them.
        fragment.letters.clear();

        if (inviteMessages != null) {
            List<ConstactListBean> inviteList = new ArrayList<>();
            for (int i = 0; i < inviteMessages.size(); i++) {
                ConstactListBean entry = new ConstactListBean();
                // Type 2 marks an invite row, while friend rows below use type 1.
                entry.setType(2);
                entry.setInviteMessage((InviteMessageBean) inviteMessages.get(i));
                inviteList.add(entry);
            }
            if (inviteList.size() > 0) {
                fragment.letters.add("好友邀请");
                lists.add(inviteList);
            }
        }

        if (friends != null) {
            // Groups follow the order of initialLetters, not of friends. For example, letters {A,
            // B} with friends Bo(B) and Al(A) give group A, then group B. A letter with no friends
            // adds no header or group, and a letter listed twice yields its group twice.
            for (int i = 0; i < initialLetters.length; i++) {
                List<ConstactListBean> uList = new ArrayList<>();
                for (int j = 0; j < friends.size(); j++) {
                    FriendBean user = (FriendBean) friends.get(j);
                    if (user.getInitialLetter().equals(initialLetters[i])) {
                        ConstactListBean new_user = new ConstactListBean();
                        new_user.setType(1);
                        new_user.setUser(user);
                        uList.add(new_user);
                    }
                }
                if (uList.size() > 0) {
                    fragment.letters.add(initialLetters[i]);
                    lists.add(uList);
                }
            }
            // 首字母不在字母表中的好友归入“#”组
            List<ConstactListBean> uList = new ArrayList<>();
            for (int i = 0; i < friends.size(); i++) {
                FriendBean user = (FriendBean) friends.get(i);
                String first = user.getInitialLetter();
                // A linear search over initialLetters runs for each friend. A friend whose initial
                // matches any entry was already placed above and is skipped here.
                boolean has = false;
                for (int j = 0; j < initialLetters.length; j++) {
                    if (initialLetters[j].equals(first)) {
                        has = true;
                        break;
                    }
                }
                if (!has) {
                    ConstactListBean new_user = new ConstactListBean();
                    new_user.setType(1);
                    new_user.setUser(user);
                    uList.add(new_user);
                }
            }
            if (uList.size() > 0) {
                fragment.letters.add("#");
                lists.add(uList);
            }
        }
        // Emits exactly one grouped list, even an empty one, then completes.
        subscriber.onNext(lists);
        subscriber.onCompleted();
    }
}
