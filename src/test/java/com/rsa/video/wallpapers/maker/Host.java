package com.rsa.video.wallpapers.maker;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.Callable;

/**
 * What the tests need of the host: a database document for the Firebase stand-in, and the main
 * looper run until the background read has been delivered.
 */
public final class Host {
    /**
     * Null until the first call to sample(). The server then keeps running for the rest of the
     * JVM.
     */
    private static String sample;

    private Host() {
    }

    /** Points the database stand-in at a document holding this JSON, written with ' for ". */
    public static void database(String json) throws IOException {
        // Each call writes a fresh file that is deleted when the JVM exits.
        File file = File.createTempFile("database", ".json");
        file.deleteOnExit();
        // A ' in a value cannot survive this, because every ' becomes ".
        Files.write(file.toPath(), json.replace('\'', '"').getBytes(StandardCharsets.UTF_8));
        System.setProperty("firebase.database.url", file.toURI().toString());
    }

    /** Serves the files of stubs/sample on a free loopback port, and gives their base URL. */
    public static synchronized String sample() throws IOException {
        if (sample == null) {
            // Port 0 lets the system pick a free port, and backlog 0 takes the system default.
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", exchange -> {
                Path file = Paths.get("stubs/sample", exchange.getRequestURI().getPath());
                // A missing path, a directory or an empty file gets 404. The -1 length tells
                // HttpServer there is no body.
                byte[] body = Files.isRegularFile(file) ? Files.readAllBytes(file) : new byte[0];
                exchange.sendResponseHeaders(body.length > 0 ? 200 : 404, body.length > 0 ? body.length : -1);
                exchange.getResponseBody().write(body);
                exchange.close();
            });
            server.start();
            sample = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        }
        return sample;
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void runUntil(Callable<Boolean> condition) throws Exception {
        // The condition is checked before any wait, so one that already holds returns at once.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // The sleep gives background threads time to post their results before the looper is
            // idled.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
