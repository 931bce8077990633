package com.norrevia.whatsappstatussave;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.util.Patterns;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = "MyFirebaseMsgService";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.e(TAG, "From: " + remoteMessage.getData());
        Log.e("TAG", "remoteMessage: " + remoteMessage);

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.e(TAG, "Message data payload: " + remoteMessage.getData().get(""));
        }

        if (remoteMessage.getData() != null) {
            // A data-payload "type" wins over the notification block. If there is neither a type
            // nor a notification block, nothing is shown.
            if (remoteMessage.getData().get("type") != null && !remoteMessage.getData().get("type").equals("")) {
                //If message contains data array and type in that is not null then send notification to web url, playstore or application
                sendNotification(remoteMessage.getData().get("message"), remoteMessage.getData().get("type"), remoteMessage.getData().get("title"));
            } else if (remoteMessage.getNotification() != null) {
                //If type in message is null then send notification to any activity with message in it
                sendNotification(remoteMessage.getNotification().getBody(), "", remoteMessage.getNotification().getTitle());
            }
        } else {
            //If message contains common notification and type in that is null then send notification to any activity with message in it
            sendNotification(remoteMessage.getNotification().getBody(), "", remoteMessage.getNotification().getTitle());
        }
    }


    private void sendNotification(String messageBody, String type, String title) {

        PendingIntent pendingIntent;
        // type.equals is called on the argument, so callers pass "" rather than null when there is
        // no type.
        if (type.equals("url")) {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(messageBody));
            pendingIntent = PendingIntent.getActivity(this, 0, i, 0);

        } else if (type.equals("store")) {
            Intent i = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + messageBody));
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            pendingIntent = PendingIntent.getActivity(this, 0, i, 0);
        } else {
            Intent intent = new Intent(this, SplashActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // With CLEAR_TOP, an existing SplashActivity in the task is brought forward and the
            // activities above it are removed. FLAG_ONE_SHOT lets this PendingIntent fire only
            // once.
            pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);
        }


        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder notificationBuilder;
        notificationBuilder = new NotificationCompat.Builder(this)
                .setContentTitle(title)
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
        } else {
            notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
        }
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);


        // The current time cast to int is the notification id, so each notification gets its own
        // slot and does not replace earlier ones unless two arrive in the same millisecond.
        notificationManager.notify((int) System.currentTimeMillis(), notificationBuilder.build());
    }

    public static boolean containsLink(String input) {
        boolean result = false;

        // "\\s+" splits on runs of whitespace, e.g. "see example.com now" gives three words. Each
        // whole word is matched on its own against WEB_URL.
        String[] parts = input.split("\\s+");

        for (String item : parts) {
            if (Patterns.WEB_URL.matcher(item).matches()) {
                result = true;
                // Stops at the first matching word, since one link is enough for a true result.
                break;
            }
        }
        return result;
    }
}
