/*
 * Turns incoming push messages into system notifications. onMessageReceived prefers the data
 * payload: when its type key is set, the message, type, title and content values are passed on.
 * Otherwise the notification payload's body and title are used with an empty type.
 * sendNotification picks the tap action from the type (a URI to view, a store page for the package
 * named in content, or else the splash screen) and then posts the notification on one shared
 * channel.
 */
package com.Ixtarix.StoriesWhatsapStatus;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.util.Patterns;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.norrevia.whatsappstatussave.SplashActivity;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = "MyFirebaseMsgService";
    private static final String NOTIFICATION_CHANNEL_ID = "my_notification_channel";

    /**
     * Splits on runs of whitespace and returns true as soon as one word fully matches
     * Patterns.WEB_URL; an empty string yields a single empty word, so the result is false.
     */
    public static boolean containsLink(String input) {
        boolean result = false;
        String[] words = input.split("\\s+");
        for (String word : words) {
            if (Patterns.WEB_URL.matcher(word).matches()) {
                result = true;
                break;
            }
        }
        return result;
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        Log.e(TAG, "From: " + remoteMessage.getData());
        Log.e("TAG", "remoteMessage: " + remoteMessage);

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.e(TAG, "Message data payload: " + remoteMessage.getData().get(""));

        }
        // A non-empty type routes the data values; with no type, the notification payload is used
        // only if one is present, and otherwise nothing is shown.
        if (remoteMessage.getData() != null) {
            if (remoteMessage.getData().get("type") != null && !remoteMessage.getData().get("type").equals("")) {
                sendNotification(remoteMessage.getData().get("message"), remoteMessage.getData().get("type"), remoteMessage.getData().get("title"), remoteMessage.getData().get("content"));
            } else if (remoteMessage.getNotification() != null) {
                sendNotification(remoteMessage.getNotification().getBody(), "", remoteMessage.getNotification().getTitle(), "");
            }
        } else {
            sendNotification(remoteMessage.getNotification().getBody(), "", remoteMessage.getNotification().getTitle(), "");
        }
    }

    /**
     * type must not be null because equals is called on it; callers pass an empty string for the
     * plain case, which falls through to the splash-screen branch.
     */
    private void sendNotification(String messageBody, String type, String title, String content) {
        PendingIntent pendingIntent;
        if (type.equals("url")) {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(content));
            pendingIntent = PendingIntent.getActivity(this, 0, i, 0);
        } else if (type.equals("store")) {
            Intent i = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + content));
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            pendingIntent = PendingIntent.getActivity(this, 0, i, 0);
        } else {
            Intent intent = new Intent(this, SplashActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // FLAG_ONE_SHOT lets this pending intent fire only once, so a second use of the same
            // intent does nothing.
            pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);
        }

        Bitmap bm;

        bm = BitmapFactory.decodeResource(getResources(), R.drawable.app_icons);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // Channels exist only from Android O. Once a channel exists, apps can still change its
        // name and description but not its lights or vibration, so those settings take effect only
        // the first time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "My Notifications", NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setDescription(messageBody);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.setVibrationPattern(new long[]{0, 1000, 500, 1000});
            notificationChannel.enableVibration(true);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        // On Android O and later the channel's vibration and sound govern; the builder's own
        // vibrate pattern and sound apply on older versions.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID).setVibrate(new long[]{0, 100, 100, 100, 100, 100}).setSound(defaultSoundUri);
        notificationBuilder.setSmallIcon(R.drawable.notification_logo);
        notificationBuilder.setLargeIcon(bm);
        notificationBuilder.setColor(getResources().getColor(R.color.colorPrimary));
        notificationBuilder.setContentTitle(title).setContentText(messageBody).setContentIntent(pendingIntent).setAutoCancel(true);
        // The id is the current time in milliseconds cut to 32 bits, so notifications posted at
        // different moments get different ids and stack instead of replacing one another.
        notificationManager.notify((int) System.currentTimeMillis(), notificationBuilder.build());
    }
}
