/*
 * Mutable holder for the building, meter, reading request and reading that a method runs against.
 * The runnables receive a list of these and read the models they need, such as the meter or the
 * reading request.
 */
package com.lorlebex.pixometer.methods;

import com.lorlebex.database.models.BuildingModel;
import com.lorlebex.database.models.MeterModel;
import com.lorlebex.database.models.ReadingModel;
import com.lorlebex.database.models.ReadingRequestModel;

/**
 * A collection of all parameters that methods require. This is all passed to {@link
 * MethodRunnable#canBeExecutedForParameters(MethodParameters, List)} and to {@link
 * MethodRunnable#run(MethodParameters, List, Context)}.
 */
public class MethodAppParameters {
  private BuildingModel building;
  private MeterModel meter;
  private ReadingRequestModel readingRequest;
  private ReadingModel reading;

  /**
   * References are stored as given with no null checks, so any of the four may be null and callers
   * of the getters must allow for that.
   */
  public MethodAppParameters(
      BuildingModel buildingModel,
      MeterModel meterModel,
      ReadingRequestModel readingRequestModel,
      ReadingModel readingModel) {
    this.building = buildingModel;
    this.meter = meterModel;
    this.readingRequest = readingRequestModel;
    this.reading = readingModel;
  }

  public ReadingModel getReading() {
    return reading;
  }

  public ReadingRequestModel getReadingRequest() {
    return readingRequest;
  }

  public MeterModel getMeter() {
    return meter;
  }

  public BuildingModel getBuilding() {
    return building;
  }

  /**
   * Setters replace a model in place, so a runnable sees whatever was set last on the shared
   * instance.
   */
  public void setReading(ReadingModel reading) {
    this.reading = reading;
  }

  public void setReadingRequest(ReadingRequestModel readingRequestModel) {
    this.readingRequest = readingRequestModel;
  }

  public void setMeter(MeterModel meterModel) {
    this.meter = meterModel;
  }

  public void setBuilding(BuildingModel buildingModel) {
    this.building = buildingModel;
  }
}
