/*
 * Checks a typed meter reading string and returns a ValidationResult naming the first problem
 * found. validateReadingValue trims the input and rewrites commas and the default locale's decimal
 * separator to '.'. validateString then rejects empty, lone-point, unparsable and negative values
 * before splitting at the point. validateDigits applies the build-wide hard digit limits first and
 * the caller's limits after. removeLocaleSpecificDecimalSeparator is also called from outside to
 * normalise a value before parsing it.
 */
package com.lorlebex.pixometer.models.logic;

import com.lorlebex.pixometer.BuildConfig;

import java.text.DecimalFormatSymbols;

public class ReadingValidation {

    public enum ValidationResult {

        VALUE_OK,
        VALUE_EMPTY,
        VALUE_INVALID,
        VALUE_IS_NEGATIVE,
        VALUE_INVALID_FORMAT,
        VALUE_TOO_MANY_INTEGER_DIGITS,
        VALUE_TOO_FEW_FRACTION_DIGITS,
        VALUE_TOO_MANY_FRACTION_DIGITS,
        VALUE_EXCEEDS_INTEGER_DIGITS_LIMIT,
        VALUE_EXCEEDS_FRACTION_DIGITS_LIMIT;

        /**
         * Only hard failures return true; VALUE_OK, VALUE_TOO_MANY_INTEGER_DIGITS,
         * VALUE_TOO_FEW_FRACTION_DIGITS and VALUE_TOO_MANY_FRACTION_DIGITS return false, so
         * callers can treat those separately.
         */
        public boolean isError() {
            return this == VALUE_EMPTY
                    || this == VALUE_INVALID
                    || this == VALUE_INVALID_FORMAT
                    || this == VALUE_IS_NEGATIVE
                    || this == VALUE_EXCEEDS_INTEGER_DIGITS_LIMIT
                    || this == VALUE_EXCEEDS_FRACTION_DIGITS_LIMIT;
        }
    }

    public static ValidationResult validateReadingValue(int decimalPlacesMax, int decimalPlacesMin, String inputValue) {
        // Any exception, including the one trim throws on a null input, is reported as
        // VALUE_INVALID.
        try {
            return validateString(
                    removeLocaleSpecificDecimalSeparator(inputValue.trim()),
                    decimalPlacesMax,
                    decimalPlacesMin
            );
        } catch (Exception e) {
            return ValidationResult.VALUE_INVALID;
        }
    }

    public static String removeLocaleSpecificDecimalSeparator(String inputValue) {
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        char decimalSep = symbols.getDecimalSeparator();
        // Commas become '.' whatever the locale, so "12,5" and "12.5" both end up as "12.5".
        String value = inputValue.replace(',', '.');
        value = value.replace(decimalSep, '.');
        return value;
    }

    private static ValidationResult validateString(String inputValue, int decimalPlacesMax, int decimalPlacesMin) {
        if (inputValue == null || inputValue.isEmpty()) {
            return ValidationResult.VALUE_EMPTY;
        }

        String decimalPoint = ".";
        // Without this check a lone "." would fail parseDouble and be reported as
        // VALUE_INVALID_FORMAT instead.
        if (inputValue.equals(decimalPoint)) {
            return ValidationResult.VALUE_INVALID;
        }

        try {
            double value = Double.parseDouble(inputValue);
            if (value < 0) {
                return ValidationResult.VALUE_IS_NEGATIVE;
            }
        } catch (NumberFormatException e) {
            return ValidationResult.VALUE_INVALID_FORMAT;
        }

        if (inputValue.contains(decimalPoint)) {
            String[] splitSimpleString = inputValue.split("\\.");
            // Refuses forms that parse but lack digits on one side: "1." splits to just ["1"] and
            // ".5" to ["", "5"].
            if (splitSimpleString.length != 2 || splitSimpleString[0].isEmpty() || splitSimpleString[1].isEmpty()) {
                return ValidationResult.VALUE_INVALID;
            }
            return validateDigits(splitSimpleString, decimalPlacesMax, decimalPlacesMin);
        } else if (inputValue.contains(",")) { // just to be safe
            String[] splitSimpleString = inputValue.split(",");
            if (splitSimpleString.length == 2) {
                return validateDigits(splitSimpleString, decimalPlacesMax, decimalPlacesMin);
            } else {
                return ValidationResult.VALUE_INVALID_FORMAT; // something wrong (e.g. thousands separator somehow confused)
            }
        } else {
            // The empty second element counts as zero fraction digits in validateDigits.
            String[] splitSimpleString = {inputValue, ""}; // no decimal point found, no decimal places found!
            return validateDigits(splitSimpleString, decimalPlacesMax, decimalPlacesMin);
        }
    }

    private static ValidationResult validateDigits(String[] splitSimpleString, int decimalPlacesMax, int decimalPlacesMin) {
        if (splitSimpleString[0].length() > BuildConfig.INTEGER_DIGITS_LIMIT) { // hard limit for integer digits
            return ValidationResult.VALUE_EXCEEDS_INTEGER_DIGITS_LIMIT;
        }

        if (splitSimpleString[1].length() > BuildConfig.FRACTION_DIGITS_LIMIT) { // hard limit for fraction digits
            return ValidationResult.VALUE_EXCEEDS_FRACTION_DIGITS_LIMIT;
        }

        // Example with decimalPlacesMin 3: "12.3" has 1 fraction digit, and 1 < 2, so
        // VALUE_TOO_FEW_FRACTION_DIGITS; "12.34" passes. A negative decimalPlacesMin or
        // decimalPlacesMax switches off its checks.
        if (splitSimpleString[1].length() < decimalPlacesMin - 1 // min - 1: one missing fraction digit is tolerated
                && decimalPlacesMin >= 0) {
            return ValidationResult.VALUE_TOO_FEW_FRACTION_DIGITS;
        }

        // The length of the integer part is compared with decimalPlacesMax.
        if (splitSimpleString[0].length() > decimalPlacesMax
                && decimalPlacesMax >= 0) {
            return ValidationResult.VALUE_TOO_MANY_INTEGER_DIGITS;
        }

        // With decimalPlacesMin 2, "1.234" gives VALUE_TOO_MANY_FRACTION_DIGITS; decimalPlacesMin
        // is the upper fraction bound here and, minus one, the lower bound above.
        if (splitSimpleString[1].length() > decimalPlacesMin
                && decimalPlacesMin >= 0) {
            return ValidationResult.VALUE_TOO_MANY_FRACTION_DIGITS;
        }
        return ValidationResult.VALUE_OK;
    }

}
