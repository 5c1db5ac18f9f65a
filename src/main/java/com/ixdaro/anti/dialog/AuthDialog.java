/*
 * Collects a name and ID number in a non-cancelable dialog, posts them with bizId and a prefixed
 * uid through NativeUtil.postRequest, and reports the result through AuthListener. Views are bound
 * in onCreate, so the button and key listeners exist only once the dialog has been created.
 * Success dismisses the dialog, failure leaves it open for another try, and cancel ends the
 * process.
 */
package com.ixdaro.anti.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.ixdaro.NativeUtil;
import com.ralveno.puzzlegaxxx.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthDialog extends Dialog {

    private EditText mNameEt;
    private EditText mIdEt;
    private final String bizId;
    private final String uid;
    private final AuthListener mAuthListener;
    private final Context mContext;

    public AuthDialog(Context context, String bizId, String uid, AuthListener listener) {
        super(context);
        this.mContext = context;
        this.bizId = bizId;
        this.uid = uid;
        this.mAuthListener = listener;
        // Back and outside touches cannot dismiss it, so the only ways out are the two buttons or
        // a successful check.
        setCancelable(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_auth);
        initView();
    }

    private void initView() {
        mNameEt = findViewById(R.id.auth_et_namet);
        mIdEt = findViewById(R.id.auth_et_id);
        Button cancelBtn = findViewById(R.id.cancel_btn);
        Button authBtn = findViewById(R.id.auth_btn);
        cancelBtn.setOnClickListener(v -> {
            mAuthListener.cancel();
            // Ends the whole process right after notifying the listener, so any work in cancel()
            // must finish synchronously.
            System.exit(0);
        });
        authBtn.setOnClickListener(v -> {
            String name = mNameEt.getText().toString();
            String id = mIdEt.getText().toString();
            // Both fields are required; if either is empty, a prompt toast is shown and no request
            // is sent.
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(id)) {
                toast("请输入姓名和身份证号码");
            } else {
                auth(name, id);
            }
        });
        setOnKeyListener(mNameEt);
        setOnKeyListener(mIdEt);
    }

    private void setOnKeyListener(EditText editText) {
        editText.setOnKeyListener((v, keyCode, event) -> {
            // Enter is consumed on both down and up, and the keyboard is toggled only on up, so it
            // happens once per press.
            if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (event.getAction() == KeyEvent.ACTION_UP) imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                return true;
            }
            return false;
        });
    }

    private void auth(String name, String id) {
        Map<String, String> params = new HashMap<>();
        params.put("bizId", bizId);
        // The uid is sent with an sdk_ prefix, so uid 42 is sent as sdk_42.
        params.put("uid", "sdk_" + uid);
        params.put("idName", name);
        params.put("idNum", id);
        NativeUtil.postRequest("https://auth.service.example/auth/Check", params, "utf-8", new NativeUtil.OnResponseListener() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject json = new JSONObject(data);
                    int code = json.getInt("code");
                    // Only code 0 counts as success; data.status and data.isAdult go to the
                    // listener unchanged, then the dialog closes.
                    if (code == 0) {
                        JSONObject dataObj = json.getJSONObject("data");
                        int status = dataObj.getInt("status");
                        boolean isAdult = dataObj.getBoolean("isAdult");
                        toast("实名认证成功");
                        mAuthListener.success(status, isAdult);
                        dismiss();
                    } else {
                        mAuthListener.fail();
                        toast("实名认证出错");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A body that is not valid JSON or lacks an expected field, such as data, is
                    // handled like a request error.
                    onError(e.toString());
                }
            }

            @Override
            public void onError(String e) {
                mAuthListener.fail();
                toast("实名认证出错");
            }
        });
    }

    public void toast(final String text) {
        // Shows the message only when the dialog was built with an Activity context; otherwise it
        // is dropped. runOnUiThread lets response callbacks call this from any thread.
        if (mContext instanceof Activity) {
            ((Activity) mContext).runOnUiThread(() -> Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show());
        }
    }

    /**
     * Callbacks for the three outcomes; fail can fire once per failed attempt, so it may be called
     * more than once.
     */
    public interface AuthListener {
        void success(int status, boolean isAdult);

        void cancel();

        void fail();
    }
}
