/*
 * Class initialization records this class's name under the analytics key.
 */
package com.ixdaro.analytics.adapter;

import com.ixdaro.NativePluginBase;

public class AnalyticsBaseAdapter extends NativePluginBase {
    static {
        putV(KEY_ANALYTICS, "AnalyticsBaseAdapter");
    }
}
