package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in (see FirebaseDatabase): the node at a slash-separated path of the document.
 */
public class DatabaseReference {
    private final String path;
    private final Set<ValueEventListener> listeners = new HashSet<>();

    DatabaseReference(String path) {
        this.path = path;
    }

    /**
     * Reads the document off the main thread, then calls the listener on the main thread with this
     * node's snapshot, or with an error when the URL is unset or the document can't be read,
     * unless the listener has been removed by then.
     */
    public ValueEventListener addValueEventListener(final ValueEventListener listener) {
        // The document is read only once here, unlike Firebase, which sends later changes to the
        // listener.
        listeners.add(listener);
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final DataSnapshot snapshot = new DataSnapshot(read());
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listeners.contains(listener)) listener.onDataChange(snapshot);
                        }
                    });
                } catch (final Exception e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listeners.contains(listener)) listener.onCancelled(new DatabaseError(String.valueOf(e)));
                        }
                    });
                }
            }
        }).start();
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        listeners.remove(listener);
    }

    private Object read() throws Exception {
        String url = System.getProperty("firebase.database.url");
        if (url == null) {
            throw new IllegalStateException("firebase.database.url is not set");
        }
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        try (InputStream in = new URL(url).openStream()) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                text.write(buffer, 0, n);
            }
        }
        Object node = new JSONTokener(text.toString("UTF-8")).nextValue();
        for (String key : path.split("/")) {
            if (!key.isEmpty()) {
                node = node instanceof JSONObject ? ((JSONObject) node).opt(key) : null;
            }
        }
        return node;
    }
}
