/*
 * Empty NativeNotification subclass under the app package, marked @Keep.
 */
package com.ralveno.puzzlegaxxx;

import androidx.annotation.Keep;

import com.ixdaro.NativeNotification;

@Keep
public class AppNotification extends NativeNotification {
}
