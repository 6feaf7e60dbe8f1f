/*
 * Holds one custom permission name as a constant for code to reference.
 */
package com.sysalin.dinosaur.discover;

public final class Manifest {
    public static final class permission {
        public static final String TT_PANGOLIN = "com.sysalin.dinosaur.discover.openadsdk.permission.TT_PANGOLIN";
    }
}
