package com.mivoria.amortizationloancalculator;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivoria.amortizationloancalculator.activities.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import webapi.WebApiServer;

/**
 * Test helpers: one web API replacement on this machine for the whole run, at the port that the
 * webapi.endpoint setting names, and a wait for the app's background calls.
 */
public final class Support {
    private static WebApiServer server;
    private static final Path SETTINGS = Paths.get("target", "test-settings.properties");

    private Support() {}

    /** Starts the server once, with ShowMainBanner from a settings file that tests may rewrite. */
    public static synchronized WebApiServer server() {
        if (server == null) {
            try {
                setShowMainBanner(1);
                int port = URI.create(System.getProperty("webapi.endpoint")).getPort();
                server = WebApiServer.start(port, SETTINGS);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return server;
    }

    public static void setShowMainBanner(int value) throws IOException {
        Files.writeString(SETTINGS, "ShowMainBanner=" + value + "\n");
    }

    /**
     * MainActivity as the launcher intent starts it, once MyApplication's registration has landed:
     * the server refuses the later calls of a device that it doesn't know yet.
     */
    public static ActivityController<MainActivity> launch() {
        Context app = RuntimeEnvironment.getApplication();
        waitUntil("the app's registration", () -> prefs(app).getBoolean(app.getString(R.string.preference_app_id_added_key), false));
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return Robolectric.buildActivity(MainActivity.class, launcher).setup();
    }

    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(context.getString(R.string.preference_file_key), Context.MODE_PRIVATE);
    }

    public static String appId(Context context) {
        return prefs(context).getString(context.getString(R.string.preference_app_id_key), "");
    }

    /** The shown view whose text is exactly this, or null. */
    public static View findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the view showing this text, or the row around it that takes the tap. */
    public static void tapText(View root, String text) {
        View view = findText(root, text);
        if (view == null) fail("Nothing shows " + text);
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static AlertDialog latestDialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    public static String latestDialogTitle() {
        return String.valueOf(shadowOf(latestDialog()).getTitle());
    }

    /** Taps a button of the latest dialog, e.g. AlertDialog.BUTTON_POSITIVE. */
    public static void tapDialogButton(int which) {
        latestDialog().getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper for half a second, so that what background threads post has landed. */
    public static void settle() {
        long end = System.currentTimeMillis() + 500;
        waitUntil("half a second", () -> System.currentTimeMillis() >= end);
    }

    /** Runs the main looper until the condition holds, so results of background threads land. */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("Timed out waiting for " + what);
    }
}
