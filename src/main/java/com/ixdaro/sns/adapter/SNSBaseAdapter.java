/*
 * Class initialization records this class's name under the SNS key.
 */
package com.ixdaro.sns.adapter;

import com.ixdaro.NativePluginBase;

public class SNSBaseAdapter extends NativePluginBase {
    static {
        putV(KEY_SNS, "SNSBaseAdapter");
    }
}
