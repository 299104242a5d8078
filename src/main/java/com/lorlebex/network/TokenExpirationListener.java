package com.lorlebex.network;

import android.content.Context;

import org.joda.time.DateTime;

/**
 * Receiver interface for listening to time expiration of Network tokens.
 */
public interface TokenExpirationListener {
    /**
     * Both methods receive the context needed to schedule or cancel the expiry alarm.
     */
    boolean startAlarm(final Context context, final DateTime expires);
    boolean stopAlarm(final Context context);
}
