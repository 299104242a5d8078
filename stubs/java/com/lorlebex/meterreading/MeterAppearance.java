// Stand-in for the meter-reading camera SDK's meter appearance (the SDK itself is not available).
package com.lorlebex.meterreading;

/**
 * The kinds of meter display the reader is set to. The string value is what the app stores in
 * a meter's appearance.
 */
public enum MeterAppearance {
    MECHANICAL_BLACK("mechanical_black"),
    MECHANICAL_WHITE("mechanical_white"),
    LCD("lcd"),
    LCD_EDL21("lcd_edl21"),
    MECHANICAL_BLACK_OR_LCD_EDL21("mechanical_black_or_lcd_edl21"),
    AUTO_DE_GAS_HOME("auto_de_gas_home"),
    AUTO_DE_WATER_HOME("auto_de_water_home"),
    INVALID("invalid");

    private final String stringValue;

    MeterAppearance(String stringValue) {
        this.stringValue = stringValue;
    }

    public String getStringValue() {
        return stringValue;
    }

    @Override
    public String toString() {
        return stringValue;
    }

    /**
     * Parses a string value, ignoring case.
     *
     * @throws EnumConstantNotPresentException for null or unknown text
     */
    public static MeterAppearance meterAppearanceFromString(String value) {
        for (MeterAppearance appearance : values()) {
            if (appearance.stringValue.equalsIgnoreCase(value)) {
                return appearance;
            }
        }
        throw new EnumConstantNotPresentException(MeterAppearance.class, value);
    }
}
