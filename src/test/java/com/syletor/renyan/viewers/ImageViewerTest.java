package com.syletor.renyan.viewers;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.ImageView;

import com.android.internal.view.menu.ContextMenuBuilder;
import com.syletor.renyan.AppTestBase;
import com.syletor.renyan.R;
import com.syletor.renyan.activities.ImageDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ImageViewerTest extends AppTestBase {

    /** Opens a card's picture as the card page does and saves it from the long-press menu. */
    @Test
    public void opensPictureAndSavesIt() {
        Bitmap picture = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        ImageDetailActivity.setDrawable(new BitmapDrawable(picture));
        Intent intent = new Intent().putExtra("image_url", "").putExtra("height", 40).putExtra("width", 60)
                .putExtra("locations", new int[]{10, 20}).putExtra("watermarktext", "我的言集");
        ActivityController<ImageDetailActivity> controller = Robolectric.buildActivity(ImageDetailActivity.class, intent).setup();
        ImageDetailActivity activity = controller.get();
        ImageView image = (ImageView) activity.findViewById(R.id.image_detail);
        assertNotNull(image.getDrawable());

        // A long press builds the menu 保存图片 / 取消; choosing the first saves the picture.
        ContextMenuBuilder menu = new ContextMenuBuilder(activity);
        image.createContextMenu(menu);
        assertEquals("保存图片", menu.getItem(0).getTitle().toString());
        menu.performItemAction(menu.getItem(0), 0);

        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "renyan");
        File[] saved = dir.listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("图片已保存"));
    }
}
