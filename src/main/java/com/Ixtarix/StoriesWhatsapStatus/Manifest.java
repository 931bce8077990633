/*
 * Exposes the package-scoped C2D_MESSAGE permission name as a compile-time string constant.
 */
package com.Ixtarix.StoriesWhatsapStatus;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.Ixtarix.StoriesWhatsapStatus.permission.C2D_MESSAGE";
    }
}
