/*
 * Checks BuildingDetailsViewModel.shouldBuildingBeEditable directly on meters built in memory,
 * without Android or a server.
 */
package com.lorlebex.pixometer.ui.buildingdetails;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonParser;
import com.lorlebex.database.models.MeterWithRequest;
import com.lorlebex.pixometer.ui.buildingdetails.viewmodels.BuildingDetailsViewModel;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

/**
 * Whether "edit building" opens the building's details for editing: the requests of its meters
 * decide, and a request that says nothing allows it.
 */
public class BuildingEditableTest {

    /**
     * Builds a meter whose only set value is its request's custom data, parsed from the given JSON
     * text.
     */
    private static MeterWithRequest meter(String requestCustomData) {
        MeterWithRequest meter = new MeterWithRequest();
        meter.setRequestCustomData(JsonParser.parseString(requestCustomData));
        return meter;
    }

    @Test
    public void aBuildingIsEditableUnlessEveryRequestForbidsIt() {
        MeterWithRequest forbidden = meter("{\"edit_building_allowed\": false}");
        // Editing is refused only when every request forbids it. One allowing request, a request
        // without edit_building_allowed, or no meters at all each leave the building editable.
        assertFalse(BuildingDetailsViewModel.shouldBuildingBeEditable(Arrays.asList(forbidden, forbidden)));
        assertTrue(BuildingDetailsViewModel.shouldBuildingBeEditable(Arrays.asList(forbidden, meter("{\"edit_building_allowed\": true}"))));
        assertTrue(BuildingDetailsViewModel.shouldBuildingBeEditable(Collections.singletonList(meter("{}"))));
        assertTrue(BuildingDetailsViewModel.shouldBuildingBeEditable(Collections.emptyList()));
    }
}
