/*
 * Opens Stories_Slider_Activity over a statuses folder that makeStatuses fills, and checks its
 * pages, buttons, ads and page animation. page asks the pager's own adapter to build the page for
 * a given file, finding the file's index in storyPaths, so a test can target a file without
 * relying on the order in which the slider lists the files.
 */
package com.norrevia.whatsappstatussave;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.google.android.gms.ads.InterstitialAd;
import com.norrevia.whatsappstatussave.customviews.RotateDownTransformer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class StoriesSliderTest {
    private File picture;
    private File video;

    @Before
    public void makeStatuses() throws Exception {
        File folder = Host.statusesFolder();
        picture = new File(folder, "a.png");
        // The picture gets three known bytes so the save test can compare the copy byte for byte;
        // the video can stay empty, and the .doc file must be left out, which gives two pages.
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        video = new File(folder, "b.3gp");
        video.createNewFile();
        new File(folder, "c.doc").createNewFile();
    }

    private static Stories_Slider_Activity open(int position) {
        return Robolectric.buildActivity(Stories_Slider_Activity.class,
                new Intent().putExtra("position", position)).setup().get();
    }

    /** The page that the slider's own adapter builds for the status file at path. */
    private static View page(Stories_Slider_Activity slider, File file) {
        ViewPager pager = slider.findViewById(R.id.viewpager);
        return (View) pager.getAdapter().instantiateItem(pager, slider.storyPaths.indexOf(file.getPath()));
    }

    @Test
    public void opensOnePagePerStatusAtThePositionWithTheSwipeHintOnce() {
        Stories_Slider_Activity slider = open(1);
        ViewPager pager = slider.findViewById(R.id.viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        // The pager starts at the position extra, and the first opening shows a dialog.
        assertEquals(1, pager.getCurrentItem());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Story", ((Toolbar) slider.findViewById(R.id.toolbar)).getTitle().toString());

        // After the dialog record is cleared, a second opening must show none, so the hint appears
        // only once.
        ShadowDialog.reset();
        open(0);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void playButtonsShowForVideoPagesOnly() {
        Stories_Slider_Activity slider = open(0);
        // A video page shows both play controls; a picture page hides the play button.
        assertEquals(View.VISIBLE, page(slider, video).findViewById(R.id.BtnPlay).getVisibility());
        assertEquals(View.VISIBLE, page(slider, video).findViewById(R.id.PlayBtnImg).getVisibility());
        assertEquals(View.GONE, page(slider, picture).findViewById(R.id.BtnPlay).getVisibility());
    }

    @Test
    public void saveCopiesTheStoryIntoTheSavedFolderEachTime() throws Exception {
        Stories_Slider_Activity slider = open(0);
        View save = page(slider, picture).findViewById(R.id.BtnSave);
        File copy = new File(Environment.getExternalStorageDirectory(), "What'sappStatus/a.png");

        // The copy goes to the saved folder under the same name; a second click, with the copy
        // already there, must still end in a toast, which makes two.
        save.performClick();
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(copy.toPath()));
        assertEquals("Story Saved", ShadowToast.getTextOfLatestToast());
        save.performClick();
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void shareSendsTheFileWithItsType() {
        Stories_Slider_Activity slider = open(0);
        page(slider, video).findViewById(R.id.BtnShare).performClick();
        Intent share = shadowOf(slider).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/*", share.getType());
        assertEquals(Uri.fromFile(video), share.getParcelableExtra(Intent.EXTRA_STREAM));

        page(slider, picture).findViewById(R.id.BtnShare).performClick();
        share = shadowOf(slider).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/jpg", share.getType());
        assertEquals(Uri.fromFile(picture), share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void playOpensTheVideoPlayerAndUpClosesTheSlider() {
        Stories_Slider_Activity slider = open(0);
        page(slider, video).findViewById(R.id.BtnPlay).performClick();
        Intent play = shadowOf(slider).getNextStartedActivity();
        assertEquals(VideoPlayer.class.getName(), play.getComponent().getClassName());
        assertEquals(video.getPath(), play.getStringExtra("VideoPath"));

        // Up navigation must finish the slider.
        slider.onSupportNavigateUp();
        assertTrue(slider.isFinishing());
    }

    @Test
    public void everyTenthPageChangeTurnsToTheNextInterstitial() {
        Stories_Slider_Activity slider = open(0);
        InterstitialAd first = slider.interstitialAd;
        // Nine selections alternating between pages 0 and 1 keep the first interstitial; the tenth
        // replaces it with a new one and resets selected_page to 0.
        for (int i = 0; i < 9; i++) {
            slider.viewPagerPageChangeListener.onPageSelected(i % 2);
        }
        assertSame(first, slider.interstitialAd);
        slider.viewPagerPageChangeListener.onPageSelected(1);
        assertNotSame(first, slider.interstitialAd);
        assertNotNull(slider.interstitialAd);
        assertEquals(0, slider.selected_page);
    }

    @Test
    public void pagesRotateDownAsTheyScroll() {
        View page = page(open(0), picture);
        page.setTranslationX(50f);
        // BaseTransformer sets the translation before it calls onTransform, overwriting the 50 set
        // above; its result is 0 when paging is enabled or when the page's width is 0. The
        // expected rotation for position 0.5 is 9.375 degrees.
        new RotateDownTransformer().transformPage(page, 0.5f);
        assertEquals(9.375f, page.getRotation(), 0.001f);
        assertEquals(0f, page.getTranslationX(), 0.001f);
    }
}
