/*
 * Builds two three-column grids from one storage folder: onCreate picks the folder from the
 * "savedData" extra, sorts its entries by name ending into picture and video path lists, and hands
 * each list to showGrid. The activity is also the grids' click listener, so taps come back through
 * OnItemClick, which uses the name ending again to choose between a player and a viewer.
 */
package com.norrevia.whatsappstatussave;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists the statuses folder, or the saved folder when "savedData" is true, with pictures and
 * videos in two grids.
 */
public class RecentStories extends AppCompatActivity implements OnItemClickListner {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recent_stories);

        String folder = getIntent().getBooleanExtra("savedData", false) ? "/What'sappStatus" : "/WhatsApp/Media/.Statuses";
        ArrayList<String> images = new ArrayList<>();
        ArrayList<String> videos = new ArrayList<>();
        // listFiles is null for a missing folder; both lists then stay empty, and both grids still
        // get adapters.
        File[] files = new File(Environment.getExternalStorageDirectory().toString() + folder).listFiles();
        if (files != null) {
            for (File file : files) {
                String name = file.getName();
                // Matching is case-sensitive and video endings are checked first, so "b.mp4" is a
                // video, while "a.JPG" and "c.txt" go in neither list.
                if (isVideo(name)) {
                    videos.add(file.getPath());
                } else if (name.endsWith(".png") || name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".gif") || name.endsWith(".bmp") || name.endsWith(".webp")) {
                    images.add(file.getPath());
                }
            }
        }
        showGrid(R.id.RecyclerImages, images, false);
        showGrid(R.id.RecyclerVideos, videos, true);
    }

    private void showGrid(int id, ArrayList<String> files, boolean isVideo) {
        RecyclerView recyclerView = findViewById(id);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(new ImageAdapter(this, files, this, isVideo));
    }

    private static boolean isVideo(String name) {
        return name.endsWith(".mp4") || name.endsWith(".3gp") || name.endsWith(".mkv");
    }

    @Override
    public void OnItemClick(String Url, String FileName) {
        if (isVideo(FileName)) {
            startActivity(new Intent(this, VideoPlayer.class).putExtra("VideoPath", Url));
        } else {
            // Any name without a video ending opens in the system viewer through a file URI.
            startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(new File(Url)), "image/*"));
        }
    }
}
