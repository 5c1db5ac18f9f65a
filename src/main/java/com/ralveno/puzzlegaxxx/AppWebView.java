/*
 * Empty NativeWebView subclass under the app package, marked @Keep.
 */
package com.ralveno.puzzlegaxxx;

import androidx.annotation.Keep;

import com.ixdaro.NativeWebView;

@Keep
public class AppWebView extends NativeWebView {
}
