/*
 * Runs both forwarders against one shared single-thread executor, with a list's add method as the
 * listener. It then checks that both tokens arrived, in the order the callbacks were made.
 */
package com.google.firebase.database.android;

import static org.junit.Assert.assertEquals;

import com.google.firebase.appcheck.AppCheckTokenResult;
import com.google.firebase.internal.InternalTokenResult;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class TokenListenersTest {

    @Test
    public void tokenUpdatesReachTheListenerOnTheExecutor() throws Exception {
        List<String> tokens = new ArrayList<>();
        // A single worker thread runs tasks in submission order, which is what makes the expected
        // order, "id" then "app check", hold.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        new IdTokenForwarder(executor, tokens::add).onIdTokenChanged(new InternalTokenResult("id"));
        new AppCheckTokenForwarder(executor, tokens::add).onAppCheckTokenChanged(new AppCheckTokenResult() {
            @Override
            public String getToken() {
                return "app check";
            }
        });
        // shutdown lets the queued tasks finish, and awaitTermination waits up to five seconds.
        // That way the list is complete and visible to this thread before it is compared.
        executor.shutdown();
        executor.awaitTermination(5, TimeUnit.SECONDS);
        assertEquals(List.of("id", "app check"), tokens);
    }
}
