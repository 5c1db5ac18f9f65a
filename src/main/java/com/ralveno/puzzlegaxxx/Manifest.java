/*
 * Holds the app-scoped permission name as a compile-time constant.
 */
package com.ralveno.puzzlegaxxx;

public final class Manifest {
    public static final class permission {
        public static final String TT_PANGOLIN="com.ralveno.puzzlegaxxx.openadsdk.permission.TT_PANGOLIN";
    }
}
