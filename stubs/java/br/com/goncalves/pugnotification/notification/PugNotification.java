// Stand-in for the PugNotification library: the builder chain the app calls, posting a real
// notification through NotificationManager.
package br.com.goncalves.pugnotification.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

public class PugNotification {
    private final Context context;

    private PugNotification(Context context) {
        this.context = context;
    }

    public static PugNotification with(Context context) {
        return new PugNotification(context);
    }

    public Load load() {
        return new Load();
    }

    public class Load {
        private final Notification.Builder builder = new Notification.Builder(context);
        private int flags;

        public Load title(String title) {
            builder.setContentTitle(title);
            return this;
        }

        public Load message(int message) {
            builder.setContentText(context.getString(message));
            return this;
        }

        public Load smallIcon(int smallIcon) {
            builder.setSmallIcon(smallIcon);
            return this;
        }

        public Load largeIcon(Bitmap largeIcon) {
            builder.setLargeIcon(largeIcon);
            return this;
        }

        public Load click(PendingIntent pendingIntent) {
            builder.setContentIntent(pendingIntent);
            return this;
        }

        public Load flags(int flags) {
            this.flags |= flags;
            return this;
        }

        public Load autoCancel(boolean autoCancel) {
            builder.setAutoCancel(autoCancel);
            return this;
        }

        public Load when(long when) {
            builder.setWhen(when);
            return this;
        }

        /**
         * Returns this builder; the library's simple() returns a separate Simple builder.
         */
        public Load simple() {
            return this;
        }

        public void build() {
            Notification notification = builder.build();
            notification.flags |= flags;
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(1, notification);
        }
    }
}
