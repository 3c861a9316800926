/*
 * Robolectric tests that drive the app's card-writing screens as a user would, from the main
 * screen's floating menu, a card viewer or a direct start into an editor, then through the
 * device-picture picker and the album chooser. Each test then checks the records on the shared
 * `server` fixture, the toasts, and the screens started afterwards. Each next screen is built from
 * the Intent the previous one started (follow, activityClass), and results go back through back,
 * while lay gives lists a fixed 1080x1920 size so their rows exist to click. The `uid` field, set
 * by each sign-in, is read by album, myCard and lastCard, so a test signs in, directly or through
 * fromMenu, before seeding. devicePicture writes one real JPEG and registers DevicePictures, which
 * answers every media query with that file.
 */
package com.syletor.renyan.writing;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.syletor.renyan.AppTestBase;
import com.syletor.renyan.R;
import com.syletor.renyan.activities.AlbumCardsActivity;
import com.syletor.renyan.activities.ChooseAlbumActivity;
import com.syletor.renyan.activities.CommonCardsDetailActivity;
import com.syletor.renyan.activities.CreateCardActivity;
import com.syletor.renyan.activities.CreateCardContentActivity;
import com.syletor.renyan.activities.CreateContentActivity;
import com.syletor.renyan.activities.CreateLongContentActivity;
import com.syletor.renyan.activities.MainActivity;
import com.syletor.renyan.activities.PhotoAlbumActivity;
import com.syletor.renyan.activities.VideoBrowseActivity;
import com.syletor.renyan.rylogic.repositories.entities.CardContentEntity;
import com.syletor.renyan.rylogic.repositories.entities.Cards;
import com.syletor.renyan.views.floatingmenu.FloatingMenu;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Writing and publishing cards.
 */
public class PublishCardTest extends AppTestBase {

    /** The device's picture store: one JPEG in the Camera folder. */
    public static class DevicePictures extends ContentProvider {
        /**
         * Static because Robolectric constructs the provider itself in setupContentProvider;
         * devicePicture writes the path here before registering, so the provider reads whichever
         * file was written last.
         */
        static String path;

        @Override public boolean onCreate() { return true; }

        /**
         * Ignores the uri, projection, selection, arguments and sort order: every query gets a
         * fresh one-row cursor with only the DATA column, holding `path`, so any picture query
         * sees exactly one picture.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        /**
         * Reports every uri as a JPEG; insert, delete and update change nothing, returning null
         * and zero rows.
         */
        @Override public String getType(Uri uri) { return "image/jpeg"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /**
     * Writes a 40x30 ARGB bitmap as a quality-90 JPEG to DCIM/Camera/IMG_0001.jpg under
     * java.io.tmpdir, replacing any earlier copy. It then points DevicePictures at that file,
     * registers the provider under the "media" authority and returns the absolute path. The
     * 40-pixel width is what the short-card test later reads back off the shown image.
     */
    static String devicePicture() throws Exception {
        File dir = new File(System.getProperty("java.io.tmpdir"), "DCIM/Camera");
        // mkdirs returns false when the folder already exists, as it does from the second call on;
        // the result is not needed because the FileOutputStream would fail if the folder were
        // missing.
        dir.mkdirs();
        File file = new File(dir, "IMG_0001.jpg");
        // Try-with-resources closes the stream, so the JPEG is fully on disk before any screen
        // reads it.
        try (FileOutputStream out = new FileOutputStream(file)) {
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        DevicePictures.path = file.getAbsolutePath();
        // "media" is the MediaStore authority, so the app's media queries resolve to
        // DevicePictures instead of a real picture store.
        Robolectric.setupContentProvider(DevicePictures.class, "media");
        return file.getAbsolutePath();
    }

    /** The picker (started by the editors with moreSel=false) lists the device's pictures; a tap returns its path. */
    @Test
    public void pickerReturnsTheTappedDevicePicture() throws Exception {
        // devicePicture must run before the picker is built, since the provider has to be
        // registered by the time the picker queries it.
        String picture = devicePicture();
        // moreSel=false starts the picker the way the editors do for one picture, where a tap on a
        // picture finishes the picker with it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoAlbumActivity.class).putExtra("moreSel", false);
        PhotoAlbumActivity picker = Robolectric.buildActivity(PhotoAlbumActivity.class, intent).setup().get();
        // The real-time pause followed by idle() gives the picker's loading a chance to finish and
        // its posted main-thread work a chance to run before the grid is read.
        Thread.sleep(200);
        idle();
        RecyclerView grid = (RecyclerView) picker.findViewById(R.id.photo_recyclerView);
        // Without an exact size the RecyclerView lays out no children, and getChildAt(0) below
        // would be null.
        lay(grid);
        // One item, matching the single row DevicePictures returns.
        assertEquals(1, grid.getAdapter().getItemCount());
        grid.getChildAt(0).findViewById(R.id.image_view).performClick();
        // The tap sets RESULT_OK and a FILE_PATH extra equal to the path devicePicture wrote.
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(picture, shadowOf(picker).getResultIntent().getStringExtra("FILE_PATH"));
    }

    /**
     * The password hash every test signs in with; only the phone number differs, so each test acts
     * as its own user.
     */
    static final String MD5 = "e10adc3949ba59abbe56e057f20f883e";
    /**
     * Set by each sign-in; album, myCard and lastCard read it to own seeded records and to find
     * this user's cards, so tests that seed must sign in first.
     */
    int uid;

    /** Signs in, seeds an album of mine, and opens the main screen's floating menu item itemId. */
    Activity fromMenu(String phone, int itemId) throws Exception {
        // Signs in and sets uid, builds MainActivity, opens the floating menu by clicking its
        // middle child, then clicks itemId and builds whichever editor that click started. No
        // album is seeded here; callers call album() after this returns.
        uid = signIn(phone, MD5).getUser().getUid();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        FloatingMenu menu = (FloatingMenu) main.findViewById(R.id.floating_menu);
        lay(menu);
        // The middle child's index is (count - 1) / 2 with integer division: 5 children give index
        // 2, 4 give index 1.
        menu.getChildAt((menu.getChildCount() - 1) / 2).performClick();
        // The menu does not react at once, so the clock is moved on before itemId is looked up and
        // clicked.
        later();
        main.findViewById(itemId).performClick();
        later();
        // getNextStartedActivity removes the intent from the shadow's queue, so each start is
        // consumed once.
        Intent next = shadowOf(main).getNextStartedActivity();
        // The class comes from the intent because the menu item decides which editor opens;
        // callers cast to the one they expect.
        return Robolectric.buildActivity(activityClass(next), next).setup().get();
    }

    /**
     * Measures at exactly 1080x1920 and lays out at the origin, whatever the view's own layout
     * params say, so lists bind their visible rows and tests can fetch them with getChildAt. Only
     * rows that fit are created, and indexes past them return null.
     */
    static void lay(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /**
     * idleFor moves the paused main looper's clock on by two seconds, running delayed messages
     * that fall due in that time; idle() then runs whatever those messages queued.
     */
    static void later() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        idle();
    }

    /**
     * Seeds an album owned by uid, with empty tagMain, tagSub and about and both covers at the
     * server's /img/album/cover.jpg, and returns the aid the server assigned.
     */
    int album(String name) {
        Map<String, Object> album = new HashMap<>();
        album.put("uid", uid);
        album.put("name", name);
        for (String field : new String[]{"tagMain", "tagSub", "about"}) album.put(field, "");
        album.put("cover", server.baseUrl() + "/img/album/cover.jpg");
        album.put("coverSmall", server.baseUrl() + "/img/album/cover.jpg");
        // The id is read through Number, so whichever numeric type the server stores works.
        return ((Number) server.seed("albums", album).get("aid")).intValue();
    }

    /** Runs the screen `from` started last, and hands its result back to `from`. */
    static Activity follow(Activity from) {
        // Pops the latest startActivityForResult made by `from`, then builds and resumes that
        // screen; throws NullPointerException if `from` started nothing for a result. Pairs with
        // back, which hands the result over.
        Intent next = shadowOf(from).getNextStartedActivityForResult().intent;
        Activity to = (Activity) Robolectric.buildActivity(activityClass(next), next).setup().get();
        idle();
        return to;
    }

    /**
     * Loads the target class from the intent's explicit component; an implicit intent has no
     * component and fails with NullPointerException. A class name that does not load becomes an
     * AssertionError, so the test fails at that point.
     */
    @SuppressWarnings("unchecked")
    static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Delivers `to`'s result code and data to `from` as though `to` had finished. receiveResult
     * matches the pending request by intent, so `to` must be the screen built from what `from`
     * started for result, as follow builds it.
     */
    static void back(Activity from, Activity to) {
        shadowOf(from).receiveResult(to.getIntent(), shadowOf(to).getResultCode(), shadowOf(to).getResultIntent());
        idle();
    }

    /** Taps the editor's from_album button, then the picker's first picture, and hands it back to the editor. */
    static void pickDevicePicture(Activity editor) throws InterruptedException {
        // from_album starts the picker for result, and follow picks it up.
        editor.findViewById(R.id.from_album).performClick();
        PhotoAlbumActivity picker = (PhotoAlbumActivity) follow(editor);
        // Same pause as in pickerReturnsTheTappedDevicePicture, so the grid holds the device
        // picture before it is tapped.
        Thread.sleep(200);
        idle();
        RecyclerView grid = (RecyclerView) picker.findViewById(R.id.photo_recyclerView);
        lay(grid);
        // Always the first picture; devicePicture provides only one, so repeated calls pick the
        // same file.
        grid.getChildAt(0).findViewById(R.id.image_view).performClick();
        // The editor receives the picker's FILE_PATH result.
        back(editor, picker);
    }

    /** Picks the named album in the album chooser and publishes; returns the chooser. */
    static ChooseAlbumActivity publishInto(ChooseAlbumActivity chooser, int albumIndex) {
        // Grid child albumIndex + 1 is clicked because child 0 is not an album, so index 0 is the
        // first album listed. With two albums seeded, the later one is listed first, so index 1
        // (child 2) selects the album seeded first. preview then publishes, and idle() runs the
        // queued work so the card is on the server before the caller checks.
        RecyclerView grid = (RecyclerView) chooser.findViewById(R.id.recycler);
        lay(grid);
        grid.getChildAt(albumIndex + 1).performClick();
        chooser.findViewById(R.id.preview).performClick();
        idle();
        return chooser;
    }

    /**
     * Scans every card record and keeps the last one owned by uid, in the order server.records
     * returns them. Returns null if this user has none, and the callers' get calls would then
     * throw.
     */
    Map<String, Object> lastCard() {
        Map<String, Object> last = null;
        for (Map<String, Object> card : server.records("cards")) {
            if (((Number) card.get("uid")).intValue() == uid) last = card;
        }
        return last;
    }

    /** Publish's short card: a device picture through the picker and editor, into my album. */
    @Test
    public void publishesAShortCardWithAPictureIntoMyAlbum() throws Exception {
        String picture = devicePicture();
        CreateCardContentActivity editor = (CreateCardContentActivity) fromMenu("18706000001", R.id.publish);
        // aid is the first album seeded, and the card must land there.
        int aid = album("春日小记");
        album("夜读"); // my second album, listed first
        ((EditText) editor.findViewById(R.id.text_content)).setText("春风十里");
        pickDevicePicture(editor);
        // The editor starts the picture editor once a picture comes back; handing its result back
        // unchanged puts the picture in the card.
        back(editor, follow(editor)); // the picture editor
        // Preview starts the album chooser for result.
        editor.findViewById(R.id.preview_button).performClick();
        idle();
        // Index 1 is child 2, the album seeded first, whose aid was kept.
        ChooseAlbumActivity chooser = publishInto((ChooseAlbumActivity) follow(editor), 1);
        Map<String, Object> card = lastCard();
        assertEquals("春风十里", card.get("text"));
        assertEquals(aid, ((Number) card.get("aid")).intValue());
        String key = (String) card.get("pictureBig");
        // The greedy ^.*:key: drops everything through the last ":key:" and :$ drops a trailing
        // colon, leaving the upload key: "x:key:abc:" becomes "abc". server.picture finds a stored
        // upload by that key.
        assertNotNull(server.picture(key.replaceAll("^.*:key:|:$", "")));
        // After publishing, the chooser starts the album page for the chosen album; getIntExtra
        // would give 0 if aid were missing.
        Intent page = shadowOf(chooser).getNextStartedActivity();
        assertEquals(AlbumCardsActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(aid, page.getIntExtra("aid", 0));
        android.widget.ImageView image = (android.widget.ImageView) shownCard(page).findViewById(R.id.image);
        assertEquals(40, ((android.graphics.drawable.BitmapDrawable) image.getDrawable()).getBitmap().getWidth()); // the picture, not the error art
    }

    /** A picture edited into a new card, then the screen turns: preview still hands the chooser the picture's file. */
    @Test
    public void keepsTheEditedPictureAcrossARotation() throws Exception {
        // The returned path is not needed here; the file checked is the one the picture editor
        // saves.
        devicePicture();
        CreateCardContentActivity editor = (CreateCardContentActivity) fromMenu("18706000015", R.id.publish);
        album("转屏");
        ((EditText) editor.findViewById(R.id.text_content)).setText("转一下");
        pickDevicePicture(editor);
        Activity pictureEditor = follow(editor);
        // The picture editor's result names the edited file it saved; the editor must keep this
        // path rather than the picker's original.
        String file = shadowOf(pictureEditor).getResultIntent().getStringExtra("save_file_path");
        assertNotNull(file);
        back(editor, pictureEditor);
        // From here on the rebuilt instance is used; the old one is left as it was.
        editor = rotated(editor);
        editor.findViewById(R.id.preview_button).performClick();
        idle();
        // The chooser is started with the edited file under "path", so the path survived the
        // saved-state round trip.
        assertEquals(file, shadowOf(editor).getNextStartedActivityForResult().intent.getStringExtra("path"));
    }

    /** The screen as the system rebuilds it after a rotation: a new instance given the old one's saved state. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T rotated(T screen) {
        // Saves `screen`'s instance state into a fresh Bundle through Instrumentation, then builds
        // a new instance of the same class from the same intent with setup(state), which hands the
        // Bundle to onCreate and restoreInstanceState. The old instance is neither paused nor
        // destroyed.
        Bundle state = new Bundle();
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(screen, state);
        T again = (T) Robolectric.buildActivity(screen.getClass(), screen.getIntent()).setup(state).get();
        idle();
        return again;
    }

    /** The album page the chooser opened after publishing: its first card, bound. */
    static View shownCard(Intent page) {
        // Builds the album page from the chooser's intent and returns its first card row after
        // layout and two seconds of looper time; the result is null if the page shows no card.
        AlbumCardsActivity shown = Robolectric.buildActivity(AlbumCardsActivity.class, page).setup().get();
        idle();
        RecyclerView cards = (RecyclerView) shown.findViewById(R.id.cards);
        lay(cards);
        later(); // Picasso hands its results over in batches
        return cards.getChildAt(0);
    }

    @Test
    public void publishesATextOnlyCard() throws Exception {
        // Text only, no picture, with the location switch on.
        CreateCardContentActivity editor = (CreateCardContentActivity) fromMenu("18706000002", R.id.publish);
        int aid = album("夜读");
        album("春日小记"); // my second album, listed first
        ((EditText) editor.findViewById(R.id.text_content)).setText("只有文字");
        ((com.rey.material.widget.Switch) editor.findViewById(R.id.add_location_switch)).setChecked(true);
        // No idle() comes before follow: the test relies on the chooser's start being recorded by
        // the time the click returns.
        editor.findViewById(R.id.preview_button).performClick();
        // Index 1 selects the album seeded first, aid.
        ChooseAlbumActivity chooser = publishInto((ChooseAlbumActivity) follow(editor), 1);
        View shown = shownCard(shadowOf(chooser).getNextStartedActivity());
        assertEquals("只有文字", ((android.widget.TextView) shown.findViewById(R.id.card_text)).getText().toString());
        Map<String, Object> card = lastCard();
        assertEquals("只有文字", card.get("text"));
        assertEquals(aid, ((Number) card.get("aid")).intValue());
        // A card with only text is recorded with template 1.
        assertEquals(1, ((Number) card.get("template")).intValue());
        assertEquals(116397500, ((Number) card.get("longitude")).intValue()); // where the device is (the location stand-in), in degrees times 1,000,000
        // Same scale as the longitude: 39908700 is 39.9087 degrees.
        assertEquals(39908700, ((Number) card.get("latitude")).intValue());
    }

    /** Publish rich: a text row, a picture row from the device and a video row from the camera. */
    @Test
    public void publishesARichCardWithTextPictureAndVideoRows() throws Exception {
        devicePicture();
        // publish_rich opens the long editor, whose rows sit in a RecyclerView.
        CreateLongContentActivity editor = (CreateLongContentActivity) fromMenu("18706000003", R.id.publish_rich);
        int aid = album("长文");
        // Row 0 is the editor's text row, filled below.
        RecyclerView rows = (RecyclerView) editor.findViewById(R.id.recycler);
        lay(rows);
        ((EditText) rows.getChildAt(0).findViewById(R.id.edit)).setText("开头一段");
        // The picked picture becomes a picture row after the text row.
        pickDevicePicture(editor);
        // take_video starts a camera for result with an EXTRA_OUTPUT Uri; no camera runs here, so
        // the test writes the file at that Uri's path itself.
        editor.findViewById(R.id.take_video).performClick();
        Intent camera = shadowOf(editor).getNextStartedActivityForResult().intent;
        String video = ((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath();
        try (FileOutputStream out = new FileOutputStream(video)) {
            // These eight bytes are what the last assertion reads back, from offset 4, at the
            // address the video plays from.
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        }
        // MediaInfo(1000, 0) gives the shadow player a 1000 ms duration and no preparation delay
        // for this file.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video), new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Registers a 16x9 frame at time 100, so a frame read from the video returns a bitmap.
        ShadowMediaMetadataRetriever.addFrame(DataSource.toDataSource(video), 100,
                android.graphics.Bitmap.createBitmap(16, 9, android.graphics.Bitmap.Config.ARGB_8888));
        // RESULT_OK with empty data: the editor finds the video through the Uri it chose, not
        // through the returned intent.
        shadowOf(editor).receiveResult(camera, Activity.RESULT_OK, new Intent());
        idle();
        editor.findViewById(R.id.preview_button).performClick();
        idle();
        // Index 0 is child 1, the only album; openPublished then opens the new card in the viewer.
        Activity viewer = openPublished(publishInto((ChooseAlbumActivity) follow(editor), 0));
        Map<String, Object> card = lastCard();
        assertEquals(aid, ((Number) card.get("aid")).intValue());
        // isNewType 1 marks the rich, row-based form of card.
        assertEquals(1, ((Number) card.get("isNewType")).intValue());
        com.google.gson.JsonArray contents = (com.google.gson.JsonArray) card.get("cardContents");
        // Text, picture and video, in the order they were added.
        assertEquals(3, contents.size());
        assertEquals("开头一段", contents.get(0).getAsJsonObject().get("content").getAsString());
        for (int i = 1; i < 3; i++) {
            String key = contents.get(i).getAsJsonObject().get("content").getAsString();
            // Row i has type i + 1, so the picture row is 2 and the video row 3.
            assertEquals(i + 1, contents.get(i).getAsJsonObject().get("type").getAsInt());
            // Both the picture and the video are stored uploads, found by key as in the short-card
            // test.
            assertNotNull(key, server.picture(key.replaceAll("^.*:key:|:$", "")));
        }
        // the video row plays from the address the server hands back
        ((android.widget.ListView) viewer.findViewById(R.id.content_list)).getChildAt(2)
                .findViewById(R.id.rich_content_list_image).performClick();
        // Tapping the video row's image starts the video screen with a "url" extra.
        Intent play = shadowOf(viewer).getNextStartedActivity();
        assertEquals(VideoBrowseActivity.class.getName(), play.getComponent().getClassName());
        // Reading that url returns the written file: bytes 4 to 8 are the ASCII letters written
        // there.
        try (java.io.InputStream in = new java.net.URL(play.getStringExtra("url")).openStream()) {
            assertEquals("ftyp", new String(in.readAllBytes(), 4, 4, "US-ASCII"));
        }
    }

    /**
     * Rich, previewed once; back in the editor a new picture goes in above the two, and the first
     * of those is removed: the next preview uploads only the new one, and the card gets both keys.
     */
    @Test
    public void aRichCardPreviewedAgainAfterRowsMoveKeepsEachUpload() throws Exception {
        devicePicture();
        CreateLongContentActivity editor = (CreateLongContentActivity) fromMenu("18706000016", R.id.publish_rich);
        album("挪动");
        RecyclerView rows = (RecyclerView) editor.findViewById(R.id.recycler);
        lay(rows);
        ((EditText) rows.getChildAt(0).findViewById(R.id.edit)).setText("开头");
        pickDevicePicture(editor);
        // Two picks give the rows text, first picture, second picture.
        pickDevicePicture(editor);
        editor.findViewById(R.id.preview_button).performClick();
        idle();
        // The chooser is not followed, so the editor stays current, as if the user had backed out
        // of the chooser.
        assertNotNull(shadowOf(editor).getNextStartedActivityForResult()); // the chooser; the user comes back
        // Laid out again so the rows match the editor's state after preview.
        lay(rows);
        // ReflectionHelpers reads the editor's private field `contents`, the rows in display
        // order; the test depends on that field name.
        java.util.List<CardContentEntity> shown = org.robolectric.util.ReflectionHelpers.getField(editor, "contents");
        String kept = shown.get(2).getContent(); // the second picture's key
        // Focus on the text row makes the next picture go in right after it, above the two already
        // there.
        rows.getChildAt(0).findViewById(R.id.edit).requestFocus();
        pickDevicePicture(editor);
        lay(rows);
        // The rows are now text, new picture, first picture, second picture, so child 2 is the
        // first picture, which is deleted.
        rows.getChildAt(2).findViewById(R.id.delete_btn).performClick();
        editor.findViewById(R.id.preview_button).performClick();
        idle();
        publishInto((ChooseAlbumActivity) follow(editor), 0);
        com.google.gson.JsonArray contents = (com.google.gson.JsonArray) lastCard().get("cardContents");
        // Text, the new picture and the kept second picture.
        assertEquals(3, contents.size());
        String added = contents.get(1).getAsJsonObject().get("content").getAsString();
        // The new picture was uploaded by the second preview.
        assertNotNull(added, server.picture(added.replaceAll("^.*:key:|:$", "")));
        // The second picture keeps the key from the first preview, unchanged through the row
        // moves.
        assertEquals(kept, contents.get(2).getAsJsonObject().get("content").getAsString());
    }

    /** The album page the chooser opened after publishing: its first card, opened in the viewer. */
    static Activity openPublished(ChooseAlbumActivity chooser) {
        // Builds the album page from the intent the chooser started and clicks its first card,
        // which starts the viewer for result; follow builds the viewer. Its content list is laid
        // out and given two seconds of looper time so rows and images are bound.
        AlbumCardsActivity page = (AlbumCardsActivity) Robolectric.buildActivity(AlbumCardsActivity.class,
                shadowOf(chooser).getNextStartedActivity()).setup().get();
        idle();
        RecyclerView cards = (RecyclerView) page.findViewById(R.id.cards);
        lay(cards);
        cards.getChildAt(0).performClick();
        Activity viewer = follow(page);
        lay(viewer.findViewById(R.id.content_list));
        later();
        return viewer;
    }

    /**
     * A published rich card's picture row shows its picture in the album page the chooser opens;
     * edited in its text (编辑 → 预览 → 发布), the card keeps that picture.
     */
    @Test
    public void aPublishedRichCardShowsItsPictureAndKeepsItWhenEdited() throws Exception {
        devicePicture();
        CreateLongContentActivity editor = (CreateLongContentActivity) fromMenu("18706000012", R.id.publish_rich);
        album("图文");
        RecyclerView rows = (RecyclerView) editor.findViewById(R.id.recycler);
        lay(rows);
        ((EditText) rows.getChildAt(0).findViewById(R.id.edit)).setText("一段");
        // One picture row after the text row.
        pickDevicePicture(editor);
        editor.findViewById(R.id.preview_button).performClick();
        idle();
        Activity viewer = openPublished(publishInto((ChooseAlbumActivity) follow(editor), 0));
        assertTrue(((android.widget.ImageView) ((android.widget.ListView) viewer.findViewById(R.id.content_list)).getChildAt(1)
                .findViewById(R.id.rich_content_list_image)).getDrawable()
                instanceof android.graphics.drawable.BitmapDrawable); // the picture, not the placeholder
        // The picture row's upload key as the server stored it.
        String picture = ((com.google.gson.JsonArray) lastCard().get("cardContents")).get(1).getAsJsonObject().get("content").getAsString();

        // The viewer's edit button starts the long editor on this card, built directly from that
        // intent.
        viewer.findViewById(R.id.edit_holder).performClick();
        CreateLongContentActivity edit = (CreateLongContentActivity) Robolectric.buildActivity(CreateLongContentActivity.class,
                shadowOf(viewer).getNextStartedActivity()).setup().get();
        rows = (RecyclerView) edit.findViewById(R.id.recycler);
        lay(rows);
        ((EditText) rows.getChildAt(0).findViewById(R.id.edit)).setText("再写一段"); // the editor's blank row, above the card's
        edit.findViewById(R.id.preview_button).performClick();
        idle();
        ((ChooseAlbumActivity) follow(edit)).findViewById(R.id.preview).performClick();
        idle();
        com.google.gson.JsonArray contents = (com.google.gson.JsonArray) lastCard().get("cardContents");
        // The new text is row 0, the old text row 1 and the picture row 2.
        assertEquals("再写一段", contents.get(0).getAsJsonObject().get("content").getAsString());
        // The picture's key is sent again unchanged.
        assertEquals(picture, contents.get(2).getAsJsonObject().get("content").getAsString());
    }

    /** My rich card of two rows, edited from the viewer; the screen turns: each row is shown and sent once. */
    @Test
    public void aRichCardEditedAcrossARotationKeepsEachRowOnce() throws Exception {
        uid = signIn("18706000014", MD5).getUser().getUid();
        // A template-1 card in a fresh album; the rows below are set only on the local entity
        // handed to the viewer.
        Cards.CardsEntity card = myCard(album("两段"), "一段");
        ArrayList<CardContentEntity> rows = new ArrayList<>();
        for (String text : new String[]{"第一段", "第二段"}) {
            CardContentEntity row = new CardContentEntity();
            // Type 1 marks a text row.
            row.setType(1);
            row.setContent(text);
            rows.add(row);
        }
        // isNewType 1 makes the viewer open the long editor, as the cast on the next line
        // requires.
        card.setIsNewType(1);
        card.setCardContents(rows);
        CreateLongContentActivity editor = rotated((CreateLongContentActivity) editFromViewer(card));
        assertEquals(3, ((RecyclerView) editor.findViewById(R.id.recycler)).getAdapter().getItemCount()); // blank row + 2
        editor.findViewById(R.id.preview_button).performClick();
        idle();
        follow(editor).findViewById(R.id.preview).performClick();
        idle();
        // Two rows: the editor's blank row is not sent, and the rotation did not repeat either
        // card row.
        assertEquals(2, ((com.google.gson.JsonArray) lastCard().get("cardContents")).size());
    }

    /** Seeds my card with this text in album aid, and returns it as the card viewer is given it. */
    Cards.CardsEntity myCard(int aid, String text) {
        // Seeds a template-1 card owned by uid and builds the matching entity locally with the
        // server's cid, so the viewer gets exactly these fields; the seeded record holds no rows.
        Map<String, Object> seeded = new HashMap<>();
        seeded.put("uid", uid);
        seeded.put("aid", aid);
        seeded.put("text", text);
        seeded.put("template", 1);
        Cards.CardsEntity card = new Cards.CardsEntity();
        card.setCid(((Number) server.seed("cards", seeded).get("cid")).intValue());
        card.setUid(uid);
        card.setAid(aid);
        card.setText(text);
        card.setTemplate(1);
        return card;
    }

    /**
     * Opens the card viewer on my card and taps its edit button; returns the editor. No page list
     * lies behind the viewer, so none left by an earlier test stays set as its page controller.
     */
    static Activity editFromViewer(Cards.CardsEntity card) {
        CommonCardsDetailActivity.setController(null);
        // The viewer receives the card as a one-item list under "cards".
        ArrayList<Cards.CardsEntity> cards = new ArrayList<>();
        cards.add(card);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonCardsDetailActivity.class)
                .putExtra("cards", cards).putExtra("needRollBack", true);
        Activity viewer = Robolectric.buildActivity(CommonCardsDetailActivity.class, intent).setup().get();
        // Two seconds of looper time let the viewer bind before edit_holder is looked up.
        later();
        viewer.findViewById(R.id.edit_holder).performClick();
        Intent next = shadowOf(viewer).getNextStartedActivity();
        // Which editor opens depends on the card: the short editor for a plain card here, the long
        // one when isNewType is 1.
        Activity editor = Robolectric.buildActivity(activityClass(next), next).setup().get();
        idle();
        return editor;
    }

    /** My album page, a tap on my card opens the viewer; its edit button opens the editor on that card. */
    @Test
    public void editsMyCardFromTheCardViewer() throws Exception {
        uid = signIn("18706000004", MD5).getUser().getUid();
        int aid = album("旧作");
        Map<String, Object> seeded = new HashMap<>();
        seeded.put("uid", uid);
        seeded.put("aid", aid);
        seeded.put("text", "旧的文字");
        // Template 5 with a picture, unlike the template-1 cards myCard seeds.
        seeded.put("template", 5);
        seeded.put("pictureCut", server.baseUrl() + "/img/card/old.jpg");
        seeded.put("pictureBig", server.baseUrl() + "/img/card/old.jpg");
        int cid = ((Number) server.seed("cards", seeded).get("cid")).intValue();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlbumCardsActivity.class)
                .putExtra("aid", aid).putExtra("uid", uid).putExtra("page_status", (short) 100).putExtra("need_rollback", true);
        AlbumCardsActivity page = Robolectric.buildActivity(AlbumCardsActivity.class, intent).setup().get();
        idle();
        RecyclerView cards = (RecyclerView) page.findViewById(R.id.cards);
        lay(cards);
        RecyclerView.Adapter adapter = cards.getAdapter(); // cards are sized from the list's height: lay out again
        // Detaching the adapter and clearing the pool means no row built at the first layout's
        // sizes is reused; the second lay binds fresh rows.
        cards.setAdapter(null);
        cards.getRecycledViewPool().clear();
        cards.setAdapter(adapter);
        lay(cards);
        for (int i = 0; i < cards.getChildCount(); i++) {
            // Clicks each child tagged with Integer 0; calling equals on the Integer also handles
            // children with null tags.
            if (Integer.valueOf(0).equals(cards.getChildAt(i).getTag())) cards.getChildAt(i).performClick();
        }
        Intent next = shadowOf(page).getNextStartedActivity();
        Activity viewer = Robolectric.buildActivity(activityClass(next), next).setup().get();
        later();
        viewer.findViewById(R.id.edit_holder).performClick();
        next = shadowOf(viewer).getNextStartedActivity();
        // This single template-5 card opens the short editor.
        CreateCardContentActivity editor = Robolectric.buildActivity(CreateCardContentActivity.class, next).setup().get();
        EditText text = (EditText) editor.findViewById(R.id.text_content);
        // The editor is filled from the card.
        assertEquals("旧的文字", text.getText().toString());
        text.setText("新的文字");
        editor.findViewById(R.id.preview_button).performClick();
        ChooseAlbumActivity chooser = (ChooseAlbumActivity) follow(editor);
        chooser.findViewById(R.id.preview).performClick(); // my card's album comes chosen
        idle();
        // The editor shows its update toast instead of creating a new card.
        assertEquals("更新成功", ShadowToast.getTextOfLatestToast());
        // Matching by cid shows the seeded record itself was changed; if no record had that cid,
        // the loop would check nothing.
        for (Map<String, Object> card : server.records("cards")) {
            if (((Number) card.get("cid")).intValue() == cid) assertEquals("新的文字", card.get("text"));
        }
    }

    /** I edit my card's text to 他说"好" from the card viewer: the edit is saved as written. */
    @Test
    public void editsMyCardToATextWithQuoteMarks() throws Exception {
        uid = signIn("18706000013", MD5).getUser().getUid();
        Cards.CardsEntity card = myCard(album("引语"), "旧的一句");
        CreateCardContentActivity editor = (CreateCardContentActivity) editFromViewer(card);
        ((EditText) editor.findViewById(R.id.text_content)).setText("他说\"好\"");
        editor.findViewById(R.id.preview_button).performClick();
        follow(editor).findViewById(R.id.preview).performClick(); // my card's album comes chosen
        idle();
        assertEquals("更新成功", ShadowToast.getTextOfLatestToast());
        // This user's only card, so lastCard is the edited one, and the quote marks come through
        // as typed.
        assertEquals("他说\"好\"", lastCard().get("text"));
    }

    /** An empty card and one over 280 units are refused with the editor's toasts; nothing moves on. */
    @Test
    public void refusesAnEmptyAndAnOverLongCard() throws Exception {
        CreateCardContentActivity editor = (CreateCardContentActivity) fromMenu("18706000005", R.id.publish);
        // With no text, the press only shows a toast.
        editor.findViewById(R.id.preview_button).performClick();
        assertEquals("做点什么吧", ShadowToast.getTextOfLatestToast());
        idle();
        StringBuilder text = new StringBuilder();
        // 281 copies of one character, each a single UTF-16 unit: one over the 280 limit.
        for (int i = 0; i < 281; i++) text.append('字');
        ((EditText) editor.findViewById(R.id.text_content)).setText(text);
        editor.findViewById(R.id.preview_button).performClick();
        assertEquals("超过字数限制", ShadowToast.getTextOfLatestToast());
        // Neither press started a screen.
        assertEquals(null, shadowOf(editor).getNextStartedActivity());
    }

    /**
     * The older editor (started with no extras, as its manifest entry allows): text left there is
     * offered back on return; 确定 restores it, and it publishes through its album choice and
     * template preview.
     */
    @Test
    public void olderEditorOffersTheDraftBackAndPublishesIt() throws Exception {
        uid = signIn("18706000006", MD5).getUser().getUid();
        int aid = album("草稿集");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), CreateContentActivity.class);
        // The controller is kept so this first instance's lifecycle can be ended.
        ActivityController<CreateContentActivity> left = Robolectric.buildActivity(CreateContentActivity.class, start).setup();
        ((EditText) left.get().findViewById(R.id.text_content)).setText("没写完的话");
        // Ending the first instance leaves its text behind as a draft; the second instance, built
        // from the same intent, offers it in a dialog when it starts.
        left.pause().stop().destroy();
        CreateContentActivity editor = Robolectric.buildActivity(CreateContentActivity.class, start).setup().get();
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        // right_button is 确定 and puts the draft back into the text field.
        offer.findViewById(R.id.right_button).performClick();
        assertEquals("没写完的话", ((EditText) editor.findViewById(R.id.text_content)).getText().toString());
        editor.findViewById(R.id.preview_button).performClick();
        idle();
        // In this editor the album choice appears inside the same screen, so the recycler is the
        // editor's own.
        RecyclerView albums = (RecyclerView) editor.findViewById(R.id.recycler);
        lay(albums);
        // Child 1 is the first album, with the same offset as in publishInto.
        albums.getChildAt(1).performClick();
        // preview shows the template preview, and confirm then publishes.
        editor.findViewById(R.id.preview).performClick();
        idle();
        editor.findViewById(R.id.confirm).performClick();
        idle();
        Map<String, Object> card = lastCard();
        assertEquals("没写完的话", card.get("text"));
        assertEquals(aid, ((Number) card.get("aid")).intValue());
        assertEquals(AlbumCardsActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        // After publishing, the editor opens the album page and finishes itself.
        assertTrue(editor.isFinishing());
    }

    /** 取消 on the offered draft throws it away: the next visit offers nothing. */
    @Test
    public void olderEditorDiscardsTheDraft() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), CreateContentActivity.class);
        ActivityController<CreateContentActivity> left = Robolectric.buildActivity(CreateContentActivity.class, start).setup();
        ((EditText) left.get().findViewById(R.id.text_content)).setText("不要了");
        left.pause().stop().destroy();
        CreateContentActivity editor = Robolectric.buildActivity(CreateContentActivity.class, start).setup().get();
        // left_button is 取消; the field stays empty and the draft is dropped.
        ShadowDialog.getLatestDialog().findViewById(R.id.left_button).performClick();
        assertEquals("", ((EditText) editor.findViewById(R.id.text_content)).getText().toString());
        // reset clears the latest dialog, so the check below sees only what the third instance
        // shows.
        ShadowDialog.reset();
        Robolectric.buildActivity(CreateContentActivity.class, start).setup();
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    /**
     * The other older editor (started with no extras): the text is written in its overlay, back
     * closes the overlay first, and publish goes through the template preview into my album.
     */
    @Test
    public void olderCardEditorPublishesFromItsOverlay() throws Exception {
        uid = signIn("18706000007", MD5).getUser().getUid();
        int aid = album("随手");
        CreateCardActivity editor = Robolectric.buildActivity(CreateCardActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CreateCardActivity.class)).setup().get();
        idle();
        // Tapping card_content opens the overlay that holds card_content_edit.
        editor.findViewById(R.id.card_content).performClick();
        idle();
        ((EditText) editor.findViewById(R.id.card_content_edit)).setText("旧编辑器的一句");
        // onBackPressed is called directly, and later() lets the overlay close.
        editor.onBackPressed();
        later();
        // The back press was used by the overlay and did not finish the editor.
        assertFalse(editor.isFinishing());
        // The overlay's text is copied to card_content.
        assertEquals("旧编辑器的一句", ((android.widget.TextView) editor.findViewById(R.id.card_content)).getText().toString());
        // No album is picked here; only one is seeded, and the card must land in it.
        editor.findViewById(R.id.preview).performClick();
        idle();
        editor.findViewById(R.id.confirm).performClick();
        idle();
        Map<String, Object> card = lastCard();
        assertEquals("旧编辑器的一句", card.get("text"));
        assertEquals(aid, ((Number) card.get("aid")).intValue());
        assertEquals(AlbumCardsActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    }

    /** Weibo and WeChat Moments ticked in the album choice: the new card is shared to both, then its album opens. */
    @Test
    public void sharesTheNewCardToBothTickedPlatforms() throws Exception {
        CreateCardContentActivity editor = (CreateCardContentActivity) fromMenu("18706000008", R.id.publish);
        album("分享集");
        ((EditText) editor.findViewById(R.id.text_content)).setText("分享出去");
        editor.findViewById(R.id.preview_button).performClick();
        ChooseAlbumActivity chooser = (ChooseAlbumActivity) follow(editor);
        ((android.widget.CompoundButton) chooser.findViewById(R.id.wb)).setChecked(true);
        ((android.widget.CompoundButton) chooser.findViewById(R.id.wx_m)).setChecked(true);
        // Clears the log so only this publish's share entries are read.
        ShadowLog.clear();
        publishInto(chooser, 0);
        StringBuilder shares = new StringBuilder();
        // Keeps the text before the first colon of each entry logged under the UMShare tag; the
        // expected string fixes both the count and the order, wb's platform first and then wx_m's.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UMShare")) shares.append(item.msg.split(":")[0]).append(';');
        assertEquals("share to SINA;share to WEIXIN_CIRCLE;", shares.toString());
        assertEquals(AlbumCardsActivity.class.getName(), shadowOf(chooser).getNextStartedActivity().getComponent().getClassName());
        // The chooser finishes its request with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
    }

    /**
     * With no connection to the server, the older editors still work: 预览 in the one shows its
     * album choice, and the other (the card editor) opens; neither crashes the app.
     */
    @Test
    public void olderEditorsStillWorkWhenTheAlbumsCannotBeFetched() throws Exception {
        // Signs in and seeds while the server is still reachable.
        uid = signIn("18706009001", MD5).getUser().getUid();
        album("离线集");
        CreateContentActivity editor = Robolectric.buildActivity(CreateContentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CreateContentActivity.class)).setup().get();
        ((EditText) editor.findViewById(R.id.text_content)).setText("断网时写的");
        // Set after the editor was built, so only requests from here on fail.
        System.setProperty("renyan.server", "http://127.0.0.1:1"); // nothing listens there: requests fail to connect
        // On a device an exception reaching the main thread's handler ends the app; here the analytics SDK would swallow it.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> { throw new AssertionError("the app crashed", e); });
        try {
            editor.findViewById(R.id.preview_button).performClick();
            idle();
            // The album choice still appears when no albums could be fetched.
            assertNotNull(editor.findViewById(R.id.recycler)); // the album choice
            CreateCardActivity cardEditor = Robolectric.buildActivity(CreateCardActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), CreateCardActivity.class)).setup().get();
            idle();
            // The card editor stays open.
            assertFalse(cardEditor.isFinishing());
        } finally {
            // Restores the default handler and the server address even when an assertion fails, so
            // later tests still reach the server.
            Thread.currentThread().setUncaughtExceptionHandler(null);
            System.setProperty("renyan.server", server.baseUrl());
        }
    }
}
