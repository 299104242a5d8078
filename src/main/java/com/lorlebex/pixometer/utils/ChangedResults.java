package com.lorlebex.pixometer.utils;

import java.util.HashMap;

/**
 * Map whose values are normalized on every put.
 */
public class ChangedResults extends HashMap<String, String> {

    @Override
    public String put(String key, String value) {
        // ensuring that value is always numeric and has the correct decimal separators
        value = Utils.getNumericStringWithCorrectDecimalSeparator(value);
        // The stored value is the normalized one, not the argument passed in.
        return super.put(key, value);
    }
}
