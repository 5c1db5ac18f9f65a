/*
 * AdBaseAdapter's static block runs first, so this name overwrites it.
 */
package com.ixdaro.ad.adapter;

public class TopOnAdapter extends AdBaseAdapter {
    static {
        putV(KEY_AD, "TopOnAdapter");
    }
}
