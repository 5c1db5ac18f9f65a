/*
 * Robolectric tests drive the app on a simulated Android: the splash consent dialog, the plugin
 * map after loading, the real-name dialog against a local HTTPS stub, the exit dialog,
 * FileProvider, the web view and the notification receiver. The test class is itself the
 * AuthDialog listener. Its success and fail callbacks push strings onto a queue that the auth
 * helper reads with a timeout, and that queue is where the request thread and the test thread
 * meet. The constructor starts AuthServer, and @After stops it.
 */
package com.ralveno.puzzlegaxxx;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.core.content.FileProvider;

import com.ixdaro.NativePluginBase;
import com.ixdaro.anti.dialog.AuthDialog;
import com.ixdaro.anti.dialog.ExitDialog;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.AuthServer;

@RunWith(RobolectricTestRunner.class)
public class AppTest implements AuthDialog.AuthListener {
    /**
     * The Robolectric application serves as the Context for files, the content resolver,
     * broadcasts and the notification manager.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The queue is thread-safe, so callbacks on the request thread can add to it while the test
     * thread polls.
     */
    private final BlockingQueue<String> results = new LinkedBlockingQueue<>();
    /**
     * Holds the dialog from the latest auth call, so tests can check whether it stayed open.
     */
    private AuthDialog dialog;

    /**
     * JUnit builds a fresh instance for every test, so the stub server starts before each test and
     * stopService stops it afterwards.
     */
    public AppTest() throws Exception {
        AuthServer.main(null);
    }

    @After
    public void stopService() {
        AuthServer.server.stop(0);
    }

    /**
     * Launches the splash screen, checks that its agreement dialog can't be cancelled, presses the
     * given button, and requires the activity to finish for either answer.
     */
    private SplashActivity clickAgreement(int button) {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        AlertDialog agreement = (AlertDialog) ShadowDialog.getLatestDialog();
        assertFalse(shadowOf(agreement).isCancelable());
        agreement.getButton(button).performClick();
        // Runs the work the click queued on the main looper before finishing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
        return splash;
    }

    @Test
    public void splashAgreementOpensGameOnlyOnAgree() {
        // Agree must start AppActivity; disagree must start nothing.
        SplashActivity splash = clickAgreement(AlertDialog.BUTTON_POSITIVE);
        assertEquals(AppActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(clickAgreement(AlertDialog.BUTTON_NEGATIVE)).getNextStartedActivity());
    }

    @Test
    public void loadAllLeavesTheLastAdapterOfEachKind() {
        // The expected values follow class-initialization order: a subclass's static block runs
        // after its superclass's. So TopOnAdapter and TalkingDataAdapter overwrite their bases,
        // while the SNS and config keys keep their base names.
        AppActivity.loadAll();
        assertEquals("TopOnAdapter", AppActivity.getV(NativePluginBase.KEY_AD));
        assertEquals("SNSBaseAdapter", AppActivity.getV(NativePluginBase.KEY_SNS));
        assertEquals("TalkingDataAdapter", AppActivity.getV(NativePluginBase.KEY_ANALYTICS));
        assertEquals("ConfigBaseAdapter", AppActivity.getV(NativePluginBase.KEY_CONFIG));
    }

    /**
     * cancel records nothing, so a cancelled dialog looks the same as no answer.
     */
    public void success(int status, boolean isAdult) {
        results.add(status + " " + isAdult);
    }

    public void cancel() {
    }

    public void fail() {
        results.add("fail");
    }

    /**
     * Opens a fresh AuthDialog on a new AppActivity, fills in the name and ID, taps submit, then
     * waits up to 5 s for a callback. A null result means neither success nor fail arrived.
     */
    private String auth(String name, String id) throws InterruptedException {
        dialog = new AuthDialog(Robolectric.setupActivity(AppActivity.class), "biz", "42", this);
        dialog.show();
        ((EditText) dialog.findViewById(R.id.auth_et_namet)).setText(name);
        ((EditText) dialog.findViewById(R.id.auth_et_id)).setText(id);
        dialog.findViewById(R.id.auth_btn).performClick();
        String result = results.poll(5, TimeUnit.SECONDS);
        // Drains the main looper so that work queued there has run before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
        return result;
    }

    @Test
    public void authHandsOnAdultFlagAndCloses() throws Exception {
        // The stub parses digits 7–14 as a birth date, here 19900307. Adding 18 years still falls
        // before today, so the stub answers status 0 with isAdult true.
        assertEquals("0 true", auth("张三", "110101199003070011"));
        assertEquals("实名认证成功", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void authEmptyRejectedOrUnreachableStaysOpen() throws Exception {
        // An empty ID gets no callback, so poll waits out its 5 s and returns null, and a prompt
        // toast is shown instead.
        assertNull(auth("张三", ""));
        assertEquals("请输入姓名和身份证号码", ShadowToast.getTextOfLatestToast());
        // Month 13 in the date digits makes the stub's date parse throw, so it answers code 1. The
        // dialog then reports fail and stays open.
        assertEquals("fail", auth("张三", "110101199013070011"));
        assertEquals("实名认证出错", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        // Once the server is stopped the connection itself fails, and that failure must also come
        // back as fail.
        AuthServer.server.stop(0);
        assertEquals("fail", auth("张三", "110101199003070011"));
    }

    @Test
    public void exitDialogShowsItsButton() {
        ExitDialog exit = new ExitDialog(Robolectric.setupActivity(AppActivity.class));
        exit.show();
        assertTrue(exit.findViewById(R.id.exit_btn).isShown());
    }

    @Test
    public void fileProviderReadsBackAFileOfTheFilesDir() throws Exception {
        File file = new File(app.getFilesDir(), "save.dat");
        Files.write(file.toPath(), new byte[] {1, 2, 3});
        // Reading the content URI back through the resolver checks that the provider serves files
        // from getFilesDir.
        Uri uri = FileProvider.getUriForFile(app, "com.ralveno.puzzlegaxxx.fileprovider", file);
        try (InputStream in = app.getContentResolver().openInputStream(uri)) {
            assertArrayEquals(new byte[] {1, 2, 3}, in.readAllBytes());
        }
    }

    @Test
    public void webViewLoadsTheIntentUrl() {
        Intent intent = new Intent(app, AppWebView.class).setData(Uri.parse("https://example.com/"));
        // setup() runs onCreate, so once get() returns, the WebView is the content view and has
        // been told to load the URL.
        WebView webView = (WebView) shadowOf(Robolectric.buildActivity(AppWebView.class, intent).setup().get()).getContentView();
        assertEquals("https://example.com/", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void broadcastPostsOneNotification() {
        // sendBroadcast only queues delivery; idling the main looper runs onReceive before the
        // notifications are read.
        app.sendBroadcast(new Intent(app, AppNotification.class).putExtra("title", "Energy").putExtra("content", "Full"));
        shadowOf(Looper.getMainLooper()).idle();
        Notification notification = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals("Energy", shadowOf(notification).getContentTitle());
        assertEquals("Full", shadowOf(notification).getContentText());
    }
}
