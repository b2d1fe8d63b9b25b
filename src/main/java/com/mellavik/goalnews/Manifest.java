/*
 * Holds the fully qualified name of the app's custom C2D_MESSAGE permission as a constant.
 */
package com.mellavik.goalnews;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.mellavik.goalnews.permission.C2D_MESSAGE";
    }
}
