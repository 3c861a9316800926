/*
 * Drives CreateAlbumActivity for new and existing albums, then checks the saved album in the
 * server's records. The sub-screens the form starts for a result are answered with a prepared
 * Intent rather than run. The exception is the tag chooser in the first test, which is built and
 * driven so that its real result intent is fed back. The form is a RecyclerView, and form is
 * called again after each answer so the rows found are the ones currently bound.
 */
package com.syletor.renyan.albums;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.syletor.renyan.AppTestBase;
import com.syletor.renyan.R;
import com.syletor.renyan.activities.AlbumCardsActivity;
import com.syletor.renyan.activities.ChooseTagActivity;
import com.syletor.renyan.activities.CreateAlbumActivity;
import com.syletor.renyan.activities.MyProfileActivity;
import com.syletor.renyan.activities.PhotoAlbumActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Creating and editing albums.
 */
public class CreateAlbumTest extends AppTestBase {

    static final String MD5 = AlbumPageTest.MD5;

    /** 创建言集 in my profile's floating menu. */
    static CreateAlbumActivity openFromProfileMenu() {
        MyProfileActivity profile = Robolectric.buildActivity(MyProfileActivity.class).setup().get();
        idle();
        profile.findViewById(R.id.trigger).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        profile.findViewById(R.id.create_album).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return AlbumPageTest.follow(profile, CreateAlbumActivity.class);
    }

    /**
     * A 5000-pixel-tall frame lets rows far down the form be bound too, so findViewById on the
     * list can reach them.
     */
    static RecyclerView form(Activity a) {
        RecyclerView rows = (RecyclerView) a.findViewById(R.id.recycler_view);
        rows.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(5000, android.view.View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 5000);
        return rows;
    }

    /**
     * Matches by owner and exact name, so a renamed album is found only under its new name.
     */
    static List<Map<String, Object>> albumsOf(int uid, String name) {
        return server.records("albums").stream().filter(a -> a.get("uid").equals(uid) && name.equals(a.get("name")))
                .collect(Collectors.toList());
    }

    /**
     * Writes a small real 40×30 JPEG to a new temp file on each call, so code decoding the chosen
     * picture gets valid data.
     */
    static String jpeg() throws Exception {
        File file = File.createTempFile("cover", ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getAbsolutePath();
    }

    /** Answers the screen the form started last with the given result. */
    static void answer(Activity form, Intent data) {
        // Takes the last screen started for a result and passes its intent back, so Robolectric
        // delivers the result under that screen's request code; the started entry is consumed.
        Intent started = shadowOf(form).getNextStartedActivityForResult().intent;
        shadowOf(form).receiveResult(started, Activity.RESULT_OK, data);
        idle();
    }

    @Test
    public void createsAnAlbumWithNameTagsAboutAndCoverThatARenameKeeps() throws Exception {
        int uid = signIn("18707000111", MD5).getUser().getUid();
        CreateAlbumActivity create = openFromProfileMenu();
        RecyclerView rows = form(create);
        // The picture icon starts the picture picker, whose answer in turn starts the editor that
        // is answered next.
        rows.findViewById(R.id.picture_icon).performClick();
        idle();
        answer(create, new Intent().putExtra("FILE_PATH", jpeg()));       // the device picture picker
        answer(create, new Intent().putExtra("save_file_path", jpeg()));  // the picture editor
        rows = form(create);
        ((EditText) rows.findViewById(R.id.album_name_edit)).setText("山居");
        ((EditText) rows.findViewById(R.id.edit_view)).setText("山里的日子");
        rows.findViewById(R.id.tag_text_container).performClick();
        idle();
        // The tag chooser is built from the very intent the form started, so it sees the extras
        // the form sends.
        Intent tags = shadowOf(create).getNextStartedActivityForResult().intent;
        ChooseTagActivity chooser = Robolectric.buildActivity(ChooseTagActivity.class, tags).setup().get();
        RecyclerView tagList = (RecyclerView) chooser.findViewById(R.id.recycle_view);
        AlbumFormPickersTest.layout(tagList);
        tagList.getChildAt(1).performClick();
        ((EditText) chooser.findViewById(R.id.text_edit)).setText("山");
        chooser.findViewById(R.id.finish).performClick();
        idle();
        // The chooser's own result intent goes back to the form with the original intent, matching
        // its request code.
        shadowOf(create).receiveResult(tags, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
        idle();

        create.findViewById(R.id.finish).performClick();
        idle();
        List<Map<String, Object>> saved = albumsOf(uid, "山居");
        assertEquals(1, saved.size());
        assertEquals("情感", saved.get(0).get("tagMain"));
        assertEquals("山", saved.get(0).get("tagSub"));
        assertEquals("山里的日子", saved.get(0).get("about"));
        String cover = (String) saved.get(0).get("cover");
        assertNotNull(server.picture(cover.replaceAll(".*:key:(.*):$", "$1")));
        assertTrue(create.isFinishing());

        // 编辑 from my profile, only the name changed: the album keeps the picture chosen
        AlbumCardsActivity page = AlbumPageTest.openMyAlbum();
        // Editing opens the same create screen from the album page.
        page.findViewById(R.id.album_edit_holder).performClick();
        CreateAlbumActivity edit = AlbumPageTest.follow(page, CreateAlbumActivity.class);
        ((EditText) form(edit).findViewById(R.id.album_name_edit)).setText("山居记");
        edit.findViewById(R.id.finish).performClick();
        idle();
        // Only the name changed, so the cover string must come back unchanged.
        assertEquals(cover, albumsOf(uid, "山居记").get(0).get("cover"));
    }

    @Test
    public void editsAnAlbumsNameAndAbout() throws Exception {
        int uid = signIn("18707000112", MD5).getUser().getUid();
        // The album is seeded, not made through the form, so the edit screen loads an existing
        // album.
        int aid = AlbumPageTest.seedAlbum(uid, "旧名", 0);
        AlbumCardsActivity page = AlbumPageTest.openMyAlbum();
        page.findViewById(R.id.album_edit_holder).performClick();
        CreateAlbumActivity edit = AlbumPageTest.follow(page, CreateAlbumActivity.class);
        RecyclerView rows = form(edit);
        EditText name = (EditText) rows.findViewById(R.id.album_name_edit);
        // The edit form opens pre-filled with the album's current name.
        assertEquals("旧名", name.getText().toString());
        name.setText("新名");
        ((EditText) rows.findViewById(R.id.edit_view)).setText("新的介绍");
        edit.findViewById(R.id.finish).performClick();
        idle();
        // findFirst().get() throws if the album record is gone.
        Map<String, Object> album = server.records("albums").stream().filter(a -> a.get("aid").equals(aid)).findFirst().get();
        assertEquals("新名", album.get("name"));
        assertEquals("新的介绍", album.get("about"));
    }

    @Test
    public void refusesADuplicateAndAnEmptyName() throws Exception {
        int uid = signIn("18707000113", MD5).getUser().getUid();
        AlbumPageTest.seedAlbum(uid, "重名", 0);
        AlbumPageTest.seedAlbum(uid, "另一个", 0);
        AlbumCardsActivity page = AlbumPageTest.openMyAlbum(); // the newest: 另一个
        page.findViewById(R.id.album_edit_holder).performClick();
        CreateAlbumActivity edit = AlbumPageTest.follow(page, CreateAlbumActivity.class);
        RecyclerView rows = form(edit);
        EditText name = (EditText) rows.findViewById(R.id.album_name_edit);
        // Renaming to the name of the user's other album must be refused.
        name.setText("重名");
        edit.findViewById(R.id.finish).performClick();
        idle();
        assertEquals("言集名已存在", ShadowToast.getTextOfLatestToast());
        // An empty name is refused with a different toast from the duplicate case.
        name.setText("");
        edit.findViewById(R.id.finish).performClick();
        idle();
        assertEquals("言集名不能为空", ShadowToast.getTextOfLatestToast());
        // Neither refused attempt renamed the album.
        assertEquals(1, albumsOf(uid, "另一个").size());
    }
}
