/*
 * Opens RecentStories under Robolectric with the savedData extra set by open, and lays each grid
 * out through grid so that its item views exist to inspect and tap. The tests cover sorting a
 * folder into pictures and videos, the choice of folder, and an empty folder.
 */
package com.norrevia.whatsappstatussave;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class RecentStoriesTest {

    private static RecentStories open(boolean savedData) {
        return Robolectric.buildActivity(RecentStories.class,
                new Intent().putExtra("savedData", savedData)).setup().get();
    }

    private static RecyclerView grid(RecentStories activity, int id) {
        RecyclerView grid = activity.findViewById(id);
        Host.layOut(grid);
        return grid;
    }

    @Test
    public void statusesAreSplitIntoPicturesAndVideosAndOpenOnTap() throws Exception {
        File folder = Host.statusesFolder();
        File picture = new File(folder, "a.jpg");
        File video = new File(folder, "b.mp4");
        picture.createNewFile();
        video.createNewFile();
        // The .txt file matches neither list, so each grid gets one item.
        new File(folder, "c.txt").createNewFile();

        RecentStories activity = open(false);
        RecyclerView pictures = grid(activity, R.id.RecyclerImages);
        RecyclerView videos = grid(activity, R.id.RecyclerVideos);
        assertEquals(1, pictures.getAdapter().getItemCount());
        assertEquals(1, videos.getAdapter().getItemCount());
        // Only the video grid's cells show the play badge.
        assertEquals(View.VISIBLE, videos.getChildAt(0).findViewById(R.id.PlayBtnImg).getVisibility());
        assertEquals(View.GONE, pictures.getChildAt(0).findViewById(R.id.PlayBtnImg).getVisibility());

        // A video tap goes to VideoPlayer with the full path; a picture tap goes to the system
        // viewer with a file URI for the same file.
        videos.getChildAt(0).findViewById(R.id.ImageItem).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayer.class.getName(), play.getComponent().getClassName());
        assertEquals(video.getPath(), play.getStringExtra("VideoPath"));

        pictures.getChildAt(0).findViewById(R.id.ImageItem).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.fromFile(picture), view.getData());
    }

    @Test
    public void savedDataListsTheSavedFolder() throws Exception {
        // A picture in the statuses folder must not appear when savedData is true, while the .3gp
        // file in the saved folder counts as a video.
        new File(Host.statusesFolder(), "a.jpg").createNewFile();
        File saved = new File(Environment.getExternalStorageDirectory(), "What'sappStatus");
        saved.mkdirs();
        new File(saved, "s.3gp").createNewFile();

        RecentStories activity = open(true);
        assertEquals(0, grid(activity, R.id.RecyclerImages).getAdapter().getItemCount());
        assertEquals(1, grid(activity, R.id.RecyclerVideos).getAdapter().getItemCount());
    }

    @Test
    public void emptyFolderGivesEmptyLists() {
        // The folder exists but holds nothing, so listFiles gives an empty array; both grids still
        // get adapters, each with zero items.
        Host.statusesFolder();
        RecentStories activity = open(false);
        assertEquals(0, grid(activity, R.id.RecyclerImages).getAdapter().getItemCount());
        assertEquals(0, grid(activity, R.id.RecyclerVideos).getAdapter().getItemCount());
    }
}
