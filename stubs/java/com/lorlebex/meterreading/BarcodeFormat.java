// Stand-in for the meter-reading camera SDK's barcode formats (the SDK itself is not available).
package com.lorlebex.meterreading;

/**
 * Barcode symbologies the reader can be set to look for. The string value is what the app stores
 * in its settings.
 */
public enum BarcodeFormat {
    AZTEC("aztec"),
    CODABAR("codabar"),
    CODE_39("code_39"),
    CODE_93("code_93"),
    CODE_128("code_128"),
    DATA_MATRIX("data_matrix"),
    EAN_8("ean_8"),
    EAN_13("ean_13"),
    ITF("itf"),
    PDF_417("pdf_417"),
    QR_CODE("qr_code"),
    UPC_A("upc_a"),
    UPC_E("upc_e");

    private final String stringValue;

    BarcodeFormat(String stringValue) {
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
    public static BarcodeFormat barcodeFormatFromString(String value) {
        for (BarcodeFormat format : values()) {
            if (format.stringValue.equalsIgnoreCase(value)) {
                return format;
            }
        }
        throw new EnumConstantNotPresentException(BarcodeFormat.class, value);
    }
}
