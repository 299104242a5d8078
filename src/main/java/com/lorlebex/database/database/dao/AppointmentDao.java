/*
 * Declares the Room operations on the Appointment table: plain inserts, deletes and updates,
 * counts and listings, deletion of all appointments of one reading request, and two joins with
 * ReadingRequest. One join returns a LiveData list of appointments that skips listed request urls;
 * the other picks one building's earliest appointment.
 */
package com.lorlebex.database.database.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.lorlebex.database.models.AppointmentModel;
import com.lorlebex.database.models.AppointmentWithAddress;

import java.util.List;

@Dao
public interface AppointmentDao {

    /**
     * Table-qualified so the joins return only Appointment's columns, mapped onto the result type.
     */
    String APPOINTMENT_FIELDS = "Appointment.id, Appointment.start_date, Appointment.end_date, Appointment.reading_request_url, Appointment.variant, Appointment.reading_request_reason_id";

    /**
     * Without a conflict strategy the default aborts, so inserting an existing primary key throws.
     */
    @Insert
    long[] insert(AppointmentModel... appointment);

    @Delete
    int delete(AppointmentModel... appoint);

    @Update
    int update(AppointmentModel... appointment);

    @Query("SELECT count(*) FROM Appointment")
    int getAppointmentsCount();

    @Query("SELECT * FROM Appointment")
    List<AppointmentModel> getAppointments();

    @Query("SELECT * FROM Appointment WHERE reading_request_url == :readingRequest ORDER BY start_date")
    List<AppointmentModel> getAppointmentsForReadingRequest(String readingRequest);

    @Query("DELETE FROM Appointment WHERE reading_request_url == :readingRequest")
    int deleteAppointmentsFromReadingRequest(String readingRequest);

    /**
     * Only appointments with a matching ReadingRequest row appear; the LiveData re-queries when
     * the tables change.
     */
    @Query("SELECT " + APPOINTMENT_FIELDS
            + " FROM Appointment JOIN ReadingRequest "
            + "ON Appointment.reading_request_url == ReadingRequest.url "
            + "WHERE Appointment.reading_request_url NOT IN (:invalidRequests)")
    LiveData<List<AppointmentWithAddress>> getOpenAppointments(List<String> invalidRequests);

    /**
     * Ascending start_date with LIMIT 1 gives the earliest; Room returns null when the building
     * has no appointment.
     */
    @Query("SELECT "+ APPOINTMENT_FIELDS
            + " FROM Appointment INNER JOIN ReadingRequest "
            + "ON ReadingRequest.url == Appointment.reading_request_url "
            + "WHERE ReadingRequest.building == :building "
            + "ORDER BY start_date LIMIT 1")
    AppointmentModel getEarliestAppointmentForBuilding(final String building);
}
