/*
 * Process-wide holder, created lazily on the first getInstance call. It keeps the application
 * context, the system NotificationManager and an empty map from integer keys to notification
 * builders. The public dialog and handler fields are left null for callers to set.
 */
package com.galvovex.daxinganlingrb.common.reminder;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;

import androidx.core.app.NotificationCompat;

import com.galvovex.daxinganlingrb.ReaderApplication;
import com.galvovex.daxinganlingrb.widget.materialdialogs.MaterialDialog;

import java.util.HashMap;

public class NotificationHelper {

    private static volatile NotificationHelper instance;

    private Context context;

    private NotificationManager notificationManager;

    private boolean active = false;

    private HashMap<Integer, NotificationCompat.Builder> notifications;


    public MaterialDialog dialog;
    public Handler handler;

    private NotificationHelper() {
        context = ReaderApplication.getInstace().getApplicationContext();
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notifications = new HashMap<>();
    }

    public static NotificationHelper getInstance() {
        // Double-checked locking: the volatile field makes a fully built instance visible to other
        // threads, and the second check stops two threads from both creating one.
        if(instance == null)
        {
            synchronized (NotificationHelper.class)
            {
                if(instance == null)
                    instance = new NotificationHelper();
            }
        }
        return instance;
    }


    public boolean isActive() {
        return active;
    }


}
