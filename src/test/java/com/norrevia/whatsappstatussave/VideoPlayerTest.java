/*
 * Starts VideoPlayer under Robolectric with a video path extra, then checks that its
 * VideoViewCustom gets that path, is started, and measures to the whole display even when offered
 * less room.
 */
package com.norrevia.whatsappstatussave;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTest {

    @Test
    public void playsTheGivenPathAtTheScreensSize() {
        // setup() runs create, start and resume, so the activity has handled the extra before any
        // assert runs.
        VideoPlayer player = Robolectric.buildActivity(VideoPlayer.class,
                new Intent().putExtra("VideoPath", "/sdcard/b.mp4")).setup().get();
        VideoViewCustom video = player.findViewById(R.id.VideoView);
        assertEquals("/sdcard/b.mp4", shadowOf(video).getVideoPath());
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());

        // Each side is limited to at most 10 pixels, yet the asserts expect the display's full
        // width and height, so the view's measuring must ignore this limit.
        video.measure(View.MeasureSpec.makeMeasureSpec(10, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(10, View.MeasureSpec.AT_MOST));
        DisplayMetrics metrics = player.getResources().getDisplayMetrics();
        assertEquals(metrics.widthPixels, video.getMeasuredWidth());
        assertEquals(metrics.heightPixels, video.getMeasuredHeight());
    }
}
