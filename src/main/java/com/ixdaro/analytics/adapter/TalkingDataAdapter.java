/*
 * AnalyticsBaseAdapter initializes first, so this name replaces its entry.
 */
package com.ixdaro.analytics.adapter;

public class TalkingDataAdapter extends AnalyticsBaseAdapter {
    static {
        putV(KEY_ANALYTICS, "TalkingDataAdapter");
    }
}
