/*
 * Launch screen that centers a splash image on a white background and then hands control to
 * NativeUtil.showUserAgreement. Only the first callback opens AppActivity; the second just
 * finishes this activity without starting it.
 */
package com.ralveno.puzzlegaxxx;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ixdaro.NativeUtil;

public class SplashActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout rootLayout = new FrameLayout(this);
        rootLayout.setBackgroundColor(Color.WHITE);
        ImageView splashView = new ImageView(this);
        // The drawable is looked up by name at runtime; getIdentifier returns 0 when no such
        // resource exists.
        splashView.setImageResource(getResources().getIdentifier("unity_static_splash", "drawable", getPackageName()));
        splashView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        rootLayout.addView(splashView, lp);
        lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER;
        // Adds the white root layout as the window content, filling it, without calling
        // setContentView first.
        addContentView(rootLayout, lp);
        NativeUtil.showUserAgreement(this, v -> {
            startActivity(new Intent(SplashActivity.this, AppActivity.class));
            // Finishing here removes the splash from the back stack, so Back from AppActivity does
            // not return to it.
            finish();
        }, v -> {
            finish();
        });
    }
}
