/*
 * Lists the supported OBIS register codes. Each is stored in three spellings: digits only, dotted,
 * and the full form with a "1-1:" prefix. from resolves any of the three spellings to a constant,
 * and toShort strips the prefix from a code string.
 */
package com.lorlebex.tools;

public enum OBIS {
    CODE_180("180", "1.8.0", "1-1:1.8.0"), CODE_181("181", "1.8.1", "1-1:1.8.1"), CODE_182("182", "1.8.2", "1-1:1.8.2"),
    CODE_280("280", "2.8.0", "1-1:2.8.0"), CODE_281("281", "2.8.1", "1-1:2.8.1"), CODE_282("282", "2.8.2", "1-1:2.8.2"),;

    public final String sdkCode;
    public final String shortCode;
    public final String longCode;

    OBIS(String sdkCode, String shortCode, String longCode) {
        this.sdkCode = sdkCode;
        this.shortCode = shortCode;
        this.longCode = longCode;
    }

    /**
     * A linear scan over all constants that matches any of the three spellings. Null or unknown
     * codes return null.
     */
    public static OBIS from(String code) {
        if( code == null ) return null;
        for (OBIS obisCode : values()) {
            if (obisCode.sdkCode.equals(code) || obisCode.shortCode.equals(code) || obisCode.longCode.equals(code)) {
                return obisCode;
            }
        }
        return null;
    }

    public static String toShort(String obisCode) {
        // Returns the part after the first colon, so "1-1:1.8.0" gives "1.8.0". Input without a
        // colon is returned unchanged, and null input throws NullPointerException.
        return obisCode.contains(":") ? obisCode.split(":")[1] : obisCode;
    }
}
