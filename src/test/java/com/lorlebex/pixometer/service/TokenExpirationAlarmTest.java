/*
 * Checks that TokenExpirationAlarm is scheduled twice through AlarmManager for the current token:
 * once WARNING_BEFORE_EXPIRY ahead of expiry and once at expiry. This must hold both after a login
 * and when the app starts with a token saved by an earlier run. Firing each alarm and idling the
 * main looper must post a notice under one shared tag and id. The refresh warning comes first,
 * then the expiry notice, whose content intent ends at LoginActivity. tokenAlarms keeps only the
 * alarms whose pending intent targets TokenExpirationAlarm, ordered by trigger time.
 */
package com.lorlebex.pixometer.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.lorlebex.network.AccountManager;
import com.lorlebex.network.Injector;
import com.lorlebex.network.models.UserModel;
import com.lorlebex.network.utils.NetworkPreferences;
import com.lorlebex.pixometer.MiaApplication;
import com.lorlebex.pixometer.R;
import com.lorlebex.pixometer.support.AppSupport;
import com.lorlebex.pixometer.support.BackendTest;
import com.lorlebex.pixometer.ui.login.views.LoginActivity;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TokenExpirationAlarmTest extends BackendTest {
    /**
     * Thirty minutes in milliseconds, the lead of the warning alarm over the expiry alarm.
     */
    private static final long WARNING_BEFORE_EXPIRY = 30 * 60 * 1000L;
    /**
     * A fixed expiry in epoch milliseconds for the restart case, so the expected trigger times are
     * known without a login.
     */
    private static final long STORED_EXPIRY = 1900000000000L;

    /** The app started again with the token an earlier run stored. */
    public static class RestartedApplication extends MiaApplication {
        @Override
        public void onCreate() {
            // The cached account manager is dropped and the user is written to NetworkPreferences
            // before super.onCreate. The app's own start then finds the token as an earlier run
            // would have left it.
            Injector.accountManager = null;
            NetworkPreferences.setContext(this);
            UserModel user = new UserModel();
            user.setEmail(AppSupport.EMAIL);
            user.setUserId(1);
            user.setToken("stored-token");
            user.setTokenType("Bearer");
            user.setExpirationDate(new DateTime(STORED_EXPIRY));
            NetworkPreferences.setUser(user);
            super.onCreate();
        }
    }

    public TokenExpirationAlarmTest() {
        super(LOG_OUT);
    }

    @Test
    public void afterLoginTheWarningAndTheExpiryNoticeComeAtTheirTimes() {
        Application app = RuntimeEnvironment.getApplication();
        AppSupport.logInAndSync();
        // The expiry comes from the token issued at login, so the expected times are derived from
        // it rather than fixed.
        long expiry = AccountManager.sharedInstance().getExpirationTime().getMillis();
        List<ShadowAlarmManager.ScheduledAlarm> alarms = tokenAlarms(app);
        assertEquals(expiry - WARNING_BEFORE_EXPIRY, alarms.get(0).getTriggerAtMs());
        assertEquals(expiry, alarms.get(1).getTriggerAtMs());

        // Firing only delivers the alarm's intent; idling the main looper lets the receiver run
        // and post its notice.
        alarmManager(app).fireAlarm(alarms.get(0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.notification_refresh_token_title), notice(app).extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        // With the same tag and id, the expiry notice takes the warning's place and is read back
        // the same way.
        alarmManager(app).fireAlarm(alarms.get(1));
        shadowOf(Looper.getMainLooper()).idle();
        Notification expired = notice(app);
        assertEquals(app.getString(R.string.notification_token_expired_title), expired.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // A content intent can carry a stack of intents; the last one is the screen that shows,
        // and it must be the login screen.
        Intent[] opens = shadowOf(expired.contentIntent).getSavedIntents();
        assertEquals(LoginActivity.class.getName(), opens[opens.length - 1].getComponent().getClassName());
    }

    @Test
    @Config(application = RestartedApplication.class)
    public void aRestartWithAStoredTokenSetsTheAlarmsAgain() {
        List<ShadowAlarmManager.ScheduledAlarm> alarms = tokenAlarms(RuntimeEnvironment.getApplication());
        // No login happens in this test, so two alarms show that the stored token alone schedules
        // the pair.
        assertEquals(2, alarms.size());
        assertEquals(STORED_EXPIRY - WARNING_BEFORE_EXPIRY, alarms.get(0).getTriggerAtMs());
        assertEquals(STORED_EXPIRY, alarms.get(1).getTriggerAtMs());
    }

    /** The token notice; the warning and the expiry notice share its tag and id. */
    private static Notification notice(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getNotification(TokenExpirationAlarm.class.getName() + ".notification.refreshtoken", 0);
    }

    private static ShadowAlarmManager alarmManager(Context context) {
        return shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
    }

    /** The alarms addressed to TokenExpirationAlarm, earliest first. */
    private static List<ShadowAlarmManager.ScheduledAlarm> tokenAlarms(Context context) {
        List<ShadowAlarmManager.ScheduledAlarm> alarms = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarmManager(context).getScheduledAlarms()) {
            // Alarms without a PendingIntent are skipped before their saved intent is inspected.
            if (alarm.operation != null && TokenExpirationAlarm.class.getName().equals(shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName())) {
                alarms.add(alarm);
            }
        }
        // Sorting with null uses ScheduledAlarm's natural order by trigger time, so index 0 is the
        // warning and index 1 the expiry.
        alarms.sort(null);
        return alarms;
    }
}
