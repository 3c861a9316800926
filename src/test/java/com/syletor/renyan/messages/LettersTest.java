/*
 * Exercises the letter thread screen and the letters list in Robolectric against the fake server
 * from AppTestBase. Each test signs in two users and treats the later sign-in as the current one.
 * It seeds message records, then builds the activity with the extras its callers pass. It drains
 * pending work with idle() and checks both the adapter's row count and what the server recorded.
 * The picture test needs a fixed order: the click starts a capture intent, the test writes a JPEG
 * to the requested output path, and only then delivers RESULT_OK.
 */
package com.syletor.renyan.messages;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.ListView;

import com.syletor.renyan.AppTestBase;
import com.syletor.renyan.R;
import com.syletor.renyan.activities.ChatEmailActivity;
import com.syletor.renyan.activities.MessageNotificationActivity;
import com.syletor.renyan.rylogic.repositories.entities.Messages;
import com.syletor.renyan.rylogic.repositories.entities.User;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A letter thread with another user (ChatEmailActivity, extras as its callers pass them).
 */

public class LettersTest extends AppTestBase {

    @Test
    public void letterThreadListsAndSendsTextAndPicture() throws Exception {
        User other = signIn("13800000511", "e14fcd72fc01736928c70c08a0328de5");
        // Signing in second makes this the account the screens act for; the seeded letter goes
        // from the other user to it.
        User me = signIn("13800000512", "e14fcd72fc01736928c70c08a0328de5");
        int otherUid = other.getUser().getUid();
        Map<String, Object> hello = new HashMap<>();
        hello.put("toUid", me.getUser().getUid());
        hello.put("fromUid", otherUid);
        hello.put("type", 2);
        hello.put("message", "你好");
        hello.put("status", 0);
        hello.put("replyMid", 0);
        server.seed("messages", hello);

        // Counting records before the screen opens lets the final asserts address exactly the
        // letters this test sends, at indexes before and before + 1.
        int before = server.records("messages").size();
        ChatEmailActivity activity = Robolectric.buildActivity(ChatEmailActivity.class, new Intent()
                .putExtra("toUid", otherUid).putExtra("toUserName", "小明").putExtra("isSys", false)).setup().get();
        idle();
        ListView list = (ListView) activity.findViewById(R.id.chat_items);
        // One row, the seeded letter, loaded as part of setup.
        assertEquals(1, list.getAdapter().getCount());

        ((EditText) activity.findViewById(R.id.pri_message_content)).setText("在吗");
        activity.findViewById(R.id.send_btn).performClick();
        idle();
        // The typed letter becomes the second row.
        assertEquals(2, list.getAdapter().getCount());

        // take a photo: the camera writes the picture where the screen asked
        activity.findViewById(R.id.take_photo).performClick();
        // The click takes no picture itself; it only starts the camera intent, whose EXTRA_OUTPUT
        // URI names the file the screen expects.
        Intent camera = shadowOf(activity).getNextStartedActivity();
        File photo = new File(((android.net.Uri) camera.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT)).getPath());
        // The parent directory may not exist yet, and FileOutputStream would fail without it.
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // Writes a 20 by 20 JPEG at quality 90 so a decodable file exists before the result
            // arrives.
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result is delivered only after the file is written, so the result handling finds a
        // picture at the path it asked for.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        idle();
        assertEquals(3, list.getAdapter().getCount());

        List<Map<String, Object>> sent = server.records("messages");
        // Exactly two new records, text then picture, which is why before and before + 1 index
        // them.
        assertEquals(before + 2, sent.size());
        assertEquals("在吗", sent.get(before).get("message"));
        // The picture letter is recorded with type 5, unlike the text letter above.
        assertEquals(5, ((Number) sent.get(before + 1).get("type")).intValue());
    }

    @Test
    public void pullingALongThreadDownLoadsEachOlderLetter() throws Exception {
        int other = signIn("13800000551", "e14fcd72fc01736928c70c08a0328de5").getUser().getUid();
        int me = signIn("13800000552", "e14fcd72fc01736928c70c08a0328de5").getUser().getUid();
        // Twelve letters, two more than the ten the first load shows.
        for (int i = 0; i < 12; i++) {
            server.seed("messages", MessageCentreTest.rec("toUid", me, "fromUid", other, "type", 2,
                    "message", "信" + i, "status", 0, "replyMid", 0));
        }
        ChatEmailActivity activity = Robolectric.buildActivity(ChatEmailActivity.class, new Intent()
                .putExtra("toUid", other).putExtra("toUserName", "小明").putExtra("isSys", false)).setup().get();
        idle();
        ListView list = (ListView) activity.findViewById(R.id.chat_items);
        assertEquals(10, list.getAdapter().getCount());
        // The refresh layout has no size until it is measured and laid out, so the touch sequence
        // below would fall outside it.
        android.view.View pull = activity.findViewById(R.id.refresh_layout);
        pull.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        pull.layout(0, 0, 1080, 1920);
        // Row 0 puts the list at its top, where a downward drag pulls to refresh instead of
        // scrolling.
        list.setSelection(0);
        long t = android.os.SystemClock.uptimeMillis();
        // Down at y 100, moves to 200 and 400, up at 400, 50 ms apart: a 300 pixel downward drag
        // at x 500.
        float[] ys = {100, 200, 400, 400};
        int[] actions = {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_MOVE,
                android.view.MotionEvent.ACTION_MOVE, android.view.MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            pull.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 50, actions[i], 500, ys[i], 0));
        }
        idle();
        assertEquals(12, list.getAdapter().getCount());
        // The oldest seeded letter is now row 0, so the two older letters were placed ahead of the
        // first ten.
        assertEquals("信0", ((Messages.MessagesEntity) list.getAdapter().getItem(0)).getMessage());
    }

    @Test
    public void emptyLetterIsNotSent() throws Exception {
        User other = signIn("13800000521", "e14fcd72fc01736928c70c08a0328de5");
        signIn("13800000522", "e14fcd72fc01736928c70c08a0328de5");
        // No toUserName extra; the screen must still open with only toUid and isSys.
        ChatEmailActivity activity = Robolectric.buildActivity(ChatEmailActivity.class, new Intent()
                .putExtra("toUid", other.getUser().getUid()).putExtra("isSys", false)).setup().get();
        idle();
        int before = server.records("messages").size();
        // Send is pressed with the content field untouched, and no record may be added.
        activity.findViewById(R.id.send_btn).performClick();
        idle();
        assertEquals(before, server.records("messages").size());
    }

    @Test
    public void aType10PushShowsTheNewOfficialMessageInTheOpenOfficialThread() throws Exception {
        int me = signIn("13800000531", "e14fcd72fc01736928c70c08a0328de5").getUser().getUid();
        // The official message's own mid is passed below as toUid, so for an isSys thread toUid
        // names the message, not a user.
        int mid = ((Number) server.seed("messages", MessageCentreTest.rec("toUid", me, "fromUid", 0, "type", 9,
                "message", "欢迎", "status", 0, "replyMid", 0)).get("mid")).intValue();
        ChatEmailActivity activity = Robolectric.buildActivity(ChatEmailActivity.class, new Intent()
                .putExtra("toUserName", "人言通知").putExtra("toUid", mid).putExtra("isSys", true)).setup().get();
        idle();
        ListView list = (ListView) activity.findViewById(R.id.chat_items);
        assertEquals(1, list.getAdapter().getCount());

        // The new notice has replyMid set to the first one's mid, tying it to the open thread.
        server.seed("messages", MessageCentreTest.rec("toUid", me, "fromUid", 0, "type", 9,
                "message", "新消息", "status", 0, "replyMid", mid));
        // A push broadcast with action 10001 and a type 10 JSON payload is the only trigger here;
        // no user action refreshes the thread.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.igexin.sdk.action.PUSH")
                .putExtra("action", 10001).putExtra("payload", "{\"type\":10}".getBytes()));
        idle();
        assertEquals(2, list.getAdapter().getCount());
        // The new message is appended after the first, at index 1.
        assertEquals("新消息", ((Messages.MessagesEntity) list.getAdapter().getItem(1)).getMessage());
    }

    @Test
    public void afterIAnswerALetterItsRowOpensAndDeletesTheThreadWithTheOtherUser() throws Exception {
        int other = signIn("13800000541", "e14fcd72fc01736928c70c08a0328de5").getUser().getUid();
        int me = signIn("13800000542", "e14fcd72fc01736928c70c08a0328de5").getUser().getUid();
        server.seed("messages", MessageCentreTest.rec("toUid", me, "fromUid", other, "type", 2,
                "message", "你好", "status", 0, "replyMid", 0));
        // My reply to the other user; with the letter above it forms one conversation, hence one
        // row in the letters list.
        server.seed("messages", MessageCentreTest.rec("toUid", other, "fromUid", me, "type", 2,
                "message", "你好呀", "status", 0, "replyMid", 0));
        MessageNotificationActivity letters = Robolectric.buildActivity(MessageNotificationActivity.class).setup().get();
        idle();
        ListView list = (ListView) letters.findViewById(R.id.message_notifications);
        assertEquals(1, list.getAdapter().getCount());

        list.performItemClick(null, 0, 0);
        // The row opens the thread keyed by the other user's uid even though the latest letter was
        // sent by me.
        assertEquals(other, shadowOf(letters).getNextStartedActivity().getIntExtra("toUid", 0));

        // A long click raises a confirm dialog, and deleting happens only on its positive button.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(server.records("messages").stream().noneMatch(m -> ((Number) m.get("fromUid")).intValue() == me
                || ((Number) m.get("toUid")).intValue() == me));
    }
}
