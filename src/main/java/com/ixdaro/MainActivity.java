package com.ixdaro;

import android.app.Activity;

/** Base of the game's activity; the game engine is not part of this project. */
public class MainActivity extends Activity {
}
