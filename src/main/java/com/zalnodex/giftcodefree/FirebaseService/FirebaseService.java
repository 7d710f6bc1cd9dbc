/*
 * Turns each incoming Firebase Cloud Messaging message into a local notification.
 * onMessageReceived takes title, body and channel id from the data payload, falls back to the
 * notification payload for a missing or empty title or body, and fills in defaults. It then hands
 * off to sendNotification, which makes sure the channel exists and posts a high-priority
 * notification that opens MainActivity when tapped. New registration tokens are only logged.
 */
package com.zalnodex.giftcodefree.FirebaseService;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import channels.ChannelFactory;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.zalnodex.giftcodefree.MainActivity;
import com.zalnodex.giftcodefree.R;

import java.util.Map;

public class FirebaseService extends FirebaseMessagingService {

    private void sendNotification(String channelId, String title, String message) {

        NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Notification channels exist only from Android O on; creating a channel whose id already
        // exists does not reset the user's settings for it, so doing this for every message is
        // allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            nm.createNotificationChannel(ChannelFactory.createChannel(channelId));
        }

        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Android S and later require an explicit mutability flag. Request code 0 with the same
        // intent means every notification reuses one PendingIntent.
        PendingIntent pi = PendingIntent.getActivity(this, 0, intent,
                android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S
                        ? PendingIntent.FLAG_IMMUTABLE
                        : 0);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.mipmap.ic_launcher_round)
                .setContentTitle(title)
                .setContentText(message)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(pi);

        // The millisecond clock truncated to int gives each message its own id, so notifications
        // stack instead of replacing each other; two posted in the same millisecond would share an
        // id.
        nm.notify((int) System.currentTimeMillis(), builder.build());
    }

    @Override
    public void onMessageReceived(RemoteMessage msg) {
        Map<String, String> data = msg.getData();


        String title = data.get("title");
        String body = data.get("body");
        String channel = data.get("android_channel_id");


        // Data payload values win; the notification payload is read only when the data value is
        // null or empty.
        if ((title == null || title.isEmpty()) && msg.getNotification() != null) {
            title = msg.getNotification().getTitle();
        }
        if ((body == null || body.isEmpty()) && msg.getNotification() != null) {
            body = msg.getNotification().getBody();
        }
        if (channel == null || channel.isEmpty()) {
            channel = "offers"; // sunucuda göndermiyorsan
        }
        // Only null is replaced, so a data title of "" with no notification payload stays ""
        // rather than becoming the fallback.
        if (title == null) title = "Bildirim";
        if (body == null) body = "";
        Log.e("FCM_MSG", "channel=" + channel + " title=" + title + " body=" + body + " data=" + data);

        sendNotification(channel, title, body);
    }
    @Override
    public void onNewToken(String token) {
        Log.e("FCM_TOKEN", token);
    }

}
