/*
 * Converts between primitive long arrays and boxed Long arrays, one element at a time and in both
 * directions, and each call returns a new array of the same length.
 */
package com.lorlebex.tools;

public class ArrayUtils {

    public static Long[] fromPrimitive(long... longWrapperArray) {
        Long[] longArray = new Long[longWrapperArray.length];

        for (int i = 0; i < longWrapperArray.length; i++) {
            longArray[i] = longWrapperArray[i];
        }

        return longArray;
    }

    public static long[] toPrimitive(Long... longArray) {
        long[] longPrimitiveArray = new long[longArray.length];

        for (int i = 0; i < longArray.length; i++) {
            Long longValue = longArray[i];
            // A null element becomes -1, so after conversion a missing value can't be told apart
            // from a real -1.
            longPrimitiveArray[i] = longValue == null ? -1L : longValue;
        }

        return longPrimitiveArray;
    }
}
