/*
 * Plays the video whose path arrives in the "VideoPath" extra, sizing the custom view to the
 * display's pixel width and height before it sets the path and starts playback.
 */
package com.norrevia.whatsappstatussave;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;

public class VideoPlayer extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        VideoViewCustom videoView = findViewById(R.id.VideoView);
        // VideoViewCustom measures to 0 until it is given a size.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        videoView.setDimensions(metrics.widthPixels, metrics.heightPixels);
        videoView.setVideoPath(getIntent().getStringExtra("VideoPath"));
        videoView.start();
    }
}
