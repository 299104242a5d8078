/*
 * Warns the user before and when a login token expires. startAlarm clears any shown notification
 * and schedules RTC alarms that deliver broadcasts back to this receiver: a warning thirty minutes
 * before expiry (request code 0, only if expiry is not already past) and an exact one at expiry
 * (request code 1). onReceive builds a notification whose text depends on the type extra and whose
 * tap opens LoginActivity; for the expiry alarm it also calls AccountManager's isTokenExpired.
 * stopAlarm rebuilds intents with the same request codes to cancel both alarms. All notifications
 * share one tag and id, so each replaces the previous one.
 */
package com.lorlebex.pixometer.service;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.lorlebex.network.AccountManager;
import com.lorlebex.network.TokenExpirationListener;
import com.lorlebex.pixometer.R;
import com.lorlebex.pixometer.ui.login.views.LoginActivity;
import com.lorlebex.tools.DebugLog;

import org.joda.time.DateTime;

public class TokenExpirationAlarm extends BroadcastReceiver implements TokenExpirationListener {
    private static final String TAG = TokenExpirationAlarm.class.getName();

    /**
     * Used as the channel id on Android O and later and passed to every notification builder.
     */
    private static final String CHANNEL_ID = TokenExpirationAlarm.class.getCanonicalName() + ".notifications";
    private static final String NOTIFICATION_TAG = TokenExpirationAlarm.class.getCanonicalName() + ".notification.refreshtoken";
    /**
     * Together with NOTIFICATION_TAG this names the single notification slot; posting again
     * replaces it and clearNotifications removes it.
     */
    private static final int NOTIFICATION_ID = 0;

    private static final String KEY_EXPIRATION_TIME = "expirationTimeInMillis";
    private static final String KEY_NOTIFICATION_TYPE = "notificationType";
    /**
     * Values of the KEY_NOTIFICATION_TYPE extra; 1 selects the warning texts, 2 the expired texts.
     */
    private static final int NOTIFICATION_TYPE_EXPIRATION_WARNING = 1;
    private static final int NOTIFICATION_TYPE_EXPIRED = 2;


    @Override
    public void onReceive(Context context, Intent intent) {
        // SHOW STATUS BAR NOTIFICATION
        final NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) {
            Log.e(TAG, "Could not get NotificationManager!");
            return;
        }
        // Channels exist from Android O on; creating one whose id already exists keeps the
        // existing channel, so doing it on every receive needs no separate setup step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
            channel.enableLights(true);
            channel.setLightColor(context.getColor(R.color.primary));
            notificationManager.createNotificationChannel(channel);
        }
        Intent notificationIntent = new Intent(context, LoginActivity.class);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntentWithParentStack(notificationIntent);
        // FLAG_UPDATE_CURRENT reuses one PendingIntent for the login screen under request code
        // NOTIFICATION_ID and updates it in place.
        PendingIntent pendingIntent = stackBuilder.getPendingIntent(NOTIFICATION_ID, PendingIntent.FLAG_UPDATE_CURRENT);
        // Missing extras fall back to a warning and to the current time.
        int notificationType = intent.getIntExtra(KEY_NOTIFICATION_TYPE, NOTIFICATION_TYPE_EXPIRATION_WARNING);
        long expirationTime = intent.getLongExtra(KEY_EXPIRATION_TIME, System.currentTimeMillis());
        Notification notification = getTokenWillExpireNotification(context, pendingIntent, expirationTime, notificationType);
        notificationManager.notify(NOTIFICATION_TAG, NOTIFICATION_ID, notification);

        // Only the expiry alarm triggers this call; its return value is not used.
        if (NOTIFICATION_TYPE_EXPIRED == notificationType) {
            AccountManager.sharedInstance().isTokenExpired();
        }
    }

    private Notification getTokenWillExpireNotification (Context context, PendingIntent pendingIntent, long expirationTime, int notificationType) {
        // Set up the notification content intent to launch the app when clicked

        final NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID);
        builder.setCategory(NotificationCompat.CATEGORY_ALARM);
        builder.setSmallIcon(R.drawable.ic_action_about);
        // decodeResource gives null for launcher icons that are not plain bitmaps, such as
        // adaptive icons; the fallback takes the foreground layer if it is a BitmapDrawable,
        // otherwise the large icon is left null.
        Bitmap bm = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        if (bm == null) {
            Drawable drawable = context.getResources().getDrawable(R.mipmap.ic_launcher);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    && drawable instanceof AdaptiveIconDrawable) {
                drawable = ((AdaptiveIconDrawable) drawable).getForeground();
            }
            if (drawable instanceof BitmapDrawable) {
                bm = ((BitmapDrawable) drawable).getBitmap();
            }
        }
        builder.setLargeIcon(bm);
        // Any type other than 1, including an unknown one, gets the expired texts.
        if (notificationType == NOTIFICATION_TYPE_EXPIRATION_WARNING) {
            builder.setContentTitle(context.getString(R.string.notification_refresh_token_title));
            builder.setContentText(context.getString(R.string.notification_refresh_token_text));
        } else {
            builder.setContentTitle(context.getString(R.string.notification_token_expired_title));
            builder.setContentText(context.getString(R.string.notification_token_expired_text));
            builder.setShowWhen(true);
        }
        // Both types carry the expiry time, but only the expired notification asks for it to be
        // shown.
        builder.setWhen(expirationTime);
        builder.setContentIntent(pendingIntent);
        builder.setAutoCancel(true);
        // LED on 500 ms, off 2000 ms, in the primary colour; on Android O and later the channel's
        // light settings take over.
        builder.setLights(context.getResources().getColor(R.color.primary), 500, 2000);
        return builder.build();
    }

    private void clearNotifications(Context context) {
        final NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) {
            Log.e(TAG, "Could not get NotificationManager!");
            return;
        }
        // Cancels by the same tag and id that onReceive posts under.
        notificationManager.cancel(NOTIFICATION_TAG, NOTIFICATION_ID);
    }

    @Override
    public boolean startAlarm(Context context, DateTime tokenExpirationTime) {
        DebugLog.d(TAG, "starting RefreshTokenAlarm");
        // DELETE ALL NOTIFICATIONS:
        clearNotifications(context);

        final AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager == null) {
            // The notifications were already cleared above even though nothing gets scheduled.
            return false;
        }
        // START ALARM BEFORE TIME TO REFRESH AUTH TOKEN:
        if (tokenExpirationTime.getMillis() >= System.currentTimeMillis()) {
            // Reached only while expiry is now or later. Example: expiry at 12:00 sets the warning
            // for 11:30; if expiry is less than 30 minutes away that time has already passed, and
            // AlarmManager fires such an alarm at once.
            Intent i = new Intent(context, TokenExpirationAlarm.class);
            i.putExtra(KEY_EXPIRATION_TIME, tokenExpirationTime.getMillis());
            i.putExtra(KEY_NOTIFICATION_TYPE, NOTIFICATION_TYPE_EXPIRATION_WARNING);
            // FLAG_CANCEL_CURRENT drops any earlier PendingIntent with request code 0, so a
            // rescheduled alarm carries the new expiry time.
            PendingIntent pi = PendingIntent.getBroadcast(context, 0, i, PendingIntent.FLAG_CANCEL_CURRENT);
            long expirationPreWarningMillis = 1800000L; // 30 minutes
            int alarmType = AlarmManager.RTC;
            // set is inexact, so the warning may arrive somewhat late; RTC alarms do not wake a
            // sleeping device.
            alarmManager.set(alarmType,
                                tokenExpirationTime.getMillis() - expirationPreWarningMillis,
                                pi);
        }
        // CREATE ANOTHER ALARM WHEN TOKEN IS EXPIRED
        Intent i = new Intent(context, TokenExpirationAlarm.class);
        i.putExtra(KEY_EXPIRATION_TIME, tokenExpirationTime.getMillis());
        i.putExtra(KEY_NOTIFICATION_TYPE, NOTIFICATION_TYPE_EXPIRED);
        // Request code 1 keeps this PendingIntent apart from the warning one; it is scheduled even
        // when expiry is already past, and then fires immediately.
        PendingIntent pi = PendingIntent.getBroadcast(context, 1, i, PendingIntent.FLAG_CANCEL_CURRENT);
        int alarmType = AlarmManager.RTC;
        // setExact fires at the expiry time itself rather than in a batched window.
        alarmManager.setExact(alarmType,
                tokenExpirationTime.getMillis(),
                pi);
        return true;
    }

    @Override
    public boolean stopAlarm(Context context) {
        DebugLog.d(TAG, "stopping RefreshTokenAlarm");
        // DELETE ALL NOTIFICATIONS:
        clearNotifications(context);

        Intent i = new Intent(context, TokenExpirationAlarm.class);
        // Intent matching ignores extras, so this intent with request code 0 matches the warning
        // alarm set in startAlarm.
        PendingIntent pi = PendingIntent.getBroadcast(context, 0, i, 0);

        final AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager == null) {
            return false;
        }

        alarmManager.cancel(pi);

        Intent i2 = new Intent(context, TokenExpirationAlarm.class);
        // Request code 1 matches the expiry alarm, so both alarms are cancelled.
        PendingIntent pi2 = PendingIntent.getBroadcast(context, 1, i2, 0);
        alarmManager.cancel(pi2);

        return true;
    }
}
