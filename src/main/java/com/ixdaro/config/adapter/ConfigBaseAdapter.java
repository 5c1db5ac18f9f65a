/*
 * Class initialization records this class's name under the config key.
 */
package com.ixdaro.config.adapter;

import com.ixdaro.NativePluginBase;

public class ConfigBaseAdapter extends NativePluginBase {
    static {
        putV(KEY_CONFIG, "ConfigBaseAdapter");
    }
}
