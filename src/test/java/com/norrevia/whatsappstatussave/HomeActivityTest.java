/*
 * Runs HomeActivity against a MockWebServer in place of the backend. startBackend points the
 * api.url system property at the server, which GeneralUtil.apiUrl reads on each call. The
 * dispatcher answers the more-apps and token paths from the appsAnswer and tokenAnswer fields at
 * request time, so a test sets those fields before it calls launch. Any other path gets a 404.
 */
package com.norrevia.whatsappstatussave;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    /**
     * Two apps; the second one's url is what a tap on row 1 must open.
     */
    private static final String APPS = "{\"ResultCode\":1,\"Message\":\"ok\",\"apps_list\":[{\"apps_id\":\"1\",\"icon\":\"a.png\","
            + "\"title\":\"A\",\"url\":\"https://example.com/a\"},{\"apps_id\":\"2\",\"icon\":\"b.png\",\"title\":\"B\",\"url\":\"https://example.com/b\"}]}";

    private final MockWebServer server = new MockWebServer();
    /**
     * Synchronized because the dispatcher adds to it on the server's threads while the test thread
     * reads it.
     */
    private final List<String> tokenBodies = Collections.synchronizedList(new ArrayList<String>());
    private String appsAnswer = APPS;
    private String tokenAnswer = "{\"ResultCode\":1,\"Message\":\"ok\"}";
    private Application app;

    @Before
    public void startBackend() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().equals("/api/more_apps/data")) {
                    return new MockResponse().setBody(appsAnswer);
                }
                if (request.getPath().equals("/api/token/add")) {
                    // Keeps the raw form body so the token test can compare it whole.
                    tokenBodies.add(request.getBody().readUtf8());
                    return new MockResponse().setBody(tokenAnswer);
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        System.setProperty("api.url", server.url("/api/").toString());
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopBackend() throws Exception {
        server.shutdown();
    }

    /**
     * The progress view turning GONE marks the more-apps request as settled, whether apps came
     * back or were refused; Host.waitFor runs the main looper for up to ten seconds and fails the
     * test otherwise.
     */
    private HomeActivity launch() throws Exception {
        final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Host.waitFor(() -> home.progressGames.getVisibility() == View.GONE);
        return home;
    }

    @Test
    public void statusesRowListsMatchingFilesAndOpensTheSliderAtTheTappedRow() throws Exception {
        // Of the three files made before launch, only the .jpg and the .mp4 belong in the row,
        // which gives 2.
        File folder = Host.statusesFolder();
        new File(folder, "a.jpg").createNewFile();
        new File(folder, "b.mp4").createNewFile();
        new File(folder, "notes.txt").createNewFile();

        HomeActivity home = launch();
        assertEquals(2, home.recycler_homestories.getAdapter().getItemCount());
        assertFalse(home.ImageList.contains(new File(folder, "notes.txt").getPath()));

        // The list is laid out first so that row views exist to tap; row 1 must open the slider
        // with 1 as "position".
        Host.layOut(home.recycler_homestories);
        home.recycler_homestories.getChildAt(1).performClick();
        Intent slider = shadowOf(home).getNextStartedActivity();
        assertEquals(Stories_Slider_Activity.class.getName(), slider.getComponent().getClassName());
        assertEquals(1, slider.getIntExtra("position", -1));
    }

    @Test
    public void storagePermissionRefusedShowsToastAndGrantedFillsTheRow() throws Exception {
        HomeActivity home = launch();
        assertNull(home.recycler_homestories.getAdapter());
        String permission = android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
        assertEquals(permission, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);

        new File(Host.statusesFolder(), "a.png").createNewFile();
        // Request code 15 with result -1, PERMISSION_DENIED, must show the toast and leave the row
        // empty even though a status file exists.
        home.onRequestPermissionsResult(15, new String[]{permission}, new int[]{-1});
        assertEquals("please enable permission first", ShadowToast.getTextOfLatestToast());
        assertNull(home.recycler_homestories.getAdapter());

        // The grant is made on the shadow application as well as reported as 0,
        // PERMISSION_GRANTED, before the row must list the one .png.
        shadowOf(app).grantPermissions(permission);
        home.onRequestPermissionsResult(15, new String[]{permission}, new int[]{0});
        assertEquals(1, home.recycler_homestories.getAdapter().getItemCount());
    }

    @Test
    public void moreAppsAreListedAndATapOpensTheirUrl() throws Exception {
        HomeActivity home = launch();
        RecyclerView list = home.recyclerViewMoreGames;
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, list.getVisibility());

        Host.layOut(list);
        // The tap goes to the icon view inside row 1, not to the row itself.
        list.getChildAt(1).findViewById(R.id.ImgGameItemImage).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://example.com/b", open.getDataString());
    }

    @Test
    public void moreAppsRefusedHidesListAndProgress() throws Exception {
        // A ResultCode of 0 must hide the list without giving it an adapter.
        appsAnswer = "{\"ResultCode\":0,\"Message\":\"no apps\"}";
        HomeActivity home = launch();
        assertEquals(View.GONE, home.recyclerViewMoreGames.getVisibility());
        assertNull(home.recyclerViewMoreGames.getAdapter());
    }

    @Test
    public void tokenIsSentOnceAndRemembered() throws Exception {
        launch();
        Host.waitFor(() -> Pref.getValue(app, "SendTokenSuccess", false, "Whatsappstatus"));
        assertEquals("token=" + FirebaseInstanceId.getInstance().getToken(), tokenBodies.get(0));

        // A second launch sees the stored flag, so no further token request is recorded.
        launch();
        assertEquals(1, tokenBodies.size());
    }

    @Test
    public void refusedTokenLeavesItUnsent() throws Exception {
        tokenAnswer = "{\"ResultCode\":0,\"Message\":\"refused\"}";
        launch();
        // Waiting for the key to exist and then reading it with a default of true means a false
        // result can only be a stored refusal.
        Host.waitFor(() -> Pref.hasKey(app, "SendTokenSuccess", null, "Whatsappstatus"));
        assertFalse(Pref.getValue(app, "SendTokenSuccess", true, "Whatsappstatus"));
    }

    @Test
    public void storiesHandlersOpenRecentStories() throws Exception {
        HomeActivity home = launch();
        // Each getNextStartedActivity call takes the next started intent off the queue, so every
        // check sees the intent from the step just before it.
        home.findViewById(R.id.BtnGetStories).performClick();
        assertFalse(shadowOf(home).getNextStartedActivity().getBooleanExtra("savedData", true));
        home.GetStories(null);
        Intent recent = shadowOf(home).getNextStartedActivity();
        assertEquals(RecentStories.class.getName(), recent.getComponent().getClassName());
        assertFalse(recent.getBooleanExtra("savedData", true));
        home.SavedStories(null);
        assertTrue(shadowOf(home).getNextStartedActivity().getBooleanExtra("savedData", false));
    }

    @Test
    public void shareCarriesTheStoreLink() throws Exception {
        HomeActivity home = launch();
        // The share goes through a chooser whose inner intent is plain text holding the app's
        // store page link.
        home.ImgShare(null);
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertEquals("https://play.google.com/store/apps/details?id=com.norrevia.whatsappstatussave",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
