package com.ixdaro;

import java.util.HashMap;
import java.util.Map;

/** Each kind of plugin's value by key; a plugin loaded later replaces one of its kind. */
public class NativePluginBase {
    public static final int KEY_AD = 1;
    public static final int KEY_SNS = 2;
    public static final int KEY_ANALYTICS = 3;
    public static final int KEY_CONFIG = 4;

    /**
     * This map is shared by every subclass. Each key holds the value put last.
     */
    private static final Map<Integer, String> values = new HashMap<>();

    protected static void putV(int key, String value) {
        values.put(key, value);
    }

    /**
     * Gives null for a kind whose class was never initialized.
     */
    public static String getV(int key) {
        return values.get(key);
    }
}
