/*
 * Holds the custom C2D_MESSAGE permission name as a constant for code that refers to it.
 */
package com.norrevia.whatsappstatussave;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.norrevia.whatsappstatussave.permission.C2D_MESSAGE";
    }
}
