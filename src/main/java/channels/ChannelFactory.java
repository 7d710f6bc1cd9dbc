package channels;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/**
 * The notification channel a push names (its id doubles as the channel's shown name).
 */
public final class ChannelFactory {
    private ChannelFactory() {
    }

    public static NotificationChannel createChannel(String id) {
        return new NotificationChannel(id, id, NotificationManager.IMPORTANCE_HIGH);
    }
}
