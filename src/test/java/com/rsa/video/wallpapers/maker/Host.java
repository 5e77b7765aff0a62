package com.rsa.video.wallpapers.maker;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;

/**
 * What the tests need of the host: a database document for the Firebase stand-in, and the main
 * looper run until the background read has been delivered.
 */
public final class Host {

    private Host() {
    }

    /** Points the database stand-in at a document holding this JSON. */
    public static void database(String json) throws IOException {
        File file = File.createTempFile("database", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
        System.setProperty("firebase.database.url", file.toURI().toString());
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void runUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
