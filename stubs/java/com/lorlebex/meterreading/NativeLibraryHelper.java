// Stand-in for the meter-reading camera SDK's native library loader (the SDK itself is not available).
package com.lorlebex.meterreading;

/**
 * The results are kept in plain Java by {@link SwigJNI}, so there is no native library to load.
 */
class NativeLibraryHelper {
    private NativeLibraryHelper() {
    }

    static void a() {
    }
}
