/*
 * Shows every image and video found in the statuses folder on external storage as a full-screen
 * swipeable pager, opening at the page index passed in the launching intent. onCreate reads that
 * index, shows a one-time swipe hint tracked by a preference flag and starts loading an
 * interstitial ad. It then calls FindViews, which scans the folder into the shared path list that
 * the adapter, the page listener and the button handlers all index into. Each page gets save and
 * share buttons, plus a play button for videos, wired by ClickEventsForAdapter with that page's
 * index. The page listener counts selections to show an ad on every tenth one.
 */
package com.norrevia.whatsappstatussave;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.norrevia.whatsappstatussave.customviews.RotateDownTransformer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class Stories_Slider_Activity extends AppCompatActivity {

    private ViewPager viewPager;
    private MyViewPagerAdapter myViewPagerAdapter;
    /**
     * Absolute paths of the status files, filled once in FindViews and read by index everywhere
     * else, so its order is the page order.
     */
    ArrayList<String> storyPaths;
    /**
     * pos is the starting page taken from the intent; selected_page counts page selections since
     * the last ad cycle and runs from 0 to 9.
     */
    int pos = 0, selected_page = 0;

    /**
     * Replaced with a fresh instance and reloaded on every tenth page selection; adRequest is
     * reused for those reloads.
     */
    InterstitialAd interstitialAd;
    AdRequest adRequest;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_story_slider);

        // Defaults to the first page when the caller passes no position.
        pos = getIntent().getIntExtra("position", 0);

        // The flag reads "0" until the first launch, and it is set to "1" before the dialog shows,
        // so the swipe hint appears only once.
        if (Pref.getValue(this, "isfirst", "0", "Whatsappstatus").equals("0")) {
            Pref.setValue(this, "isfirst", "1", "Whatsappstatus");
            new AlertDialog.Builder(this).setTitle("").setMessage("Swipe to see other stories").setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

                // The button needs no action because the dialog closes itself when it is pressed.
                public void onClick(DialogInterface dialog, int which) {
                }
            }).setIcon(android.R.drawable.ic_dialog_alert).show();
        }

        interstitialAd = new InterstitialAd(this);
        adRequest = new AdRequest.Builder().build();
        interstitialAd.setAdUnitId(getResources().getString(R.string.interetial_ad));
        // Loading starts here; FindViews and the page listener show the ad only when isLoaded
        // reports it ready.
        interstitialAd.loadAd(adRequest);

        // Must run after setContentView, because it looks up the toolbar and pager in that layout.
        FindViews();
    }

    /**
     * Sets up the toolbar, scans the folder into storyPaths and attaches the adapter; when nothing
     * is found it returns before any adapter is set, which leaves the pager empty.
     */
    void FindViews() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
        Toolbar toolbar = findViewById(R.id.toolbar);
        // Titled before it becomes the action bar, so that the activity's label doesn't replace it.
        toolbar.setTitle("Story");
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The navigation icon exists only after setDisplayHomeAsUpEnabled, so it is fetched after
        // that call and tinted white to match the title.
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);

        viewPager = findViewById(R.id.viewpager);
        storyPaths = getFile(new File(Environment.getExternalStorageDirectory().toString() + "/WhatsApp/Media/.Statuses"));

        // getFile never returns null, but an empty list ends setup here, so the adapter is never
        // built over zero files.
        if (storyPaths == null || storyPaths.size() == 0)
            return;

        myViewPagerAdapter = new MyViewPagerAdapter();
        viewPager.setAdapter(myViewPagerAdapter);
        // Passing true draws later pages first, and the transformer animates each page as it
        // scrolls.
        viewPager.setPageTransformer(true, new RotateDownTransformer());
        // Jumps to the tapped story; ViewPager clamps a pos past the last index to the last page.
        viewPager.setCurrentItem(pos, true);
        // The listener is added after the jump, so that first selection is not counted toward the
        // ad cycle.
        viewPager.addOnPageChangeListener(viewPagerPageChangeListener);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Back navigation closes the activity, so the up arrow simply returns to the caller.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    /**
     * Builds one page per path in storyPaths; each page is a plain inflated view that also serves
     * as the key handed back to ViewPager.
     */
    public class MyViewPagerAdapter extends PagerAdapter {

        private LayoutInflater layoutInflater;


        @Override
        public Object instantiateItem(ViewGroup container, final int position) {

            layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View view = null;
            try {

                // Inflated without attaching, and added to the container only after all of its
                // children are set up.
                view = layoutInflater.inflate(R.layout.layout_slider, container, false);
                ImageView image_story = view.findViewById(R.id.image_stories);
                ImageView PlayBtnImg = view.findViewById(R.id.PlayBtnImg);
                ImageView button_save = view.findViewById(R.id.BtnSave);
                ImageView button_share = view.findViewById(R.id.BtnShare);
                ImageView button_play = view.findViewById(R.id.BtnPlay);

                // Glide loads straight from the path string, which also gives a still frame for
                // local video files.
                Glide.with(Stories_Slider_Activity.this).load(storyPaths.get(position)).into(image_story);

                String filename = storyPaths.get(position);
                // Takes the text after the last dot, so "/x/a.b.mp4" gives "mp4"; a path with no
                // dot yields the whole path.
                String extension = filename.substring(filename.lastIndexOf(".") + 1);

                // Only these three extensions count as video, matching the video types getFile
                // accepts; the same test later picks the share type.
                if (extension.equalsIgnoreCase("mp4") || extension.equalsIgnoreCase("3gp") || extension.equalsIgnoreCase("mkv")) {
                    PlayBtnImg.setVisibility(View.VISIBLE);
                    button_play.setVisibility(View.VISIBLE);
                } else {
                    PlayBtnImg.setVisibility(View.GONE);
                    button_play.setVisibility(View.GONE);
                }

                // The extension is passed along so the share handler can reuse it without parsing
                // the path again.
                ClickEventsForAdapter(position, button_save, button_share, button_play, extension);

                container.addView(view);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            return view;
        }

        @Override
        public int getCount() {
            return storyPaths.size();
        }

        @Override
        public boolean isViewFromObject(View v, Object obj) {
            // Comparing references works because instantiateItem returns the page view itself as
            // its key.
            return v == obj;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged rebuild every page instead of keeping
            // existing views.
            return POSITION_NONE;
        }

        @Override
        public float getPageWidth(int position) {
            // Each page takes 98% of the pager width, leaving a sliver of the next page visible.
            return 0.98f;
        }
    }

    /**
     * Collects matching files in dir and its subfolders without duplicates; returns an empty
     * list, never null, when dir is missing, unreadable or empty.
     */
    public ArrayList<String> getFile(File dir) {
        // listFiles returns null when dir does not exist or is not a directory, which the check
        // below covers.
        File listFile[] = dir.listFiles();
        ArrayList<String> fileList = new ArrayList<>();
        if (listFile != null && listFile.length > 0) {
            for (File aListFile : listFile) {

                if (aListFile.isDirectory()) {
                    fileList.addAll(getFile(aListFile));
                } else {
                    // The extension match is case-sensitive, so a name such as "A.JPG" is skipped.
                    if (aListFile.getName().endsWith(".png") || aListFile.getName().endsWith(".jpg") || aListFile.getName().endsWith(".jpeg") || aListFile.getName().endsWith(".gif") || aListFile.getName().endsWith(".bmp") || aListFile.getName().endsWith(".webp") || aListFile.getName().endsWith(".mp4") || aListFile.getName().endsWith(".3gp") || aListFile.getName().endsWith(".mkv")) {
                        String temp = aListFile.getPath();

                        // Keeps the first-seen order while dropping repeated paths.
                        if (!fileList.contains(temp))
                            fileList.add(temp);
                    }
                }

            }
        }
        return fileList;
    }


    ViewPager.OnPageChangeListener viewPagerPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Every tenth page change shows an interstitial and loads the next one
            selected_page++;
            // selected_page reaches 10 on the tenth selection and is reset to 0, so selections 1
            // to 9 do nothing while the 10th, 20th and so on trigger the ad.
            if (selected_page == 10) {
                selected_page = 0;
                Log.e("selected page : ", "" + selected_page);

                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
                // A new instance is created and loaded on every tenth selection, whether or not
                // the previous ad was shown.
                interstitialAd = new InterstitialAd(Stories_Slider_Activity.this);
                interstitialAd.setAdUnitId(getResources().getString(R.string.interetial_ad));
                interstitialAd.loadAd(adRequest);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * The pos parameter shadows the field and is captured by this page's listeners, so each page's
     * buttons act on that page's own file.
     */
    void ClickEventsForAdapter(final int pos, ImageView btn_save, ImageView btn_share, ImageView btn_play, final String extension) {
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Takes the name after the last slash, so "/a/b/c.jpg" gives "c.jpg"; the copy
                // keeps that name, and saving twice targets the same file.
                String filename = storyPaths.get(pos).substring(storyPaths.get(pos).lastIndexOf("/") + 1);

                File fileSource = new File(storyPaths.get(pos));
                File DestinationFile = new File(Environment.getExternalStorageDirectory().toString() + "/What'sappStatus/" + filename);

                try {
                    // "Story Saved" shows only if copyFile returns without an IOException; a failure
                    // says so instead.
                    GeneralUtil.copyFile(fileSource, DestinationFile);
                    Toast.makeText(Stories_Slider_Activity.this, "Story Saved", Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(Stories_Slider_Activity.this, "Story not saved", Toast.LENGTH_SHORT).show();
                }
            }
        });

        btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Videos are shared with a wildcard video type, while images always use a fixed
                // image type, even for png or gif files.
                if (extension.equalsIgnoreCase("mp4") || extension.equalsIgnoreCase("3gp") || extension.equalsIgnoreCase("mkv")) {
                    final Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                    shareIntent.setType("video/*");
                    // Uri.fromFile gives a file URI built from the raw path.
                    shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(storyPaths.get(pos))));
                    startActivity(Intent.createChooser(shareIntent, "Share video using"));
                } else {
                    Intent shareIntent = new Intent(
                            android.content.Intent.ACTION_SEND);
                    shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    shareIntent.setType("image/jpg");
                    shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(storyPaths.get(pos))));
                    startActivity(Intent.createChooser(shareIntent, "Share image using"));
                }
            }
        });

        btn_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Stories_Slider_Activity.this, VideoPlayer.class);
                // VideoPlayer receives the path under the "VideoPath" extra.
                i.putExtra("VideoPath", storyPaths.get(pos));
                startActivity(i);
            }
        });
    }

}
