package com.syletor.renyan.chat;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.syletor.renyan.AppTestBase;
import com.syletor.renyan.R;
import com.syletor.renyan.application.RyApplication;
import com.syletor.renyan.rylogic.repositories.entities.Profile;
import com.google.gson.Gson;
import com.syletor.renyan.activities.ChatActivity;
import com.syletor.renyan.activities.ChatMainActivity;
import com.syletor.renyan.activities.MainActivity;
import com.syletor.renyan.fragments.ConversationListFragment;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import static com.syletor.renyan.messages.MessageCentreTest.fromMenu;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 14: the chat centre from the main screen's floating menu, and a chat with a friend.
 */
public class ChatTest extends AppTestBase {

    static final String PW = "e10adc3949ba59abbe56e057f20f883e";

    @After
    public void dropChatClient() {
        EMClient.reset();
    }

    /** Signs in as the login screen does, which also keeps the user's own profile. */
    int me(String phone) throws Exception {
        int uid = signIn(phone, PW).getUser().getUid();
        java.util.Map<String, Object> profile = server.profile(uid);
        // with an avatar (its signed address), as the user picks one after signing up
        profile.put("smallPicture", server.baseUrl() + "/img/avatar" + uid + "?signature=1");
        RyApplication.getInstance().setProfile(new Gson().fromJson(new Gson().toJson(profile), Profile.ProfileEntity.class));
        return uid;
    }

    static void receive(int from, String text) {
        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        message.setFrom(String.valueOf(from));
        message.addBody(new EMTextMessageBody(text));
        EMClient.getInstance().chatManager().receiveMessage(message);
    }

    static ChatMainActivity chatCentre() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return fromMenu(main, R.id.message, ChatMainActivity.class);
    }

    static ListView conversations() {
        return (ListView) ConversationListFragment.getInstance().getView().findViewById(R.id.list);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theChatCentreShowsAConversationWithItsLastMessageAndUnreadCount() throws Exception {
        int friend = signIn("18708140001", PW).getUser().getUid();
        me("18708140002");
        receive(friend, "在吗");
        receive(friend, "晚上见");

        ChatMainActivity centre = chatCentre();
        TabLayout tabs = (TabLayout) centre.findViewById(R.id.tabs);
        assertEquals(3, tabs.getTabCount());
        assertEquals("消息", tabs.getTabAt(0).getText().toString());
        assertEquals("2", ((TextView) centre.findViewById(R.id.unread_msg_number)).getText().toString());

        ListView list = conversations();
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("晚上见", text(row, R.id.message));
        assertEquals("2", text(row, R.id.unread_msg_number));
    }

    @Test
    public void aChatSendsAndReceivesAndReadsTheMessages() throws Exception {
        int friend = signIn("18708140011", PW).getUser().getUid();
        me("18708140012");
        receive(friend, "你好");
        ChatMainActivity centre = chatCentre();
        ListView list = conversations();
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent open = shadowOf(centre).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(String.valueOf(friend), open.getStringExtra("userId"));
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, open).setup().get();
        idle();
        ListView messages = (ListView) chat.findViewById(R.id.message_list);
        assertEquals(1, messages.getAdapter().getCount());

        EditText input = (EditText) chat.findViewById(R.id.input_menu).findFocus();
        input = input != null ? input : firstEditText((ViewGroup) chat.findViewById(R.id.input_menu));
        input.setText("你好呀");
        ((ViewGroup) input.getParent()).getChildAt(3).performClick(); // 发送
        idle();
        assertEquals(2, messages.getAdapter().getCount());
        assertEquals(2, EMClient.getInstance().chatManager().getConversation(String.valueOf(friend)).getAllMessages().size());

        receive(friend, "收到");
        idle();
        assertEquals(3, messages.getAdapter().getCount());
        // read while the chat is open
        assertEquals(0, EMClient.getInstance().chatManager().getConversation(String.valueOf(friend)).getUnreadMsgCount());
    }

    static EditText firstEditText(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof EditText) return (EditText) child;
            if (child instanceof ViewGroup) {
                EditText found = firstEditText((ViewGroup) child);
                if (found != null) return found;
            }
        }
        return null;
    }
}
