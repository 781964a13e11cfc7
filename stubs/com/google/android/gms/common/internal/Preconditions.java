// Stand-in for Google Play services' checks, which can't be had here.
package com.google.android.gms.common.internal;

public final class Preconditions {
    /** Returns the string, which must not be empty. */
    public static String e(String value) {
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return value;
    }
}
