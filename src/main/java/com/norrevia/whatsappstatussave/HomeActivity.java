/*
 * Home screen. On create it loads banner and interstitial ads and asks for storage write
 * permission on Android M and later. It lists the media files found under the hidden Statuses
 * folder in a horizontal strip and sends the push token until a stored flag records success. It
 * also fetches promoted apps through GetAllGames. The button and the View-taking handlers open
 * RecentStories with savedData set to true or false, then show the interstitial if one has loaded.
 */
package com.norrevia.whatsappstatussave;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.norrevia.whatsappstatussave.adapter.home_stories_adapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.iid.FirebaseInstanceId;

import java.io.File;
import java.util.ArrayList;

public class HomeActivity extends AppCompatActivity {
    Button BtnGetstories;
    AdView adView;
    /**
     * Static, so one interstitial is shared; each onCreate replaces it, and the click handlers
     * read whichever instance is current.
     */
    static public InterstitialAd interstitialAd;
    RecyclerView recyclerViewMoreGames,recycler_homestories;
    MoreGamesAdapter moreGamesAdapter;
    /**
     * Promoted-app entries filled by GetAllApps; this same list object is handed to
     * MoreGamesAdapter.
     */
    ArrayList<MoreGameModelList> arrayList = new ArrayList<>();
    /**
     * Paths of status media files; the list is reassigned, not filled in place, each time getFile
     * runs.
     */
    ArrayList<String> ImageList = new ArrayList<>();
    ProgressBar progressGames;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        FirebaseInstanceId.getInstance().getToken();

        recyclerViewMoreGames = findViewById(R.id.RecyclerMoreGames);
        recycler_homestories = findViewById(R.id.storie_recyclerview);
        progressGames = findViewById(R.id.ProgressGames);

        recyclerViewMoreGames.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        recycler_homestories.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));


        MobileAds.initialize(getApplicationContext(), getResources().getString(R.string.appid));
        adView = findViewById(R.id.Adview);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // get permission
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Granting WRITE_EXTERNAL_STORAGE also grants read access, which the folder scan below
            // needs.
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                Log.e("TAG", "READ_EXTERNAL_STORAGE  PERMISSION_GRANT");
                // Request code 15 must match the check in onRequestPermissionsResult, which
                // rescans the folder once the user answers.
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 15);
            }
        }
        BtnGetstories = findViewById(R.id.BtnGetStories);
        // The handler reads interstitialAd only when tapped, after the assignment below has run,
        // so the field is set by then.
        BtnGetstories.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HomeActivity.this, RecentStories.class);
                intent.putExtra("savedData", false);
                startActivity(intent);
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
            }
        });
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.interetial_ad));
        interstitialAd.loadAd(adRequest);

        // for home list
        ImageList = getFile(new File(Environment.getExternalStorageDirectory().toString()+"/WhatsApp/Media/.Statuses"));
        // Without permission, listFiles returns null, getFile gives an empty list and no adapter
        // is set; the permission callback fills the strip later.
        if (ImageList != null && ImageList.size() != 0) {
            recycler_homestories.setAdapter(new home_stories_adapter(HomeActivity.this, ImageList));
        }

        // The token is sent only while the stored SendTokenSuccess flag is false; a failure stores
        // false, so the next launch tries again.
        if (!Pref.getValue(this, "SendTokenSuccess", false, "Whatsappstatus")) {
            if (FirebaseInstanceId.getInstance().getToken() != null) {
                sendDeviceTokenApi(FirebaseInstanceId.getInstance().getToken());
            } else {
                // If no token is ready yet, a single retry runs 2.5 seconds later on the main
                // thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sendDeviceTokenApi(FirebaseInstanceId.getInstance().getToken());
                    }
                }, 2500);
            }
        }
        GetAllApps();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Rechecks the permission directly instead of reading grantResults; if it is granted, the
        // scan from onCreate is repeated and the adapter is set.
        if (requestCode == 15) {
            if (ActivityCompat.checkSelfPermission(HomeActivity.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(HomeActivity.this, "please enable permission first", Toast.LENGTH_SHORT).show();
            } else {
                ImageList = getFile(new File(Environment.getExternalStorageDirectory().toString()+"/WhatsApp/Media/.Statuses"));
                if (ImageList != null && ImageList.size() != 0) {
                    recycler_homestories.setAdapter(new home_stories_adapter(HomeActivity.this, ImageList));
                }
            }
        }
    }

    /**
     * Takes a View, the shape of a layout click handler; opens RecentStories with savedData true,
     * then shows the interstitial if it has loaded.
     */
    public void SavedStories(View view) {
        Intent intent = new Intent(this, RecentStories.class);
        intent.putExtra("savedData", true);
        startActivity(intent);
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    /**
     * Same as SavedStories but with savedData false, matching the BtnGetstories handler in
     * onCreate.
     */
    public void GetStories(View view) {
        Intent intent = new Intent(this, RecentStories.class);
        intent.putExtra("savedData", false);
        startActivity(intent);
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    /**
     * Shares a plain-text store link built from this app's package name through the system
     * chooser.
     */
    public void ImgShare(View view) {
        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("text/plain");
        i.putExtra(Intent.EXTRA_SUBJECT, "Download what's app status and stories easily,store in your device and share with anyone");
        String storeLink = "https://play.google.com/store/apps/details?id=" + getPackageName();
        i.putExtra(Intent.EXTRA_TEXT, storeLink);
        startActivity(Intent.createChooser(i, "Share Application"));
    }

    /**
     * Shows the progress bar while loading. On success it appends the returned entries to
     * arrayList and sets a new MoreGamesAdapter; on either kind of failure it hides both the
     * spinner and the list.
     */
    private void GetAllApps() {
        GetAllGames mGetAllGames = new GetAllGames(new OnApiComplete() {
            @Override
            public void OnPreExcecute() {
                progressGames.setVisibility(View.VISIBLE);
            }

            @Override
            public void OnPostExcecute(Object mClass) {
                progressGames.setVisibility(View.GONE);
                MoreGamesModel moreGamesModel = (MoreGamesModel) mClass;
                arrayList.addAll(moreGamesModel.mMoreGames);
                moreGamesAdapter = new MoreGamesAdapter(arrayList, HomeActivity.this);
                recyclerViewMoreGames.setAdapter(moreGamesAdapter);
            }

            @Override
            public void OnFail(String mMessage) {
                progressGames.setVisibility(View.GONE);
                recyclerViewMoreGames.setVisibility(View.GONE);
            }

            @Override
            public void showErrorMessage(String mMessage) {
                progressGames.setVisibility(View.GONE);
                recyclerViewMoreGames.setVisibility(View.GONE);
            }
        });
        mGetAllGames.callGetAllGames();
    }

    /**
     * Walks dir depth-first, descending into each subdirectory, and collects the paths of files
     * whose names end in one of the listed image or video extensions. Matching is case-sensitive,
     * so IMG.JPG is skipped. A missing or unreadable directory makes listFiles return null, which
     * gives an empty list rather than null. Example: a dir holding a.jpg, notes.txt and sub/b.mp4
     * yields the paths of a.jpg and sub/b.mp4, in the order listFiles reports them.
     */
    public ArrayList<String> getFile(File dir) {
        File[] listFile = dir.listFiles();
        ArrayList<String> fileList = new ArrayList<String>();
        if (listFile != null && listFile.length > 0) {
            for (File file : listFile) {
                if (file.isDirectory()) {
                    fileList.addAll(getFile(file));
                } else {
                    if (file.getName().endsWith(".png") || file.getName().endsWith(".jpg")
                            || file.getName().endsWith(".jpeg") || file.getName().endsWith(".gif")
                            || file.getName().endsWith(".bmp") || file.getName().endsWith(".webp") || file.getName().endsWith(".mp4") || file.getName().endsWith(".3gp") || file.getName().endsWith(".mkv")) {
                        String temp = file.getPath();
                        // Skips a path that is already present; contains scans the whole list, so
                        // each check grows with the list size.
                        if (!fileList.contains(temp)) {
                            fileList.add(temp);
                        }
                    }
                }
            }
        }
        return fileList;
    }

    /**
     * Only the stored flag is touched here: true on success, and false on a failure or a
     * non-success reply, so sending is retried on a later launch.
     */
    private void sendDeviceTokenApi(String token) {
        SendDeviceTokenApi mSendDeviceTokenApi = new SendDeviceTokenApi(new OnApiComplete() {
            @Override
            public void OnPreExcecute() {

            }

            @Override
            public void OnPostExcecute(Object mClass) {
                Log.e("success : ", "send token success");
                Pref.setValue(HomeActivity.this, "SendTokenSuccess", true, "Whatsappstatus");
            }

            @Override
            public void OnFail(String mMessage) {
                Pref.setValue(HomeActivity.this, "SendTokenSuccess", false, "Whatsappstatus");
            }

            @Override
            public void showErrorMessage(String mMessage) {
                Pref.setValue(HomeActivity.this, "SendTokenSuccess", false, "Whatsappstatus");
            }
        });
        mSendDeviceTokenApi.callSendDeviceToken(token);
    }
}
