package com.mivoria.amortizationloancalculator;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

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
