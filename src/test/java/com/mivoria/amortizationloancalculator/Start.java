package com.mivoria.amortizationloancalculator;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivoria.amortizationloancalculator.activities.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Paths;

import webapi.WebApiServer;

/**
 * The start (see README): the web API replacement on this machine with its own settings file,
 * then MainActivity as the launcher intent starts it, with the real MyApplication. Writes
 * target/screen.png and prints the texts that the screen shows. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    private static WebApiServer server;

    /** Runs before the application is created, so its first calls reach the server. */
    @BeforeClass
    public static void startServer() throws Exception {
        int port = java.net.URI.create(System.getProperty("webapi.endpoint")).getPort();
        server = WebApiServer.start(port, Paths.get("stubs/server/webapi/settings.properties"));
    }

    @Test
    public void start() throws Exception {
        MainActivity activity = Support.launch().get();
        Support.waitUntil("the launch calls", () -> !server.logTypes(Support.appId(activity)).isEmpty());

        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to target/screen.png; its texts:");
        printTexts(screen);
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}
