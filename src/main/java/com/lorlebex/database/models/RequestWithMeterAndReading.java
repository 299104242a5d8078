/*
 * Groups a request, its meter and its reading as public fields.
 */
package com.lorlebex.database.models;

public class RequestWithMeterAndReading {

    public ReadingRequestModel request;

    public MeterModel meter;

    public ReadingModel reading;

}
