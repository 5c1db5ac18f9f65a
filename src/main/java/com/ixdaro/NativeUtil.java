/*
 * Two helpers for the game's native side: a consent dialog whose buttons hand control to caller
 * listeners, and a form POST that reports back through OnResponseListener. Both methods return at
 * once, and their results arrive later through the listeners.
 */
package com.ixdaro;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Scanner;

public class NativeUtil {

    /** Agreement that back or outside touches can't close; each button calls its listener. */
    public static void showUserAgreement(Activity activity, View.OnClickListener agree, View.OnClickListener disagree) {
        // Each click looks up its own Button so the View.OnClickListener receives a real view.
        new AlertDialog.Builder(activity)
                .setMessage("请阅读并同意《用户协议》后开始游戏。")
                .setCancelable(false)
                .setPositiveButton("同意", (d, which) -> agree.onClick(((AlertDialog) d).getButton(which)))
                .setNegativeButton("不同意", (d, which) -> disagree.onClick(((AlertDialog) d).getButton(which)))
                .show();
    }

    /** Posts a form on a background thread, which calls the listener; non-2xx statuses throw. */
    public static void postRequest(String url, Map<String, String> params, String charset, OnResponseListener listener) {
        // The request runs on a new thread, so onSuccess and onError are called there, not on the
        // UI thread.
        new Thread(() -> {
            try {
                // Builds key=value pairs joined by "&", with each side URL-encoded in the given
                // charset, so {a: "x y"} gives a=x+y. Pair order follows the map's iteration
                // order, and an empty map posts an empty body.
                StringBuilder form = new StringBuilder();
                for (Map.Entry<String, String> param : params.entrySet()) {
                    form.append(form.length() > 0 ? "&" : "").append(URLEncoder.encode(param.getKey(), charset))
                            .append('=').append(URLEncoder.encode(param.getValue(), charset));
                }
                URLConnection conn = new URL(url).openConnection();
                // For an HTTP URL, setDoOutput(true) makes the request a POST and allows
                // getOutputStream.
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + charset);
                conn.getOutputStream().write(form.toString().getBytes(charset));
                // The "\\A" delimiter matches only at the start of input, so next() returns the
                // whole body; an empty body has no token and gives "".
                try (Scanner body = new Scanner(conn.getInputStream(), charset).useDelimiter("\\A")) {
                    listener.onSuccess(body.hasNext() ? body.next() : "");
                }
            } catch (Exception e) {
                // Any failure reaches onError as the exception's toString. An exception thrown
                // inside onSuccess is also caught here, so onError can follow onSuccess.
                listener.onError(e.toString());
            }
        }).start();
    }

    /**
     * onSuccess receives the whole response body as text; onError receives the failing exception's
     * toString.
     */
    public interface OnResponseListener {
        void onSuccess(String data);

        void onError(String e);
    }
}
