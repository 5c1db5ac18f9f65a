/*
 * Subclasses MainActivity, exposes NativePluginBase.getV as a static call, and can force-load a
 * fixed list of plugin and adapter classes.
 */
package com.ralveno.puzzlegaxxx;

import androidx.annotation.Keep;

import com.ixdaro.MainActivity;
import com.ixdaro.NativePluginBase;
import com.ixdaro.ad.adapter.AdBaseAdapter;
import com.ixdaro.ad.adapter.TopOnAdapter;
import com.ixdaro.analytics.adapter.AnalyticsBaseAdapter;
import com.ixdaro.analytics.adapter.TalkingDataAdapter;
import com.ixdaro.config.adapter.ConfigBaseAdapter;
import com.ixdaro.sns.adapter.SNSBaseAdapter;

@Keep
public class AppActivity extends MainActivity {

    public static String getV(int key) {
        return NativePluginBase.getV(key);
    }

    private static void load(Class<?> cls) {
        try {
            // Class.forName initializes the class and runs its static initializers; loadAll does
            // this in the listed order and skips any class that is not found.
            Class.forName(cls.getName());
        } catch (ClassNotFoundException e) {
            // class not available in this build; skip it
        }
    }

    public static void loadAll() {
        load(NativePluginBase.class);
        load(AdBaseAdapter.class);
        load(TopOnAdapter.class);
        load(SNSBaseAdapter.class);
        load(AnalyticsBaseAdapter.class);
        load(TalkingDataAdapter.class);
        load(ConfigBaseAdapter.class);
    }
}
