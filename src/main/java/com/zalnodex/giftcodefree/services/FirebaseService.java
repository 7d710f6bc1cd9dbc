/*
 * Receives Firebase Cloud Messaging pushes and turns them into system notifications, in-app
 * banners or a config reload. onMessageReceived parses the JSON "data" entry into the push field.
 * It falls back to the plain notification payload when parsing gives nothing, then picks an id and
 * channel and branches on the push type. Topic pushes are shown through topicNoti and show. Chat
 * pushes go through messageNoti, which also appends to the static chatMessages list that
 * getChatMessages filters. The push, id and channel fields are set per message and read by the
 * helpers, so those helpers only work after onMessageReceived has filled them.
 */
package com.zalnodex.giftcodefree.services;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.telnenor.request.DataListener;
import com.telnenor.request.RequestBuilder;
import com.zalnodex.giftcodefree.Helper;
import com.zalnodex.giftcodefree.MainActivity;
import com.zalnodex.giftcodefree.OpenNotificationActivity;
import com.zalnodex.giftcodefree.R;
import com.zalnodex.giftcodefree.helper.AppUrl;
import com.zalnodex.giftcodefree.models.AppConfig;
import com.zalnodex.giftcodefree.models.ChatMessage;
import com.zalnodex.giftcodefree.models.PushNotification;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class FirebaseService extends FirebaseMessagingService {
    public static final String NEW_PRODUCT = "new_product";
    public static final String TOPIC_NOTI = "topic_noti";
    public static final String ONLINE_NOTI = "online_noti";
    public static final String FOLLOWERS_NOTI = "followers_noti";
    public static final String MESSAGE_NOTI = "message_noti";
    public static final String CHAT_MESSAGE = "chat_message";
    public static final String LUPPY = "luppy";
    public static final String CONFIG_REFRESH = "config_refresh";
    private static final String TAG = "MessagingService";
    /**
     * Held for the life of the process and shared by every instance; each chat push adds one entry
     * and nothing in this class removes entries.
     */
    private static List<ChatMessage> chatMessages = new ArrayList<>();
    private static int ID_GG_MACHINE = 1;
    /**
     * Reset to the app name at the start of each onMessageReceived, then overridden per push type,
     * and read when a channel is registered in notify or sendNotification.
     */
    private String channelDescription, channelId, channelName;
    /**
     * Push parsed from the current message, or null when the message has no readable data payload;
     * the helper methods dereference it without checks.
     */
    private PushNotification push = null;
    /**
     * Notification id for the current push, also used as the PendingIntent request code and as the
     * chat id filter in messageNoti.
     */
    private int id = 0;

    private static void clearGgMachines(Context act){
        clearNoti(act,ID_GG_MACHINE);
    }
    /**
     * Cancels by id only, with no tag, so it matches untagged notifications; those posted through
     * notify carry TAG and are keyed by the tag and id pair.
     */
    public static void clearNoti(Context act, int id){
        try {

            NotificationManager notificationManager = (NotificationManager) act.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new list on each call, so callers can change the result without touching the shared
     * store; an unknown chat id gives an empty list.
     */
    public static List<ChatMessage> getChatMessages(int chatId) {
        List<ChatMessage> list = new ArrayList<>();
        for (ChatMessage msg : chatMessages) {
            if (msg.getChatId() == chatId)
                list.add(msg);
        }
        return list;
    }

    @TargetApi(Build.VERSION_CODES.ECLAIR)
    private void notify(Context context, Notification notification, int id) {
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {

            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, importance);
            notificationChannel.setDescription(channelDescription);
            notificationManager.createNotificationChannel(notificationChannel);

        }
        notificationManager.notify(TAG, id, notification);

    }

    /**
     * Path for messages without a parsed data payload: a tap opens MainActivity, the bundled raw
     * "notification" sound is played by hand, and every such message is posted untagged under id
     * 0, so each replaces the previous one.
     */
    private void sendNotification(String title, String message) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Android 12 and later require an explicit mutability flag on every PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        // Vibration timings in milliseconds: wait 500, vibrate 500, wait 500, vibrate 500.
        long[] pattern = {500, 500, 500, 500};
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.drawable.logo)
                //Setting the Notification Icon.
                .setContentTitle(title)
                //Setting Notification title.
                .setContentText(message)
                //Setting Notification Description.
                .setAutoCancel(true)
                .setVibrate(pattern)
                .setContentIntent(pendingIntent);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription(channelDescription);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        // A sound failure, such as a missing resource or a null ringtone, is only logged so the
        // notification is still posted.
        try {
            Uri notification = Uri.parse("android.resource://" + getPackageName() + "/raw/notification");
            RingtoneManager.getRingtone(this, notification).play();
        } catch (Exception e) {
            e.printStackTrace();
        }
        notificationManager.notify(0, notificationBuilder.build());
    }


    /**
     * Posts a topic-style notification under the shared id; a null bitmap means no icon was
     * loaded, so the app logo becomes the large icon and the text stays in BigTextStyle.
     */
    private void show(Intent givePoints, String tit, String msg, Bitmap bitmap) {
        boolean isIcon = true;
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.logo);
            isIcon = false;
        }
        boolean isSilent = push.isSilent();

        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), channelId)
                .setSmallIcon(R.drawable.logo)
                .setContentTitle(tit)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(msg))
                .setTicker(msg)
                .setLargeIcon(bitmap)
                .setPriority(Notification.PRIORITY_DEFAULT)
                .setContentText(msg)
                .setContentIntent(PendingIntent.getActivity(getApplicationContext(), id, givePoints, PendingIntent.FLAG_IMMUTABLE))
                .setAutoCancel(true);
        // A loaded image swaps the big-text style for a big-picture one, so the long message text
        // is no longer expanded.
        if (isIcon) {
            builder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bitmap));
        }

        // Silent pushes make no sound; a vibration pattern is still set on them.
        if (isSilent) {
            builder.setNotificationSilent();
            builder.setVibrate(new long[]{500, 500, 500, 500});
        }
        notify(this, builder.build(), id);
    }

    /**
     * Stores the chat push in the shared list, then rebuilds the whole conversation for the
     * current id as a MessagingStyle notification that opens OpenNotificationActivity with the
     * push as JSON. push.getUserId() must parse as an int; otherwise NumberFormatException reaches
     * the catch in onMessageReceived and nothing is posted.
     */
    public void messageNoti(Bitmap bitmap) {
        Log.d(TAG, "messageNoti: " + (bitmap == null));
        ChatMessage chatMessage = new ChatMessage(id, Integer.parseInt(push.getUserId().toString()), push.getTitle(), push.getMessage(), (int) System.currentTimeMillis());
        chatMessages.add(chatMessage);
        Intent goLogin = new Intent(this, OpenNotificationActivity.class);
        int flags = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK;
        goLogin.addFlags(flags);
        goLogin.putExtra("push_data", Helper.getGson().toJson(push));

        NotificationCompat.MessagingStyle.Message message = new NotificationCompat.MessagingStyle.Message(push.getMessage(), System.currentTimeMillis(), push.getTitle());
        //Create a style for notification bar
        NotificationCompat.MessagingStyle messagingStyle = new NotificationCompat.MessagingStyle(push.getTitle());

        messagingStyle.setConversationTitle(push.getTitle());
        // Every stored message matching this id is added again, so each new push shows the full
        // history rather than only the latest line.
        for (ChatMessage msg : getChatMessages(id)) {
            messagingStyle.addMessage(new NotificationCompat.MessagingStyle.Message(msg.getMessage(), msg.getTime(), msg.getUserName()));
        }

        //Then build new notification
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), channelId)
                .setContentTitle(getString(R.string.app_name))
                .setSmallIcon(R.drawable.logo)
                .setStyle(messagingStyle)
                .setContentIntent(PendingIntent.getActivity(getApplicationContext(), id, goLogin, PendingIntent.FLAG_IMMUTABLE))
                .setDefaults(Notification.DEFAULT_ALL)
                .setPriority(Notification.PRIORITY_MAX)
                .setGroupSummary(true);
        // Null when the push has no icon or the icon failed to load; the notification then has no
        // large icon.
        if (bitmap != null)
            builder.setLargeIcon(bitmap);
        Log.d(TAG, "messageNoti: end");

        notify(this, builder.build(), id);
    }

    @Override
    public void onNewToken(String token) {
        // Firebase calls this whenever the registration token changes, including the first token
        // issued to the app.
        MainActivity.setPushToken(token);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "onMessageReceived: ");
        // Cleared first so that a push from an earlier message cannot survive a message whose data
        // is missing or fails to parse.
        push = null;
        try {
            // A parse failure is logged and leaves push null, which sends the message to the
            // plain-notification path below.
            if (remoteMessage.getData().get("data") != null) {
                push = Helper.getGson().fromJson(remoteMessage.getData().get("data"), PushNotification.class);
                Log.d(TAG, "onMessageReceived: " + remoteMessage.getData().get("data"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // All three channel fields start as the app name; the chat branch overrides all three, the
        // topic branch only the id.
        channelId = getString(R.string.app_name);
        channelName = getString(R.string.app_name);
        channelDescription = getString(R.string.app_name);
        // Both branches need a notification payload, so a data-only message whose data is missing
        // or unreadable posts nothing.
        if (push == null) {
            if (remoteMessage.getData().size() > 0 && remoteMessage.getNotification() != null) {
                sendNotification(remoteMessage.getNotification().getTitle(), remoteMessage.getNotification().getBody());
                return;
            }

            //Check if message contains a notification payload.
            if (remoteMessage.getNotification() != null) {
                sendNotification(remoteMessage.getNotification().getTitle(), remoteMessage.getNotification().getBody());

            }
            return;
        }

        Log.d(TAG, "onMessageReceived: type " + push.getType());
        try {
            // Random id from 50 to 10049 (nextInt(10000) gives 0 to 9999, plus 50), replaced by
            // the push's own id when one is sent; pushes with equal ids replace each other's
            // notification.
            id = new Random().nextInt(10000) + 50;
            if (push.getId() != null) {
                id = push.getId();
            }
            // push.getType() is used without a null check; a push without a type throws
            // NullPointerException, which the surrounding catch logs.
            if (push.getType().equals(NEW_PRODUCT) || push.getType().equals(TOPIC_NOTI)) {
                channelId = TOPIC_NOTI;
                topicNoti();
            } else if (push.getType().equals(CHAT_MESSAGE)) {
                channelId = CHAT_MESSAGE;
                channelName = getString(R.string.more_apps);
                channelDescription = getString(R.string.more_apps);
                if (push.getIcon() == null) {
                    messageNoti(null);
                } else {
                    // The chat notification is posted once the icon has loaded; if the load fails,
                    // it is posted without a large icon.
                    Bitmap icon = null;
                    try {
                        // get() blocks until Glide finishes; that is allowed here because
                        // onMessageReceived does not run on the main thread.
                        icon = Glide.with(this)
                                .asBitmap()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .load(push.getIcon())
                                .centerCrop()
                                .apply(RequestOptions.circleCropTransform())
                                .submit()
                                .get();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    messageNoti(icon);
                }

            } else if (push.getType().equals(LUPPY)) {
                // The in-app banner is used only while the activity held by Helper is alive;
                // otherwise a system notification is posted, and only if the push asks for one.
                boolean isLive = Helper.getActivity() != null && !Helper.getActivity().isDestroyed();
                Log.d(TAG, "onMessageReceived: " + isLive);
                if (isLive) {
                    // Copied to a final local because the field is reset by the next message,
                    // which may arrive before the runnable runs on the UI thread.
                    final PushNotification luppyPush = push;
                    Helper.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Helper.getActivity().getLupyView().showNotification(luppyPush);
                        }
                    });
                } else {
                    if (push.isShowNoti())
                        topicNoti();
                }
            } else if (push.getType().equals(CONFIG_REFRESH)) {
                // With a live activity the config is fetched again on the UI thread and stored
                // only when non-null; without one the cached config is dropped.
                if (Helper.getActivity() != null && !Helper.getActivity().isDestroyed()) {
                    Helper.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            new RequestBuilder(getApplicationContext())
                                    .withTypeAndListener(AppConfig.class, new DataListener<AppConfig>() {
                                        @Override
                                        public boolean onData(AppConfig data) {
                                            if (data != null)
                                                Helper.appConfig = data;
                                            return false;
                                        }
                                    }).runWithCacheKey(AppUrl.APP_CONFIG);
                        }
                    });
                } else {
                    Helper.appConfig = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses the tap target in order: url1 if an installed app can open it, then url2 under the
     * same test, then OpenNotificationActivity carrying the push as JSON. For example, with url1
     * null and url2 an https link and a browser installed, url2 opens. The icon is then loaded if
     * one is given, and everything is handed to show.
     */
    public void topicNoti() {
        Log.d(TAG, "topicNoti: " + push.getUrl1());
        Intent goWeb = null;
        if (push.getUrl1() != null) {
            goWeb = new Intent(Intent.ACTION_VIEW, Uri.parse(push.getUrl1()));
            // resolveActivity returns null when no installed app handles the URL, and launching
            // such an intent would fail, so the intent is discarded.
            if (goWeb.resolveActivity(getPackageManager()) == null) {
                goWeb = null;
            }
        }
        Intent goWeb2 = null;
        if (push.getUrl2() != null) {
            goWeb2 = new Intent(Intent.ACTION_VIEW, Uri.parse(push.getUrl2()));
            if (goWeb2.resolveActivity(getPackageManager()) == null) {
                goWeb2 = null;
            }
        }


        if (goWeb == null) {
            if (goWeb2 != null)
                goWeb = goWeb2;
            else {
                goWeb = new Intent(this, OpenNotificationActivity.class);
                int flags = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK;
                goWeb.addFlags(flags);
                goWeb.putExtra("push_data", Helper.getGson().toJson(push));
            }

        }
        String tit = push.getTitle();
        String msg = push.getMessage();

        Intent intent = goWeb;
        // Without an icon the notification is posted at once; with one, once Glide has loaded
        // the bitmap, or without it if the load fails.
        if (push.getIcon() == null) {
            show(intent, tit, msg, null);
        } else {
            Bitmap icon = null;
            try {
                // Unlike the chat path, no circle crop is applied, so the picture keeps its shape
                // for BigPictureStyle.
                icon = Glide.with(this)
                        .asBitmap()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .load(push.getIcon())
                        .submit()
                        .get();
            } catch (Exception e) {
                e.printStackTrace();
            }
            show(intent, tit, msg, icon);
        }
    }
}
