/*
 * Maps backend strings to Android resources: a physical medium to a localized name, a request
 * status to singular or plural string resource IDs, and a medium to a drawable icon. Unknown
 * values get an empty name, an unknown-status string or a generic meter icon.
 */
package com.lorlebex.pixometer.utils;

import android.content.Context;

import com.lorlebex.pixometer.R;

import java.util.Locale;

public class ResourcesHelper {
    /**
     * Matching is exact and case-sensitive, unlike getIconID, so "Gas" gives "". A null medium
     * throws NullPointerException, since Java's switch on a null String does.
     */
    public static String getLocalizedPhysicalMedium(Context context, String medium) {
        switch (medium) {
            case "gas":
                return context.getString(R.string.gas);
            case "heat":
                return context.getString(R.string.heat);
            case "water":
                return context.getString(R.string.water);
            case "electricity":
                return context.getString(R.string.electricity);
            default:
                return "";
        }
    }

    /**
     * Returns a resource ID for the caller to resolve; the keys match the status strings
     * ReadingRequestFilter.getStatus produces. A null status throws NullPointerException.
     */
    public static int getLocalizedStatus(String status) {
        switch (status) {
            case "new":
                return R.string.reading_request_status_new;
            case "postponed":
                return R.string.reading_request_status_postponed;
            case "postponed_notified":
                return R.string.reading_request_status_postponed_notified;
            case "postponed_notified_retry":
                return R.string.reading_request_status_postponed_notified_retry;
            case "success":
                return R.string.reading_request_status_success;
            case "success_selfservice":
                return R.string.reading_request_status_success_selfservice;
            case "rejected":
                return R.string.reading_request_status_rejected;
            case "rejected_selfservice":
                return R.string.reading_request_status_rejected_selfservice;
            default:
                return R.string.reading_request_status_unknown;
        }
    }

    /**
     * Plural counterpart of getLocalizedStatus with the same keys and the same null behaviour.
     */
    public static int getLocalizedPluralStatus(String status) {
        switch (status) {
            case "new":
                return R.string.reading_request_status_plural_new;
            case "postponed":
                return R.string.reading_request_status_plural_postponed;
            case "postponed_notified":
                return R.string.reading_request_status_plural_postponed_notified;
            case "postponed_notified_retry":
                return R.string.reading_request_status_plural_postponed_notified_retry;
            case "success":
                return R.string.reading_request_status_plural_success;
            case "success_selfservice":
                return R.string.reading_request_status_plural_success_selfservice;
            case "rejected":
                return R.string.reading_request_status_plural_rejected;
            case "rejected_selfservice":
                return R.string.reading_request_status_plural_rejected_selfservice;
            default:
                return R.string.reading_request_status_plural_unknown;
        }
    }

    /**
     * Lowercasing with Locale.US keeps e.g. "WATER_WARM" mapping to medium_warm_water whatever the
     * device locale; null becomes "" and reaches the generic icon.
     */
    public static int getIconID(String medium) {
        if (medium != null)
            medium = medium.toLowerCase(Locale.US);
        else
            medium = "";
        // Covers more media than getLocalizedPhysicalMedium; for example "heat_cost" has an icon
        // but an empty name there.
        switch (medium) {
            case ("gas"):
                return R.drawable.medium_gas;
            case ("heat"):
                return R.drawable.medium_heat;
            case ("heat_cost"):
                return R.drawable.medium_heat_cost;
            case ("fuel"):
                return R.drawable.medium_fuel;
            case ("water"):
                return R.drawable.medium_water;
            case ("water_warm"):
                return R.drawable.medium_warm_water;
            case ("water_cold"):
                return R.drawable.medium_cold_water;
            case ("electricity"):
                return R.drawable.medium_electricity;
            case ("energy_reactive"):
                return R.drawable.medium_reactive_energy;
            case ("air"):
                return R.drawable.medium_air;
            case ("air_compressed"):
                return R.drawable.medium_compressed_air;
            case ("steam"):
                return R.drawable.medium_steam;
            case ("coolant"):
                return R.drawable.medium_coolant;
            case ("hours_operating"):
                return R.drawable.medium_operating_hours;
            default:
                return R.drawable.medium_generic_meter;
        }
    }
}
