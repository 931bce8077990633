/*
 * Drives push messages through the messaging service that the manifest registers, then checks what
 * the posted notification shows and what its tap intent opens. deliver clears earlier
 * notifications, runs one message and returns the saved intent of the first notification. data
 * builds a message whose map carries the type, title, message and content keys. The last two tests
 * call service classes directly, one of them in another package.
 */
package com.norrevia.whatsappstatussave;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MessagingTest {

    /** Delivers the message to the service that the manifest registers, as the push host would. */
    private static Intent deliver(RemoteMessage message) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Resolving the MESSAGING_EVENT action in the app's own package, rather than naming a
        // class, tests whichever service the manifest wires up; exactly one must answer.
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(
                new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(context.getPackageName()), 0);
        assertEquals(1, services.size());
        Class<? extends FirebaseMessagingService> registered =
                Class.forName(services.get(0).serviceInfo.name).asSubclass(FirebaseMessagingService.class);
        FirebaseMessagingService service = Robolectric.buildService(registered).create().get();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Cleared first so that get(0) below is this message's notification and not one left from
        // an earlier delivery in the same test.
        manager.cancelAll();
        service.onMessageReceived(message);

        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        // The channel must have been created on the manager, not merely named.
        assertNotNull(manager.getNotificationChannel(notification.getChannelId()));
        assertEquals("Title", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Text", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The saved intent is what tapping the notification would start.
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    private static RemoteMessage data(String type, String content) {
        Map<String, String> data = new HashMap<>();
        data.put("type", type);
        data.put("title", "Title");
        data.put("message", "Text");
        data.put("content", content);
        // The other two arguments are "other", unlike the expected "Title" and "Text", so the
        // asserted strings can only come from the data map.
        return new RemoteMessage(data, "other", "other");
    }

    @Test
    public void typedMessagesOpenTheUrlOrTheStorePage() throws Exception {
        Intent url = deliver(data("url", "https://example.com/news"));
        assertEquals(Intent.ACTION_VIEW, url.getAction());
        assertEquals("https://example.com/news", url.getDataString());

        // A store type turns the content into a market details URI for that package name.
        Intent store = deliver(data("store", "com.example.app"));
        assertEquals("market://details?id=com.example.app", store.getDataString());
    }

    @Test
    public void otherMessagesOpenTheApp() throws Exception {
        Intent plain = deliver(data("text", ""));
        assertEquals(SplashActivity.class.getName(), plain.getComponent().getClassName());

        // An empty data map, with Title and Text given as the other arguments, must still post a
        // notification that opens the splash.
        Intent untyped = deliver(new RemoteMessage(new HashMap<String, String>(), "Title", "Text"));
        assertEquals(SplashActivity.class.getName(), untyped.getComponent().getClassName());
    }

    @Test
    public void aDataOnlyMessageWithoutATypeShowsNothing() {
        Map<String, String> data = new HashMap<>();
        data.put("message", "Text");
        RemoteMessage message = new RemoteMessage(data, null, null);
        // Neither service class may post anything for a data message that carries only a message
        // key.
        Robolectric.buildService(com.Ixtarix.StoriesWhatsapStatus.MyFirebaseMessagingService.class).create().get().onMessageReceived(message);
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(message);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
    }

    @Test
    public void containsLinkFindsAWebAddress() {
        assertTrue(com.Ixtarix.StoriesWhatsapStatus.MyFirebaseMessagingService.containsLink("see www.example.com today"));
        assertFalse(com.Ixtarix.StoriesWhatsapStatus.MyFirebaseMessagingService.containsLink("nothing to see here"));
    }
}
