/*
 * Supplies comparators for sorting meters, buildings, reading requests, protocol entries, image
 * metadata and search results. Each factory returns a comparator that keeps no state. Several push
 * missing values to one end, either with explicit null checks or by putting in a string of the
 * single char 0xffff, which CASE_INSENSITIVE_ORDER places after any name that starts with another
 * char. The building comparator adds a scaled city-and-street comparison to a house-number
 * comparison taken from custom data or the street number.
 */
package com.lorlebex.pixometer.utils;

import com.google.gson.JsonElement;
import com.lorlebex.database.models.BuildingExtended;
import com.lorlebex.database.models.ImageMetaModel;
import com.lorlebex.database.models.MeterModel;
import com.lorlebex.database.models.MeterWithLocation;
import com.lorlebex.database.models.MeterWithRequest;
import com.lorlebex.database.models.TrackedObject;

import java.util.Comparator;

public class SortComperators {

    public static Comparator<MeterModel> getLabelComparator() {
        return (meter1, meter2) -> {
            // The name falls back from label to note, so a meter with no label but note "b" sorts
            // between labels "a" and "c".
            String meter1Name = meter1.getLabel() != null ? meter1.getLabel() : meter1.getNote();
            String meter2Name = meter2.getLabel() != null ? meter2.getLabel() : meter2.getNote();
            // A missing name becomes the 0xffff char, so such meters go last instead of being
            // compared as null.
            meter1Name = meter1Name != null ? meter1Name : String.valueOf((char) 0xffff);
            meter2Name = meter2Name != null ? meter2Name : String.valueOf((char) 0xffff);
            return String.CASE_INSENSITIVE_ORDER.compare(meter1Name, meter2Name);
        };
    }

    public static Comparator<MeterModel> getDescriptionComparator() {
        return (meter1, meter2) -> {
            String meter1Description = meter1.getDescription() != null ? meter1.getDescription() : String.valueOf((char) 0xffff);
            String meter2Description = meter2.getDescription() != null ? meter2.getDescription() : String.valueOf((char) 0xffff);
            return String.CASE_INSENSITIVE_ORDER.compare(meter1Description, meter2Description);
        };
    }

    public static Comparator<MeterModel> getIDComparator() {
        return (meter1, meter2) -> {
            String meter1ID = meter1.getMeterId() != null ? meter1.getMeterId() : String.valueOf((char) 0xffff);
            String meter2ID = meter2.getMeterId() != null ? meter2.getMeterId() : String.valueOf((char) 0xffff);

            return String.CASE_INSENSITIVE_ORDER.compare(meter1ID, meter2ID);
        };
    }

    public static Comparator<BuildingExtended> getBuildingComparator() {
        return (building1, building2) -> {
            // check holds intermediate differences; cmpHouseNumber stays 0 if anything below
            // throws, which leaves only the city-and-street order.
            int cmpHouseNumber = 0, check = 0;
            try {
                JsonElement b1CustomData = building1.getCustomData();
                JsonElement b2CustomData = building2.getCustomData();
                String b1Number, b2Number;
                // house numbers from custom data take precedence over the street number
                if (b1CustomData != null && b2CustomData != null && b1CustomData.isJsonObject() && b2CustomData.isJsonObject() && b1CustomData.getAsJsonObject().has("Hausnummer") && b2CustomData.getAsJsonObject().has("Hausnummer")) {
                    // Used only when both buildings carry a "Hausnummer" key in object custom
                    // data; getAsString keeps letters, so "12a" fails to parse and is compared as
                    // text below.
                    b1Number = b1CustomData.getAsJsonObject().get("Hausnummer").getAsString();
                    b2Number = b2CustomData.getAsJsonObject().get("Hausnummer").getAsString();
                } else {
                    // Non-digits are stripped, so "12a" becomes "12"; a number with no digits
                    // becomes "", which does not parse but still sorts as text ahead of missing
                    // numbers.
                    b1Number = building1.getStreetNumber() != null ? building1.getStreetNumber().replaceAll("[^0-9]", "") : null;
                    b2Number = building2.getStreetNumber() != null ? building2.getStreetNumber().replaceAll("[^0-9]", "") : null;

                }

                // Numeric house numbers come first, then non-numeric ones by text, then missing
                // ones.
                Integer n1 = parseHouseNumber(b1Number), n2 = parseHouseNumber(b2Number);
                if (n1 != null && n2 != null) {
                    // Example "3" vs "12": (3 - 12) * 1000 = -9000, plus the text comparison '3' -
                    // '1' = 2, gives -8998, so 3 comes first; the text term only decides between
                    // equal numbers such as "012" and "12".
                    check = n1.intValue() - n2.intValue();
                    cmpHouseNumber = check * 1000;
                    check = String.CASE_INSENSITIVE_ORDER.compare(b1Number, b2Number); //special case for with letters
                    cmpHouseNumber += check;
                } else if (n1 != null || n2 != null) {
                    cmpHouseNumber = n1 != null ? -1 : 1;
                } else if (b1Number != null && b2Number != null) {
                    cmpHouseNumber = String.CASE_INSENSITIVE_ORDER.compare(b1Number, b2Number);
                } else if (b1Number != null || b2Number != null) {
                    cmpHouseNumber = b1Number != null ? -1 : 1;
                }

            } catch (Exception e) {
            }

            // The city+street difference is multiplied by 1,000,000 so it outweighs the
            // house-number term while that term stays below a million in size, grouping buildings
            // by city and street and ordering by number within each group.
            int cmpCity = String.CASE_INSENSITIVE_ORDER.compare(building1.getCity() + building1.getStreet(), building2.getCity() + building2.getStreet()) * 1000000;
            return cmpHouseNumber + cmpCity;
        };
    }

    /**
     * Returns null for null or non-integer input such as "" or "12a" instead of throwing.
     */
    private static Integer parseHouseNumber(String number) {
        try {
            return number != null ? Integer.valueOf(number) : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static Comparator<MeterWithRequest> getMeterWithChildrenStatusComparator() {
        return new Comparator<MeterWithRequest>() {
            @Override
            public int compare(MeterWithRequest m1, MeterWithRequest m2) {
                int status1Int = getStatusInt(m1.getStatus());
                int status2Int = getStatusInt(m2.getStatus());


                // Lower ranks come first, so "new" (0) sorts before "success" (6); unknown
                // statuses rank -1 and sort before every listed one.
                return status1Int - status2Int;
            }

            private int getStatusInt(String status) {
                // A switch on a null string throws NullPointerException, so both statuses must be
                // non-null.
                switch (status) {
                    case "new":
                        return 0;
                    case "postponed":
                        return 1;
                    case "postponed_notified":
                        return 2;
                    case "postponed_notified_retry":
                        return 3;
                    case "rejected":
                        return 4;
                    case "rejected_selfservice":
                        return 5;
                    case "success":
                        return 6;
                    case "success_selfservice":
                        return 7;
                    default:
                        return -1;
                }
            }
        };
    }

    public static Comparator<TrackedObject.ProtocolEntry> getProtocolComparator() {
        return (protocolEntry1, protocolEntry2) -> {
            // Entries without a date sort before dated ones, and two undated entries compare
            // equal.
            if (protocolEntry1.getDate() == null) {
                if (protocolEntry2.getDate() == null) {
                    return 0;
                } else {
                    return -1;
                }
            } else if (protocolEntry2.getDate() == null) {
                return 1;
            } else {
                return protocolEntry1.getDate().compareTo(protocolEntry2.getDate());
            }
        };
    }

    public static Comparator<ImageMetaModel> getImageModelObisCodeComparator() {
        return (bm1, bm2) -> {
            // Images with a null or empty OBIS list sort last; otherwise only the first OBIS code
            // of each list is compared.
            if ((bm1.getObis() == null || bm1.getObis().size() == 0) && (bm2.getObis() == null || bm2.getObis().size() == 0)) {
                return 0;
            }
            if (bm2.getObis() == null || bm2.getObis().size() == 0) {
                return -1;
            }
            if (bm1.getObis() == null || bm1.getObis().size() == 0) {
                return 1;
            }
            return bm1.getObis().get(0).compareTo(bm2.getObis().get(0));
        };
    }

    public static Comparator<MeterWithLocation> getSearchMeterWithLocationComparator() {
        return (meterWithLocation1, meterWithLocation2) -> {
            int res = 0;
            // Keys are tried in the order label, meter ID, URL, each case-insensitively and only
            // when both sides have it; a key missing on either side is skipped, and if all are
            // skipped the pair compares equal.
            if (meterWithLocation1.getLabel() != null && meterWithLocation2.getLabel() != null) {
                res = meterWithLocation1.getLabel().compareToIgnoreCase(meterWithLocation2.getLabel());
            }
            if (res == 0 && meterWithLocation1.getMeterId() != null && meterWithLocation2.getMeterId() != null) {
                res = meterWithLocation1.getMeterId().compareToIgnoreCase(meterWithLocation2.getMeterId());
            }
            if (res == 0 && meterWithLocation1.getUrl() != null && meterWithLocation2.getUrl() != null) {
                res = meterWithLocation1.getUrl().compareToIgnoreCase(meterWithLocation2.getUrl());
            }
            return res;
        };
    }
}
