/*
 * Robolectric tests drive the chat centre, chat screens, contact list and invite screens against
 * the shared test server and the chat client, then check the views, the server's records and the
 * client's conversations. Each test signs in a peer account, then the current user through me,
 * seeds state through receive, befriend or server.seed, and opens the centre through chatCentre.
 * chatCentre keeps the centre's controller in the centre field so that leave can destroy it after
 * the test, and leave then resets the chat client. find and firstEditText walk view trees
 * depth-first to reach widgets that have no id to look them up by.
 */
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
import com.syletor.renyan.activities.ChatImageDetailActivity;
import com.syletor.renyan.activities.ChatMainActivity;
import com.syletor.renyan.activities.MainActivity;
import com.syletor.renyan.fragments.ConversationListFragment;
import com.syletor.renyan.activities.InviteRequestActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static com.syletor.renyan.messages.MessageCentreTest.menuIntent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The chat centre from the main screen's floating menu, and a chat with a friend.
 */
public class ChatTest extends AppTestBase {

    /**
     * Password passed to signIn for every account here, so each peer and current user is created
     * or signed in with the same value.
     */
    static final String PW = "e10adc3949ba59abbe56e057f20f883e";

    /**
     * Controller of the centre opened by chatCentre; it stays null in a test that never opens one,
     * which leave checks.
     */
    private ActivityController<ChatMainActivity> centre;

    /**
     * Runs after every test, whether or not it opened the centre; the centre is destroyed first
     * and the chat client is reset second.
     */
    @After
    public void leave() {
        if (centre != null) centre.pause().stop().destroy(); // its tabs are singletons until then
        EMClient.reset();
    }

    /** Signs in as the login screen does, which also keeps the user's own profile. */
    int me(String phone) throws Exception {
        // signIn returns the login result; only the user's uid is kept from it.
        int uid = signIn(phone, PW).getUser().getUid();
        // The server's profile map for this uid is the source of the profile that is stored below.
        java.util.Map<String, Object> profile = server.profile(uid);
        // with an avatar (its signed address), as the user picks one after signing up
        profile.put("smallPicture", server.baseUrl() + "/img/avatar" + uid + "?signature=1");
        // Round-trips the map through JSON to build a Profile.ProfileEntity, so the map's keys
        // must match the entity's JSON field names; Gson skips keys that have no matching field.
        RyApplication.getInstance().setProfile(new Gson().fromJson(new Gson().toJson(profile), Profile.ProfileEntity.class));
        return uid;
    }

    /**
     * Builds an incoming text message whose sender is the uid as a string and hands it to the chat
     * manager as if it had arrived; tests later look up the same conversation with
     * String.valueOf(from).
     */
    static void receive(int from, String text) {
        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        message.setFrom(String.valueOf(from));
        message.addBody(new EMTextMessageBody(text));
        EMClient.getInstance().chatManager().receiveMessage(message);
    }

    /**
     * MainActivity is built first because menuIntent needs it to make the floating menu's intent
     * for the message item; idle between the steps lets queued work finish.
     */
    ChatMainActivity chatCentre() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // The controller is kept in the field before the method returns, so leave still tears the
        // centre down when a later assertion fails.
        centre = Robolectric.buildActivity(ChatMainActivity.class, menuIntent(main, R.id.message, ChatMainActivity.class)).setup();
        idle();
        return centre.get();
    }

    /**
     * Reads the list from the ConversationListFragment singleton's view; getView() is null until
     * the fragment's view is created, so this works only after chatCentre.
     */
    static ListView conversations() {
        return (ListView) ConversationListFragment.getInstance().getView().findViewById(R.id.list);
    }


    /**
     * Throws ClassCastException if the id names a view that is not a TextView.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Two messages from one sender give one conversation row that shows the later message and an
     * unread count of 2.
     */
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
        // The centre's badge counts both unread messages of the only conversation, so it also
        // reads 2.
        assertEquals("2", ((TextView) centre.findViewById(R.id.unread_msg_number)).getText().toString());

        ListView list = conversations();
        assertEquals(1, list.getAdapter().getCount());
        // A null convertView makes the adapter build a fresh row to inspect.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("晚上见", text(row, R.id.message));
        assertEquals("2", text(row, R.id.unread_msg_number));
    }

    /**
     * The friend's message, a sent reply and a second incoming message take the counts from 1 to 2
     * to 3.
     */
    @Test
    public void aChatSendsAndReceivesAndReadsTheMessages() throws Exception {
        int friend = signIn("18708140011", PW).getUser().getUid();
        me("18708140012");
        receive(friend, "你好");
        ChatMainActivity centre = chatCentre();
        ListView list = conversations();
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // Robolectric records the started intent instead of starting it, so the test builds
        // ChatActivity from that intent itself.
        Intent open = shadowOf(centre).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(String.valueOf(friend), open.getStringExtra("userId"));
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, open).setup().get();
        idle();
        ListView messages = (ListView) chat.findViewById(R.id.message_list);
        assertEquals(1, messages.getAdapter().getCount());

        // findFocus returns null when nothing in the input menu has focus; the next line then
        // falls back to the first EditText in it.
        EditText input = (EditText) chat.findViewById(R.id.input_menu).findFocus();
        input = input != null ? input : firstEditText((ViewGroup) chat.findViewById(R.id.input_menu));
        input.setText("你好呀");
        ((ViewGroup) input.getParent()).getChildAt(3).performClick(); // 发送
        idle();
        assertEquals(2, messages.getAdapter().getCount());
        // One received plus one sent message gives 2 both in the list and in the client's
        // conversation.
        assertEquals(2, EMClient.getInstance().chatManager().getConversation(String.valueOf(friend)).getAllMessages().size());

        receive(friend, "收到");
        idle();
        assertEquals(3, messages.getAdapter().getCount());
        // read while the chat is open
        assertEquals(0, EMClient.getInstance().chatManager().getConversation(String.valueOf(friend)).getUnreadMsgCount());
    }

    /**
     * Seeds a pending invite (status 0) from other to me, then delivers a push payload of type 6
     * naming other as the sender.
     */
    @Test
    public void aFriendInviteArrivesByPushAndAcceptingItMakesUsFriends() throws Exception {
        int other = signIn("18708140021", PW).getUser().getUid();
        int me = me("18708140022");
        java.util.Map<String, Object> invite = new java.util.HashMap<>();
        invite.put("uid", other);
        invite.put("tuid", me);
        invite.put("status", 0);
        server.seed("friends", invite);
        // The payload is JSON sent as UTF-8 bytes.
        com.igexin.sdk.PushManager.getInstance().deliverPayload(RyApplication.getInstance(),
                ("{\"type\":6,\"msg\":\"他请求加你为好友\",\"userId\":" + other + ",\"userName\":\"他\"}").getBytes("UTF-8"));
        idle();

        ChatMainActivity centre = chatCentre();
        ListView contacts = find((ViewGroup) centre.findViewById(R.id.viewpager), android.widget.ExpandableListView.class);
        // The first row of the contact list opens the invites screen.
        contacts.getAdapter().getView(0, null, contacts).performClick(); // 申请与通知
        Intent open = shadowOf(centre).getNextStartedActivity();
        assertEquals(InviteRequestActivity.class.getName(), open.getComponent().getClassName());
        InviteRequestActivity invites = Robolectric.buildActivity(InviteRequestActivity.class, open).setup().get();
        idle();
        android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) invites.findViewById(R.id.recycler);
        assertEquals(1, list.getAdapter().getItemCount());
        // A RecyclerView has no child views until it is measured and laid out, so getChildAt(0)
        // below needs these two steps.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).findViewById(R.id.bt_accept_add).performClick();
        idle();
        for (java.util.Map<String, Object> f : server.records("friends")) {
            // Only the record from other to me is checked; status 1 is the accepted state that
            // befriend also seeds.
            if (((Number) f.get("uid")).intValue() == other && ((Number) f.get("tuid")).intValue() == me) {
                assertEquals(1, ((Number) f.get("status")).intValue());
            }
        }
        assertEquals(true, RyApplication.getInstance().isFriend(other));
    }

    /**
     * Clicks row 0 of the conversation list and builds the chat from the recorded intent, so at
     * least one conversation must exist.
     */
    ChatActivity openFirstChat(ChatMainActivity centre) {
        ListView list = conversations();
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, shadowOf(centre).getNextStartedActivity()).setup().get();
        idle();
        return chat;
    }

    @Test
    public void theChatsReportButtonReportsTheFriend() throws Exception {
        int friend = signIn("18708500051", PW).getUser().getUid();
        me("18708500052");
        receive(friend, "买不买");
        ChatActivity chat = openFirstChat(chatCentre());
        chat.findViewById(R.id.report).performClick();
        com.syletor.renyan.activities.ReportActivity report = Robolectric.buildActivity(
                com.syletor.renyan.activities.ReportActivity.class, shadowOf(chat).getNextStartedActivity()).setup().get();
        ListView reasons = (ListView) report.findViewById(R.id.reasons);
        reasons.performItemClick(reasons.getAdapter().getView(1, null, reasons), 1, 1); // 广告骚扰
        report.findViewById(R.id.confirm).performClick();
        idle();
        java.util.List<java.util.Map<String, Object>> reports = server.records("reports");
        // The newest report record names the friend as the reported user.
        assertEquals(friend, ((Number) reports.get(reports.size() - 1).get("ruid")).intValue());
    }

    @Test
    public void aPictureIsSentInAChatAndOpensFullScreen() throws Exception {
        int friend = signIn("18708500001", PW).getUser().getUid();
        me("18708500002");
        receive(friend, "发张照片");
        ChatActivity chat = openFirstChat(chatCentre());
        // A 40×30 PNG in the cache directory stands in for the picked picture.
        java.io.File file = new java.io.File(chat.getCacheDir(), "photo.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // The server's message count is taken before sending so that exactly one new record can be
        // checked.
        int sent = server.records("messages").size();
        ViewGroup input = (ViewGroup) chat.findViewById(R.id.input_menu);
        find(input, android.widget.Button.class).performClick(); // 更多
        find(input, com.hyphenate.easeui.widget.EaseChatExtendMenu.class).getChildAt(0).performClick(); // 图片
        // Returns RESULT_OK with the file's URI to the intent the picture menu started, as the
        // picker would.
        shadowOf(chat).receiveResult(shadowOf(chat).getNextStartedActivity(), android.app.Activity.RESULT_OK,
                new Intent().setData(android.net.Uri.fromFile(file)));
        idle();
        ListView messages = (ListView) chat.findViewById(R.id.message_list);
        // One received message plus the picture gives 2 rows, with the picture at index 1.
        assertEquals(2, messages.getAdapter().getCount());
        assertEquals(EMMessage.Type.IMAGE, ((EMMessage) messages.getAdapter().getItem(1)).getType());
        assertEquals(sent + 1, server.records("messages").size()); // the picture's message, type 5
        View row = messages.getAdapter().getView(1, null, messages);
        ((View) row.findViewById(R.id.image).getParent()).performClick();
        Intent open = shadowOf(chat).getNextStartedActivity();
        assertEquals(ChatImageDetailActivity.class.getName(), open.getComponent().getClassName());
        ChatImageDetailActivity detail = Robolectric.buildActivity(ChatImageDetailActivity.class, open).setup().get();
        assertEquals(true, ((android.widget.ImageView) detail.findViewById(R.id.image)).getDrawable() != null);
    }

    /**
     * Seeds an accepted friendship (status 1) in one direction only, from a to b.
     */
    static void befriend(int a, int b) {
        java.util.Map<String, Object> f = new java.util.HashMap<>();
        f.put("uid", a);
        f.put("tuid", b);
        f.put("status", 1);
        server.seed("friends", f);
    }

    /**
     * The contact list is the first ExpandableListView under the view pager.
     */
    static android.widget.ExpandableListView contacts(ChatMainActivity centre) {
        return find((ViewGroup) centre.findViewById(R.id.viewpager), android.widget.ExpandableListView.class);
    }

    @Test
    public void aLongPressInTheContactListDeletesTheFriend() throws Exception {
        int friend = signIn("18708500011", PW).getUser().getUid();
        int me = me("18708500012");
        befriend(me, friend);
        ChatMainActivity centre = chatCentre();
        android.widget.ExpandableListView list = contacts(centre);
        // Group 0 holds the one friend seeded by befriend.
        assertEquals(1, list.getExpandableListAdapter().getChildrenCount(0));
        list.getExpandableListAdapter().getChildView(0, 0, true, null, list).performLongClick();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.right_button).performClick(); // 确定
        idle();
        // No friends record from me to the friend may remain after the deletion.
        for (java.util.Map<String, Object> f : server.records("friends")) {
            assertEquals(false, ((Number) f.get("uid")).intValue() == me && ((Number) f.get("tuid")).intValue() == friend);
        }
        assertEquals(false, RyApplication.getInstance().isFriend(friend));
        // With its only friend gone, the list has no groups left.
        assertEquals(0, list.getExpandableListAdapter().getGroupCount());
        assertEquals("删除好友成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /**
     * Measures at exactly 1080×1920 and lays out at the origin, the same steps as in the invite
     * test, so that a RecyclerView creates its rows.
     */
    static void lay(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    @Test
    public void theRecommendationsTabListsTheServersAndSendsARequest() throws Exception {
        int other = signIn("18708500021", PW).getUser().getUid();
        int me = me("18708500022");
        ChatMainActivity centre = chatCentre();
        ((TabLayout) centre.findViewById(R.id.tabs)).getTabAt(2).select();
        idle();
        android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView)
                com.syletor.renyan.fragments.FriendRecommendFragment.getInstance().getView().findViewById(R.id.recycler);
        lay(list);
        View row = list.getChildAt(0);
        assertEquals(server.profile(other).get("name"), text(row, R.id.name)); // the newest user first
        row.findViewById(R.id.bt_accept_add).performClick();
        idle();
        boolean asked = false;
        for (java.util.Map<String, Object> f : server.records("friends")) {
            // The flag turns true if any record is a pending request (status 0) from me to other.
            asked |= ((Number) f.get("uid")).intValue() == me && ((Number) f.get("tuid")).intValue() == other
                    && ((Number) f.get("status")).intValue() == 0;
        }
        assertEquals(true, asked);
        assertEquals("邀请成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theContactListGroupsFriendsByInitialLetterAndTheSidebarJumpsToOne() throws Exception {
        int me = me("18708500031");
        // Seeds two profiles, 8500032 named Uma and 8500033 named Jack, with uid and pid equal,
        // and befriends each one.
        for (Object[] friend : new Object[][]{{8500032, "Uma"}, {8500033, "Jack"}}) {
            java.util.Map<String, Object> profile = new java.util.HashMap<>();
            profile.put("uid", friend[0]);
            profile.put("pid", friend[0]);
            profile.put("name", friend[1]);
            server.seed("profiles", profile);
            befriend(me, (Integer) friend[0]);
        }
        ChatMainActivity centre = chatCentre();
        android.widget.ExpandableListView list = contacts(centre);
        // The initials J and U give two groups, with J first.
        assertEquals(2, list.getExpandableListAdapter().getGroupCount());
        assertEquals("J", text(list.getExpandableListAdapter().getGroupView(0, true, null, list), R.id.txt));
        com.syletor.renyan.views.ContactSidebar sidebar = (com.syletor.renyan.views.ContactSidebar) ((View) list.getParent()).findViewById(R.id.sidebar);
        sidebar.measure(View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2800, View.MeasureSpec.EXACTLY));
        sidebar.layout(0, 0, 40, 2800); // 28 slots of 100
        // The sidebar is drawn onto an offscreen bitmap of the same 40×2800 size before it is
        // touched.
        sidebar.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(40, 2800, android.graphics.Bitmap.Config.ARGB_8888)));
        // With 100 px per slot, y = 21 × 100 + 50 = 2150 is the middle of slot index 21.
        sidebar.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 20, 21 * 100 + 50, 0)); // U
        assertEquals("U", ((TextView) ((View) list.getParent()).findViewById(R.id.floating_header)).getText().toString());
        // The selected position falls in group 1, the U group, since J is group 0.
        assertEquals(1, android.widget.ExpandableListView.getPackedPositionGroup(list.getSelectedPosition()));
    }

    @Test
    public void signingInOnAnotherDeviceDuringAChatLeavesForTheLoginScreenWithItsDialog() throws Exception {
        int friend = signIn("18708500051", PW).getUser().getUid();
        me("18708500052");
        receive(friend, "你好");
        openFirstChat(chatCentre());
        // Signals a login on another device while the chat is open.
        EMClient.getInstance().loginOnAnotherDevice();
        idle();
        // The login screen is started from the application context, so its shadow holds the
        // intent.
        Intent open = shadowOf(RyApplication.getInstance()).getNextStartedActivity();
        assertEquals(com.syletor.renyan.activities.LoginActivity.class.getName(), open.getComponent().getClassName());
        Robolectric.buildActivity(com.syletor.renyan.activities.LoginActivity.class, open).setup();
        // Runs main-looper work posted up to one second ahead so that the dialog is showing.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("您的账号在其他设备登录", ((TextView) dialog.findViewById(R.id.dialog_msg)).getText().toString());
        // The stored login info is cleared.
        assertEquals(null, RyApplication.getInstance().getLoginInfo());
    }

    @Test
    public void aLongPressedMessageIsDeletedThroughTheContextMenu() throws Exception {
        int friend = signIn("18708500061", PW).getUser().getUid();
        me("18708500062");
        receive(friend, "删掉我");
        ChatActivity chat = openFirstChat(chatCentre());
        ListView messages = (ListView) chat.findViewById(R.id.message_list);
        View row = messages.getAdapter().getView(0, null, messages);
        ((View) row.findViewById(R.id.image).getParent()).performLongClick();
        Intent open = shadowOf(chat).getNextStartedActivity();
        assertEquals(com.syletor.renyan.activities.ContextMenuActivity.class.getName(), open.getComponent().getClassName());
        com.syletor.renyan.activities.ContextMenuActivity menu = Robolectric.buildActivity(
                com.syletor.renyan.activities.ContextMenuActivity.class, open).setup().get();
        ((ViewGroup) ((ViewGroup) menu.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1).performClick(); // 删除
        // Hands the menu's result code back to the chat with no data, as closing the menu would.
        shadowOf(chat).receiveResult(open, shadowOf(menu).getResultCode(), null);
        idle();
        // The only message is gone from both the list and the client's conversation.
        assertEquals(0, messages.getAdapter().getCount());
        assertEquals(0, EMClient.getInstance().chatManager().getConversation(String.valueOf(friend)).getAllMessages().size());
    }

    @Test
    public void aRecordedVoiceMessageIsSentWithItsLengthAndDeletedFromItsMenu() throws Exception {
        int friend = signIn("18708500071", PW).getUser().getUid();
        me("18708500072");
        receive(friend, "说句话");
        ChatActivity chat = openFirstChat(chatCentre());
        // Child 1 of the text field's parent is the hold-to-talk button.
        View speak = ((ViewGroup) firstEditText((ViewGroup) chat.findViewById(R.id.input_menu)).getParent()).getChildAt(1); // 按住说话
        speak.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        Thread.sleep(1000); // the recorder times the hold on the wall clock
        speak.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 10, 10, 0));
        idle();
        java.util.List<EMMessage> sent = EMClient.getInstance().chatManager().getConversation(String.valueOf(friend)).getAllMessages();
        // Index 0 is the received text, so the recorded voice message is at index 1.
        assertEquals(EMMessage.Type.VOICE, sent.get(1).getType());
        ListView messages = (ListView) chat.findViewById(R.id.message_list);
        View row = messages.getAdapter().getView(1, null, messages);
        int seconds = ((com.hyphenate.chat.EMVoiceMessageBody) sent.get(1).getBody()).getLength();
        assertTrue(seconds >= 1);
        // The row's label is the length followed by a double quote, so a 1-second message reads
        // 1".
        assertEquals(seconds + "\"", ((TextView) ((ViewGroup) row.findViewById(R.id.image).getParent()).getChildAt(0)).getText().toString());
        // a voice message's long-press menu deletes it
        ((View) row.findViewById(R.id.image).getParent()).performLongClick();
        Intent open = shadowOf(chat).getNextStartedActivity();
        com.syletor.renyan.activities.ContextMenuActivity menu = Robolectric.buildActivity(
                com.syletor.renyan.activities.ContextMenuActivity.class, open).setup().get();
        ((ViewGroup) ((ViewGroup) menu.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0).performClick(); // 删除
        shadowOf(chat).receiveResult(open, shadowOf(menu).getResultCode(), null);
        idle();
        // Only the received text message remains.
        assertEquals(1, EMClient.getInstance().chatManager().getConversation(String.valueOf(friend)).getAllMessages().size());
    }

    @Test
    public void aTappedMoneyMessageOffersPayTypesAndItsChargeStaysUnpaid() throws Exception {
        int friend = signIn("18708500081", PW).getUser().getUid();
        me("18708500082");
        // A text message marked with em_is_money true and em_price 500 is received as a paid
        // message.
        EMMessage money = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        money.setFrom(String.valueOf(friend));
        money.addBody(new EMTextMessageBody("付费内容"));
        money.setAttribute("em_is_money", true);
        money.setAttribute("em_price", 500);
        EMClient.getInstance().chatManager().receiveMessage(money);
        ChatActivity chat = openFirstChat(chatCentre());
        ListView messages = (ListView) chat.findViewById(R.id.message_list);
        View row = messages.getAdapter().getView(0, null, messages);
        ((View) row.findViewById(R.id.image).getParent()).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.pay_wechat).performClick(); // 微信支付
        idle();
        // The first payment record carries the price from em_price, 500.
        java.util.Map<String, Object> payment = server.records("payments").get(0);
        assertEquals(500, ((Number) payment.get("amount")).intValue());
        assertEquals(false, payment.get("paid"));
        assertEquals("支付未完成 没有可用的支付渠道", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // The message is not marked paid; the default false also applies when the attribute is
        // absent.
        assertEquals(false, money.getBooleanAttribute("em_money_paid", false));
    }

    /** The first view of the type on the screen (the tabs' fragments outlive their screens as singletons). */
    public static <V extends View> V find(ViewGroup group, Class<V> type) {
        // Depth-first, in child order: a matching ViewGroup is returned before its children are
        // searched, and null means no view of the type.
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (type.isInstance(child)) return type.cast(child);
            if (child instanceof ViewGroup) {
                V found = find((ViewGroup) child, type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Same depth-first search as find, fixed to EditText; it returns null when the group holds
     * none.
     */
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
