/*
 * Default helpers for methods that change the status of reading requests. changeStatus updates a
 * request in memory only, and saveToDatabase persists a batch of requests and requests
 * synchronization on success. Callers therefore change the status first and save afterwards.
 */
package com.lorlebex.pixometer.methods;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lorlebex.database.database.DatabaseManager;
import com.lorlebex.database.models.ReadingRequestModel;
import com.lorlebex.network.service.SynchronizationHelper;

import java.util.List;

interface StatusChangingMethod extends MethodRunnable {

    default String getLogTag() {
        return getClass().getName();
    }

    default void changeStatus(String newStatus, @NonNull ReadingRequestModel request) {
        request.getStatus();

        request.setStatus(newStatus);
        // The new status and the cleared changed hash are set only on the in-memory model; nothing
        // is written until saveToDatabase runs.
        request.setChangedHash(null);
    }

    default void saveToDatabase(List<ReadingRequestModel> requests, @NonNull Context context, ChangeStatusResultListener listener) {
        // Synchronization is requested only on success, using the application context. A non-null
        // listener receives the result whether or not the update succeeded.
        DatabaseManager.instance().updateReadingRequests(requests, result -> {
            if (result) {
                SynchronizationHelper.requestSynchronization(context.getApplicationContext());
            }

            if (listener != null) {
                listener.onResult(result);
            }
        });
    }

    interface ChangeStatusResultListener {
        void onResult(boolean result);
    }
}
