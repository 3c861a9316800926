package com.syletor.renyan.viewers;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.VideoView;

import com.syletor.renyan.AppTestBase;
import com.syletor.renyan.R;
import com.syletor.renyan.activities.VideoBrowseActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VideoBrowseTest extends AppTestBase {

    /** A rich card's video row opens the player with url = the video and cover = its still. */
    @Test
    public void playsTheCardsVideoOverItsCover() throws Exception {
        String video = server.baseUrl() + "/img/clip.mp4";
        Intent intent = new Intent().putExtra("url", video).putExtra("cover", server.baseUrl() + "/img/clip.jpg");
        VideoBrowseActivity activity = Robolectric.buildActivity(VideoBrowseActivity.class, intent).setup().get();
        VideoView player = (VideoView) activity.findViewById(R.id.video_player);
        ShadowVideoView shadow = shadowOf(player);
        assertEquals(video, shadow.getVideoURIString());
        assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());

        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video), new ShadowMediaPlayer.MediaInfo(1000, 0));
        MediaPlayer media = new MediaPlayer();
        media.setDataSource(video);
        media.prepare();
        shadow.getOnPreparedListener().onPrepared(media);
        assertEquals(View.GONE, activity.findViewById(R.id.cover_image).getVisibility());
        assertTrue(media.isPlaying());

        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }
}
