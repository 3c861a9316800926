package com.syletor.renyan.writing;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.syletor.renyan.AppTestBase;
import com.syletor.renyan.R;
import com.syletor.renyan.activities.AlbumCardsActivity;
import com.syletor.renyan.activities.ChooseAlbumActivity;
import com.syletor.renyan.activities.CreateCardContentActivity;
import com.syletor.renyan.activities.CreateLongContentActivity;
import com.syletor.renyan.activities.MainActivity;
import com.syletor.renyan.activities.PhotoAlbumActivity;
import com.syletor.renyan.views.floatingmenu.FloatingMenu;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 9: writing and publishing cards.
 */
public class PublishCardTest extends AppTestBase {

    /** The device's picture store: one JPEG in the Camera folder. */
    public static class DevicePictures extends ContentProvider {
        static String path;

        @Override public boolean onCreate() { return true; }

        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override public String getType(Uri uri) { return "image/jpeg"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    static String devicePicture() throws Exception {
        File dir = new File(System.getProperty("java.io.tmpdir"), "DCIM/Camera");
        dir.mkdirs();
        File file = new File(dir, "IMG_0001.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        DevicePictures.path = file.getAbsolutePath();
        Robolectric.setupContentProvider(DevicePictures.class, "media");
        return file.getAbsolutePath();
    }

    /** The picker (started by the editors with moreSel=false) lists the device's pictures; a tap returns its path. */
    @Test
    public void pickerReturnsTheTappedDevicePicture() throws Exception {
        String picture = devicePicture();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoAlbumActivity.class).putExtra("moreSel", false);
        PhotoAlbumActivity picker = Robolectric.buildActivity(PhotoAlbumActivity.class, intent).setup().get();
        Thread.sleep(200);
        idle();
        RecyclerView grid = (RecyclerView) picker.findViewById(R.id.photo_recyclerView);
        grid.measure(0, 0);
        grid.layout(0, 0, 900, 1600);
        assertEquals(1, grid.getAdapter().getItemCount());
        grid.getChildAt(0).findViewById(R.id.image_view).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(picture, shadowOf(picker).getResultIntent().getStringExtra("FILE_PATH"));
    }

    static final String MD5 = "e10adc3949ba59abbe56e057f20f883e";
    int uid;

    /** Signs in, seeds an album of mine, and opens the main screen's floating menu item itemId. */
    Activity fromMenu(String phone, int itemId) throws Exception {
        uid = signIn(phone, MD5).getUser().getUid();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        FloatingMenu menu = (FloatingMenu) main.findViewById(R.id.floating_menu);
        menu.measure(0, 0);
        menu.layout(0, 0, 1080, 1920);
        menu.getChildAt((menu.getChildCount() - 1) / 2).performClick();
        later();
        main.findViewById(itemId).performClick();
        later();
        Intent next = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(activityClass(next), next).setup().get();
    }

    static void later() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        idle();
    }

    int album(String name) {
        Map<String, Object> album = new HashMap<>();
        album.put("uid", uid);
        album.put("name", name);
        for (String field : new String[]{"tagMain", "tagSub", "about"}) album.put(field, "");
        album.put("cover", server.baseUrl() + "/img/album/cover.jpg");
        album.put("coverSmall", server.baseUrl() + "/img/album/cover.jpg");
        return ((Number) server.seed("albums", album).get("aid")).intValue();
    }

    /** Runs the screen `from` started last, and hands its result back to `from`. */
    static Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivityForResult().intent;
        Activity to = (Activity) Robolectric.buildActivity(activityClass(next), next).setup().get();
        idle();
        return to;
    }

    @SuppressWarnings("unchecked")
    static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static void back(Activity from, Activity to) {
        shadowOf(from).receiveResult(to.getIntent(), shadowOf(to).getResultCode(), shadowOf(to).getResultIntent());
        idle();
    }

    /** Picks the named album in the album chooser and publishes; returns the chooser. */
    static ChooseAlbumActivity publishInto(ChooseAlbumActivity chooser, int albumIndex) {
        RecyclerView grid = (RecyclerView) chooser.findViewById(R.id.recycler);
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        grid.getChildAt(albumIndex + 1).performClick();
        chooser.findViewById(R.id.preview).performClick();
        idle();
        return chooser;
    }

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
        int aid = album("春日小记");
        ((EditText) editor.findViewById(R.id.text_content)).setText("春风十里");
        editor.findViewById(R.id.from_album).performClick();
        PhotoAlbumActivity picker = (PhotoAlbumActivity) follow(editor);
        Thread.sleep(200);
        idle();
        RecyclerView grid = (RecyclerView) picker.findViewById(R.id.photo_recyclerView);
        grid.measure(0, 0);
        grid.layout(0, 0, 900, 1600);
        grid.getChildAt(0).findViewById(R.id.image_view).performClick();
        back(editor, picker);
        back(editor, follow(editor)); // the picture editor
        editor.findViewById(R.id.preview_button).performClick();
        idle();
        ChooseAlbumActivity chooser = publishInto((ChooseAlbumActivity) follow(editor), 0);
        Map<String, Object> card = lastCard();
        assertEquals("春风十里", card.get("text"));
        assertEquals(aid, ((Number) card.get("aid")).intValue());
        String key = (String) card.get("pictureBig");
        assertNotNull(server.picture(key.replaceAll("^.*:key:|:$", "")));
        Intent page = shadowOf(chooser).getNextStartedActivity();
        assertEquals(AlbumCardsActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(aid, page.getIntExtra("aid", 0));
    }

    @Test
    public void publishesATextOnlyCard() throws Exception {
        CreateCardContentActivity editor = (CreateCardContentActivity) fromMenu("18706000002", R.id.publish);
        int aid = album("夜读");
        ((EditText) editor.findViewById(R.id.text_content)).setText("只有文字");
        ((com.rey.material.widget.Switch) editor.findViewById(R.id.add_location_switch)).setChecked(true);
        editor.findViewById(R.id.preview_button).performClick();
        publishInto((ChooseAlbumActivity) follow(editor), 0);
        Map<String, Object> card = lastCard();
        assertEquals("只有文字", card.get("text"));
        assertEquals(aid, ((Number) card.get("aid")).intValue());
        assertEquals(1, ((Number) card.get("template")).intValue());
        assertEquals(116, ((Number) card.get("longitude")).intValue()); // where the device is (the location stand-in)
        assertEquals(39, ((Number) card.get("latitude")).intValue());
    }

    /** Publish rich: a text row, a picture row from the device and a video row from the camera. */
    @Test
    public void publishesARichCardWithTextPictureAndVideoRows() throws Exception {
        devicePicture();
        CreateLongContentActivity editor = (CreateLongContentActivity) fromMenu("18706000003", R.id.publish_rich);
        int aid = album("长文");
        RecyclerView rows = (RecyclerView) editor.findViewById(R.id.recycler);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        ((EditText) rows.getChildAt(0).findViewById(R.id.edit)).setText("开头一段");
        editor.findViewById(R.id.from_album).performClick();
        PhotoAlbumActivity picker = (PhotoAlbumActivity) follow(editor);
        Thread.sleep(200);
        idle();
        RecyclerView grid = (RecyclerView) picker.findViewById(R.id.photo_recyclerView);
        grid.measure(0, 0);
        grid.layout(0, 0, 900, 1600);
        grid.getChildAt(0).findViewById(R.id.image_view).performClick();
        back(editor, picker);
        editor.findViewById(R.id.take_video).performClick();
        Intent camera = shadowOf(editor).getNextStartedActivityForResult().intent;
        String video = ((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath();
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        }
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video), new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaMetadataRetriever.addFrame(DataSource.toDataSource(video), 100,
                android.graphics.Bitmap.createBitmap(16, 9, android.graphics.Bitmap.Config.ARGB_8888));
        shadowOf(editor).receiveResult(camera, Activity.RESULT_OK, new Intent());
        idle();
        editor.findViewById(R.id.preview_button).performClick();
        idle();
        publishInto((ChooseAlbumActivity) follow(editor), 0);
        Map<String, Object> card = lastCard();
        assertEquals(aid, ((Number) card.get("aid")).intValue());
        assertEquals(1, ((Number) card.get("isNewType")).intValue());
        com.google.gson.JsonArray contents = (com.google.gson.JsonArray) card.get("cardContents");
        assertEquals(3, contents.size());
        assertEquals("开头一段", contents.get(0).getAsJsonObject().get("content").getAsString());
        for (int i = 1; i < 3; i++) {
            String key = contents.get(i).getAsJsonObject().get("content").getAsString();
            assertEquals(i + 1, contents.get(i).getAsJsonObject().get("type").getAsInt());
            assertNotNull(key, server.picture(key.replaceAll("^.*:key:|:$", "")));
        }
    }
}
