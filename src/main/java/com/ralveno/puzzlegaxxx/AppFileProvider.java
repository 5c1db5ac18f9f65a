/*
 * Empty FileProvider subclass under the app package, marked @Keep.
 */
package com.ralveno.puzzlegaxxx;

import androidx.annotation.Keep;
import androidx.core.content.FileProvider;

@Keep
public class AppFileProvider extends FileProvider {
}
