/*
 * Shows a non-cancelable dialog whose single button dismisses it and ends the process.
 */
package com.ixdaro.anti.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.ralveno.puzzlegaxxx.R;

public class ExitDialog extends Dialog {

    public ExitDialog(Context context) {
        super(context);
        // Back and outside touches are ignored, which leaves the exit button as the only way out.
        setCancelable(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_exit);
        initView();
    }

    private void initView() {
    	findViewById(R.id.exit_btn).setOnClickListener(v -> {
    		dismiss();
			System.exit(0);
		});
    }

}
