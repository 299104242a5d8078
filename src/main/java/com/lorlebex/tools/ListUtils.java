/*
 * Small list helpers. Each one returns a new, resizable ArrayList. joinToString builds "a, b"
 * style text by appending a separator and a space after every item and then cutting at the last
 * separator.
 */
package com.lorlebex.tools;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ListUtils {

    public static <T> List<T> emptyList() {
        return new ArrayList<T>();
    }

    /**
     * Copied into an ArrayList so the result can grow, unlike the fixed-size view from
     * Arrays.asList.
     */
    public static <T> List<T> listOf(T... elements) {
        return new ArrayList<>(Arrays.asList(elements));
    }

    @SafeVarargs
    public static <T> List<T> mergeLists(List<T>... lists) {
        List<T> result = new ArrayList<>();
        // Null lists in the argument array are skipped, and duplicates are kept.
        for (List<T> list : lists) {
            if (list != null) {
                result.addAll(list);
            }
        }
        return result;
    }

    /**
     * A null separator defaults to ",". Example: ["a","b"] with "," builds "a, b, ", and the last
     * "," is at index 4, so the result is "a, b". An empty list finds no separator and returns "".
     */
    public static String joinToString(List<String> itemList, String separator) {
        if (separator == null) {
            separator = ",";
        }
        StringBuilder resultString = new StringBuilder();
        for (String elem : itemList) {
            resultString.append(elem).append(separator).append(" ");
        }
        int indexOfSeparator = resultString.lastIndexOf(separator);
        if (indexOfSeparator < 0) {
            return "";
        }
        return resultString.substring(0, indexOfSeparator); // substring until separator,
                                                            // because we have a dangling separator
    }

}
