/*
 * Keeps appointment rows in step with reading requests. Once the reading request types have
 * loaded, it registers a database observer. For each change to ReadingRequestModel rows, it
 * builds, rebuilds or removes the appointments linked to those requests by URL. The type map
 * filled in that callback is shared with every later insert and update, which pass it to
 * MiaReadingRequestCustomData when building appointments. No observer exists until the types
 * callback runs, so changes made before then are not mirrored.
 */
package com.lorlebex.pixometer.ui.appointments;

import android.content.Context;
import android.util.Log;

import com.lorlebex.database.database.DatabaseManager;
import com.lorlebex.database.models.AppointmentModel;
import com.lorlebex.database.models.ReadingRequestModel;
import com.lorlebex.pixometer.customization.ReadingRequestTypesSource;
import com.lorlebex.pixometer.models.MiaReadingRequestCustomData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Observes the database for changes concerning {@link ReadingRequestModel}s and in turn inserts / deletes
 * {@link AppointmentModel}s.
 */
public class AppointmentDatabaseHandler
{
    private static final String TAG = "AppointmentDatabaseHandler";

    /**
     * Read by insert and update; cleared before each fill so a new delivery replaces the old types
     * instead of merging with them.
     */
    private final Map<String, List<ReadingRequestTypesSource.ReadingRequestType>> readingRequestTypesMap =
            new HashMap<>();
    private DatabaseManager database;

    public AppointmentDatabaseHandler(final DatabaseManager database, Context context)
    {
        this.database = database;
        ReadingRequestTypesSource.getRequestTypes(database, context, (requestTypeMap) ->
        {
            readingRequestTypesMap.clear();
            readingRequestTypesMap.putAll(requestTypeMap);
            // Registering inside the callback ensures the type map is filled before any change is
            // handled.
            database.addObserver((observable, o) ->
                                 {
                                     if (o instanceof DatabaseManager.Changed)
                                     {
                                         DatabaseManager.Changed changed = (DatabaseManager.Changed) o;
                                         // Only reading-request changes with a non-null object
                                         // list are handled; other classes, and change types
                                         // outside the switch, are ignored.
                                         if (changed.aClass == ReadingRequestModel.class && changed.changedObjects != null)
                                         {
                                             //noinspection unchecked:
                                             switch (changed.type)
                                             {
                                                 case INSERT:
                                                     insert((List<ReadingRequestModel>) changed.changedObjects);
                                                     break;
                                                 case UPDATE:
                                                     update((List<ReadingRequestModel>) changed.changedObjects);
                                                     break;
                                                 case DELETE:
                                                     delete((List<ReadingRequestModel>) changed.changedObjects);
                                                     break;
                                             }
                                         }
                                     }
                                 });
        });
    }

    /**
     * Builds appointments for every new request and skips any whose custom data cannot be parsed.
     * All of them are written in a single insert call.
     */
    private void insert(List<ReadingRequestModel> readingRequests)
    {
        List<AppointmentModel> appointments = new ArrayList<>();
        for (ReadingRequestModel requestModel : readingRequests)
        {
            MiaReadingRequestCustomData customData = MiaReadingRequestCustomData.createFrom(requestModel);
            if (customData == null)
            {
                Log.e(TAG, "Could not get appointments from customdata for ReadingRequest");
                continue;
            }
            appointments.addAll(customData.getAppointments(true, readingRequestTypesMap));
        }

        database.insertAppointments(appointments);
    }

    private void update(final List<ReadingRequestModel> readingRequests)
    {
        List<AppointmentModel> appointments = new ArrayList<>();
        for (ReadingRequestModel requestModel : readingRequests)
        {
            // Existing appointments for the request's URL are deleted before rebuilding, so the
            // new ones replace them; if the custom data then fails to parse, the request is left
            // with no appointments.
            database.deleteAppointmentsForReadingRequest(requestModel.getUrl());
            MiaReadingRequestCustomData customData = MiaReadingRequestCustomData.createFrom(requestModel);
            if (customData != null)
            {
                appointments.addAll(customData.getAppointments(true, readingRequestTypesMap));
            }
            else
            {
                Log.e(TAG, "Could not get appointments from customData for ReadingRequest" + requestModel.getUrl());
            }
        }
        // All rebuilt appointments go in one insert, after every deletion in the loop has run.
        database.insertAppointments(appointments);
    }

    private void delete(final List<ReadingRequestModel> readingRequests)
    {
        // Removal works from the request URL alone, and the custom data is not parsed.
        for (ReadingRequestModel requestModel : readingRequests)
        {
            database.deleteAppointmentsForReadingRequest(requestModel.getUrl());
        }
    }
}
