/*
 * Tests my profile, other users' profiles, profile editing and my collection, each opened from the
 * screen the app starts it from. follow checks that the last started intent targets the expected
 * class, builds that activity from it, and keeps its controller in opened for a later pause and
 * resume. seed and album write rows straight into the server store. collectTwoCards builds the
 * two-favourite fixture for the collection tests. layout gives lists a 1080 by 1920 size so their
 * view holders exist before rows are tapped.
 */
package com.syletor.renyan.profiles;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.syletor.renyan.R;
import com.syletor.renyan.activities.AlbumCardsActivity;
import com.syletor.renyan.activities.ChatActivity;
import com.syletor.renyan.activities.EditProfileActivity;
import com.syletor.renyan.activities.ImageDetailActivity;
import com.syletor.renyan.activities.MainActivity;
import com.syletor.renyan.activities.MyProfileActivity;
import com.syletor.renyan.activities.MyStoreActivity;
import com.syletor.renyan.activities.StoreCardsDetailActivity;
import com.syletor.renyan.activities.OtherProfileActivity;
import com.syletor.renyan.activities.SettingActivity;
import com.syletor.renyan.misc.MiscTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My profile and others', from the main screen's avatar or a card's author. */
public class ProfilesTest extends MiscTestBase {

    /**
     * Password hash for every sign-in in these tests.
     */
    private static final String MD5 = "e10adc3949ba59abbe56e057f20f883e";

    private int uid(String phone) throws Exception {
        // Signs in with the phone and returns its uid. Screens built afterwards act for the phone
        // signed in last.
        return signIn(phone, MD5).getUser().getUid();
    }

    /**
     * kv alternates keys and values: "uid", 5, "aid", 7 makes the row {uid=5, aid=7}. An odd count
     * throws when reading the absent last value. Returns the id the server assigned under idKey.
     */
    private static int seed(String table, String idKey, Object... kv) {
        Map<String, Object> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return ((Number) server.seed(table, m).get(idKey)).intValue();
    }

    /** An album with the fields the server gives the ones the app creates. */
    private static int album(int owner, String name, String about) {
        // Only the owner, name and about vary. The remaining fields are fixed: empty tags and
        // covers, status and type 0, payStatus 1.
        return seed("albums", "aid", "uid", owner, "name", name, "about", about, "tagMain", "", "tagSub", "",
                "cover", "", "coverSmall", "", "recommend", "", "status", 0, "type", 0, "payStatus", 1);
    }

    private static void layout(View v) {
        // An exact measure and layout gives the view a size, so a list creates holders for its
        // visible rows.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }

    private static String text(android.app.Activity root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Controller of the activity that follow built last. A test copies it before the next follow
     * overwrites it.
     */
    private ActivityController<?> opened;

    @SuppressWarnings("unchecked")
    private <T> T follow(android.app.Activity from, Class<T> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        // Raw Class cast, because cls is a Class<T> with no Activity bound.
        opened = Robolectric.buildActivity((Class) cls, next).setup();
        idle();
        return (T) opened.get();
    }

    /**
     * Another user's album of two cards, 第一张 then 第二张, both in the collection of the user
     * myPhone, who is signed in; returns the two cards' cids.
     */
    private int[] collectTwoCards(String otherPhone, String myPhone, String albumName) throws Exception {
        // The other user signs in first, so the later sign-in leaves myPhone as the current user.
        int other = uid(otherPhone);
        int aid = album(other, albumName, "");
        int first = seed("cards", "cid", "uid", other, "aid", aid, "text", "第一张", "template", 1, "pictureCut", server.baseUrl() + "/img/a.jpg");
        int second = seed("cards", "cid", "uid", other, "aid", aid, "text", "第二张", "template", 1, "pictureCut", server.baseUrl() + "/img/b.jpg");
        int me = uid(myPhone);
        // Both cards are favourites of type 3, the first written before the second.
        seed("favorites", "fid", "uid", me, "cid", first, "type", 3);
        seed("favorites", "fid", "uid", me, "cid", second, "type", 3);
        return new int[]{first, second};
    }

    /** 我的收藏, from my profile. */
    private MyStoreActivity myCollection() {
        MyProfileActivity profile = myProfile();
        tap(profile.findViewById(R.id.my_collections));
        return follow(profile, MyStoreActivity.class);
    }

    /** My profile, from the main screen's avatar. */
    private MyProfileActivity myProfile() {
        // A fresh main screen on each call; its me button starts my profile.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        tap(main.findViewById(R.id.me));
        return follow(main, MyProfileActivity.class);
    }

    private static View albumRow(MyProfileActivity profile, int position) {
        RecyclerView albums = (RecyclerView) profile.findViewById(R.id.albums);
        layout(albums);
        // layout runs first, because without it the holder for the position would be null.
        return albums.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void myProfileShowsMeMyAlbumsAndTheOnesIFollow() throws Exception {
        int other = uid("18705000031");
        int theirs = album(other, "他的言集", "他写的");
        int me = uid("18705000030");
        int mine = album(me, "我的言集", "我写的");
        // One card gives publish_count 1. The other user's subscription to my album gives
        // subscriber_count 1.
        seed("cards", "cid", "uid", me, "aid", mine, "text", "一张卡片");
        seed("subscribes", "sid", "uid", me, "aid", theirs, "ownerUid", other);
        seed("subscribes", "sid", "uid", other, "aid", mine, "ownerUid", me);

        MyProfileActivity profile = myProfile();
        // The expected default name carries the phone's last four digits, 0030.
        assertEquals("言友0030", text(profile, R.id.user_name));
        assertEquals("1", text(profile, R.id.publish_count));
        assertEquals("1", text(profile, R.id.subscriber_count));
        tap(albumRow(profile, 0));
        // Before any tab is switched, the first row is my own album.
        assertEquals(mine, shadowOf(profile).getNextStartedActivity().getIntExtra("aid", -1));

        RecyclerView albums = (RecyclerView) profile.findViewById(R.id.albums);
        // my_albums toggles the layout manager: the first tap makes it linear, and the second
        // makes it something else.
        tap(profile.findViewById(R.id.my_albums));
        assertTrue(albums.getLayoutManager() instanceof LinearLayoutManager);
        tap(profile.findViewById(R.id.my_albums));
        assertTrue(!(albums.getLayoutManager() instanceof LinearLayoutManager));

        tap(profile.findViewById(R.id.my_favors));
        tap(albumRow(profile, 0));
        Intent next = shadowOf(profile).getNextStartedActivity();
        assertEquals(AlbumCardsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(theirs, next.getIntExtra("aid", -1));
    }

    @Test
    public void editsMyProfileFromMyProfileAndRefusesAnEmptyName() throws Exception {
        int me = uid("18705000032");
        MyProfileActivity profile = myProfile();
        // Saved because the follow calls below replace opened with the settings and edit screens.
        ActivityController<?> profileScreen = opened;
        tap(profile.findViewById(R.id.operation));
        SettingActivity settings = follow(profile, SettingActivity.class);
        tap(settings.findViewById(R.id.edit_profile));
        EditProfileActivity edit = follow(settings, EditProfileActivity.class);

        ((EditText) edit.findViewById(R.id.user_name)).setText("");
        // An empty name is refused with a toast before anything is sent.
        tap(edit.findViewById(R.id.confirm));
        assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) edit.findViewById(R.id.user_name)).setText("新名字");
        ((EditText) edit.findViewById(R.id.introduce)).setText("写点什么 ");
        ((RadioGroup) edit.findViewById(R.id.genders)).check(R.id.male);
        // The avatar dialog's camera item starts an activity for result, which the test answers
        // with a 40 by 40 bitmap in the data extra.
        tap(edit.findViewById(R.id.avatar));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.from_camera));
        Intent camera = shadowOf(edit).getNextStartedActivityForResult().intent;
        shadowOf(edit).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888)));
        tap(edit.findViewById(R.id.confirm));
        idle();
        assertEquals("更新成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> stored = server.profile(me);
        assertEquals("新名字", stored.get("name"));
        // The trailing space typed in the introduction is trimmed before saving.
        assertEquals("写点什么", stored.get("aboutMe"));
        // Checking male stores sex 1.
        assertEquals(1, ((Number) stored.get("sex")).intValue());
        String big = (String) stored.get("bigPicture");
        // The key is taken from after :key: (five characters) up to the stored string's final
        // character, and it must name a picture the server holds.
        assertTrue(server.picture(big.substring(big.indexOf(":key:") + 5, big.length() - 1)) != null);

        profileScreen.pause().resume(); // back on my profile
        idle();
        // After the resume, my profile shows the new name and the trimmed introduction.
        assertEquals("新名字", text(profile, R.id.user_name));
        assertEquals("写点什么", text(profile, R.id.self_introduce));
    }

    /** A name-only edit keeps my picture: the server keeps it, and so do the app and its main screen. */
    @Test
    public void aNameOnlyEditKeepsMyPicture() throws Exception {
        int me = uid("18705500001");
        // The small picture is read before the edit, so the name-only change can be checked
        // against it.
        String picture = (String) server.profile(me).get("smallPicture");
        ActivityController<MainActivity> mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        tap(mainScreen.get().findViewById(R.id.me));
        MyProfileActivity profile = follow(mainScreen.get(), MyProfileActivity.class);
        tap(profile.findViewById(R.id.operation));
        SettingActivity settings = follow(profile, SettingActivity.class);
        tap(settings.findViewById(R.id.edit_profile));
        EditProfileActivity edit = follow(settings, EditProfileActivity.class);
        ((EditText) edit.findViewById(R.id.user_name)).setText("只改名字");
        tap(edit.findViewById(R.id.confirm));
        idle();
        assertEquals("只改名字", server.profile(me).get("name"));
        assertEquals(picture, server.profile(me).get("smallPicture"));

        mainScreen.pause().resume(); // back on the main screen
        idle();
        // The app-wide profile's picture must be the stored value followed by a query part.
        assertTrue(com.syletor.renyan.application.RyApplication.getInstance().getProfile().getSmallPicture()
                .startsWith(picture + "?")); // its signed address
        // The main screen's avatar still has an image after the edit.
        assertTrue(((android.widget.ImageView) mainScreen.get().findViewById(R.id.me)).getDrawable() != null);
    }

    @Test
    public void anothersProfileShowsTheirAlbumsSendsAFriendRequestAndOpensAChat() throws Exception {
        // The other user signs in first. The second sign-in makes me the sender of the friend
        // request.
        int other = uid("18705000033");
        album(other, "他的言集", "他写的");
        int me = uid("18705000034");
        // as a card's or comment's author opens it
        OtherProfileActivity profile = Robolectric.buildActivity(OtherProfileActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OtherProfileActivity.class).putExtra("uid", other)).setup().get();
        idle();
        assertEquals("言友0033", text(profile, R.id.user_name));
        assertEquals("他的言集", text(profile, R.id.album_name));
        tap(profile.findViewById(R.id.add_friend_container));
        idle();
        assertEquals("邀请好友成功", ShadowToast.getTextOfLatestToast());
        // The friend row goes from me (uid) to the other user (tuid).
        assertTrue(server.records("friends").stream().anyMatch(f -> ((Number) f.get("uid")).intValue() == me
                && ((Number) f.get("tuid")).intValue() == other));
        tap(profile.findViewById(R.id.message_container));
        Intent chat = shadowOf(profile).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat gets the other user's uid as a string extra.
        assertEquals(String.valueOf(other), chat.getStringExtra("userId"));
    }

    @Test
    public void anothersProfileWithoutAlbumsShowsTheNoAlbumHint() throws Exception {
        int other = uid("18705000050");
        uid("18705000051");
        OtherProfileActivity profile = Robolectric.buildActivity(OtherProfileActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OtherProfileActivity.class).putExtra("uid", other)).setup().get();
        idle();
        RecyclerView albums = (RecyclerView) profile.findViewById(R.id.albums);
        layout(albums);
        // With no albums the list lays out a single child, the no-album hint.
        assertEquals(1, albums.getChildCount());
    }

    @Test
    public void myAvatarOpensThePictureViewer() throws Exception {
        uid("18705000035");
        MyProfileActivity profile = myProfile();
        tap(profile.findViewById(R.id.avatar));
        assertEquals(ImageDetailActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void myCollectionListsRemovesAndOpensCards() throws Exception {
        int[] cids = collectTwoCards("18705000036", "18705000037", "收藏的言集");
        int first = cids[0], second = cids[1];
        MyStoreActivity store = myCollection();
        RecyclerView cards = (RecyclerView) store.findViewById(R.id.cards);
        layout(cards);
        // The card collected second is listed first.
        assertEquals("第二张", ((TextView) cards.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.card_text)).getText().toString());
        tap(cards.findViewHolderForAdapterPosition(0).itemView);
        assertEquals(StoreCardsDetailActivity.class.getName(), shadowOf(store).getNextStartedActivity().getComponent().getClassName());

        // choose enters selection mode. The list is laid out again so the overlay of row 0, the
        // second card, can be tapped.
        tap(store.findViewById(R.id.choose));
        layout(cards);
        tap(cards.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.choose_overlay));
        tap(store.findViewById(R.id.delete));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // After confirming, only the second card's favourite is gone, and the first card moves up
        // to position 0.
        assertTrue(server.records("favorites").stream().noneMatch(f -> ((Number) f.get("cid")).intValue() == second));
        assertTrue(server.records("favorites").stream().anyMatch(f -> ((Number) f.get("cid")).intValue() == first));
        layout(cards);
        assertEquals("第一张", ((TextView) cards.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.card_text)).getText().toString());
    }

    /** In 我的收藏 I swipe to the last card, delete it, then tap the album info bar: nothing opens, no crash. */
    @Test
    public void theAlbumBarAfterDeletingTheLastCardDoesNothing() throws Exception {
        int[] cids = collectTwoCards("18705000038", "18705000039", "滑到最后");
        int first = cids[0], second = cids[1];
        MyStoreActivity store = myCollection();
        RecyclerView cards = (RecyclerView) store.findViewById(R.id.cards);
        layout(cards);
        for (int i = 0; i <= 10; i++) { // a slow swipe to the left, so it stops where the finger leaves
            int action = i == 0 ? android.view.MotionEvent.ACTION_DOWN : i == 10 ? android.view.MotionEvent.ACTION_UP : android.view.MotionEvent.ACTION_MOVE;
            // Eleven events 500 ms apart move x from 1000 down to 0 in steps of 100, at a fixed y
            // of 500.
            cards.dispatchTouchEvent(android.view.MotionEvent.obtain(0, i * 500L, action, 1000 - i * 100, 500, 0));
        }
        idle();
        tap(store.findViewById(R.id.choose));
        layout(cards);
        // After the swipe, position 1 is the first-collected card, the last in the list, and that
        // is the one deleted.
        tap(cards.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.choose_overlay));
        tap(store.findViewById(R.id.delete));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(server.records("favorites").stream().noneMatch(f -> ((Number) f.get("cid")).intValue() == first));
        tap(store.findViewById(R.id.album_info_bg));
        // With the last card deleted, tapping the album bar starts nothing.
        assertNull(shadowOf(store).getNextStartedActivity());
    }
}
