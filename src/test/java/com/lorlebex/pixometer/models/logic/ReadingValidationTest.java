/*
 * Checks ReadingValidation.validateReadingValue, which takes the meter's integer and fraction
 * digit counts and the typed text, and sorts its results into warnings and errors. Going past the
 * meter's own digit counts only warns, while wider fixed limits and malformed text give results
 * whose isError is true.
 */
package com.lorlebex.pixometer.models.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lorlebex.pixometer.models.logic.ReadingValidation.ValidationResult;

import org.junit.Test;

public class ReadingValidationTest {

    @Test
    public void hardLimitsBlockWhileTheMetersDigitCountsOnlyWarn() {
        // a meter with 6 integer and 2 fraction digits
        assertEquals(ValidationResult.VALUE_OK, ReadingValidation.validateReadingValue(6, 2, "123456,78"));
        // Both a comma and a dot are accepted as the separator. Seven integer digits go past the
        // meter's six, yet the result is not an error.
        assertEquals(ValidationResult.VALUE_TOO_MANY_INTEGER_DIGITS, ReadingValidation.validateReadingValue(6, 2, "1234567.8"));
        assertFalse(ReadingValidation.validateReadingValue(6, 2, "1234567.8").isError());

        // Eleven integer digits and six fraction digits each hit a limit that applies whatever the
        // meter's counts are.
        assertEquals(ValidationResult.VALUE_EXCEEDS_INTEGER_DIGITS_LIMIT, ReadingValidation.validateReadingValue(6, 2, "12345678901"));
        assertEquals(ValidationResult.VALUE_EXCEEDS_FRACTION_DIGITS_LIMIT, ReadingValidation.validateReadingValue(6, 2, "1.123456"));
        assertTrue(ReadingValidation.validateReadingValue(6, 2, "1.123456").isError());
    }

    @Test
    public void malformedInputIsAnError() {
        assertEquals(ValidationResult.VALUE_EMPTY, ReadingValidation.validateReadingValue(6, 2, "  "));
        assertEquals(ValidationResult.VALUE_IS_NEGATIVE, ReadingValidation.validateReadingValue(6, 2, "-1"));
        assertEquals(ValidationResult.VALUE_INVALID_FORMAT, ReadingValidation.validateReadingValue(6, 2, "1.2.3"));
        // A trailing separator with no digits after it yields VALUE_INVALID, while two separators
        // yield VALUE_INVALID_FORMAT.
        assertEquals(ValidationResult.VALUE_INVALID, ReadingValidation.validateReadingValue(6, 2, "5."));
    }
}
