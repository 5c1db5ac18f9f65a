/*
 * Class initialization records this class's name under the ad key.
 */
package com.ixdaro.ad.adapter;

import com.ixdaro.NativePluginBase;

public class AdBaseAdapter extends NativePluginBase {
    static {
        putV(KEY_AD, "AdBaseAdapter");
    }
}
