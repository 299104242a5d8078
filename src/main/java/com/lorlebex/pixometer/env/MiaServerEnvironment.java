package com.lorlebex.pixometer.env;

import com.lorlebex.pixometer.utils.ReadingRequestFilter;

import java.util.Collections;

/**
 * Subtype of {@link AppEnvironment} with additional MIA-specific information.
 */
public class MiaServerEnvironment extends AppEnvironment {
    /**
     * Raw resource id. It stays 0 when not assigned, as it does for the lorlebex environment.
     */
    int meterReadingPermissions;
    String languagesCard;

    public MiaServerEnvironment() {
        // Replaces the inherited four-option default with NEW only. singletonList cannot be
        // modified.
        defaultFilterOption = Collections.singletonList(ReadingRequestFilter.FilterOption.NEW);
    }

    public int getMeterReadingPermissions() {
        return meterReadingPermissions;
    }

    public String getLanguagesCard() {
        return languagesCard;
    }
}
