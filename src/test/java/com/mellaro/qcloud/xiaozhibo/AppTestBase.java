/*
 * Base for app tests that need a backend: a test calls startServer and then drives the app while
 * idleUntil keeps the Robolectric main looper running. tearDown undoes the server and both system
 * properties after every test. records writes data files for the server, call turns a callback
 * into a return value, and find and findText search a view tree.
 */
package com.mellaro.qcloud.xiaozhibo;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mellaro.qcloud.xiaozhibo.net.MyCallBack;

import org.junit.After;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.function.Consumer;
import java.util.function.Predicate;

import backend.InterfaceServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Starts the backend stand-in on a loopback port with api.url at it, and waits for the app's answers. */
public abstract class AppTestBase {
    protected static final String SAMPLE = "stubs/backend/sample.json";
    protected InterfaceServer server;

    protected void startServer(int port, String file) throws IOException {
        server = new InterfaceServer(port, file);
        // Built from server.getPort() rather than the port argument, so a port of 0 is replaced by
        // whatever getPort() reports.
        System.setProperty("api.url", "http://127.0.0.1:" + server.getPort() + "/interface.php");
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
        System.clearProperty("api.url");
        System.clearProperty("tls.user");
    }

    /** A data file with n lives of user u1, whose nickname has 12 characters. */
    protected static String records(int n) throws IOException {
        StringBuilder json = new StringBuilder("{\"records\": [");
        for (int i = 1; i <= n; i++) {
            // With n = 2, this writes two objects with fileid 1 and 2 and titles carrying 1 and 2,
            // joined by one comma inside the records array; n = 0 gives an empty array.
            json.append(i > 1 ? "," : "").append("{\"userid\": \"u1\", \"fileid\": \"").append(i).append("\", \"title\": \"第")
                    .append(i).append("场\", \"types\": \"0\", \"userinfo\": {\"nickname\": \"一二三四五六七八九十壹贰\"}}");
        }
        File file = File.createTempFile("records", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), json.append("]}").toString().getBytes(StandardCharsets.UTF_8));
        return file.getPath();
    }

    /** Runs the main looper until done holds, ten seconds at most. */
    public static void idleUntil(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        // done is checked before any idling, so a condition that already holds returns without
        // running the looper. Each round checks the deadline, runs the main looper's queued tasks,
        // and then sleeps 5ms so background threads can post.
        while (!done.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    /** Makes a call of net/OK and gives what it reported: the response, or "error code msg". */
    public static Object call(Consumer<MyCallBack> call) throws Exception {
        // A one-slot array, because the anonymous callback can only write through an effectively
        // final reference. A null response never counts as reported, so that wait times out.
        final Object[] result = new Object[1];
        call.accept(new MyCallBack() {
            @Override
            public void onResponse(Object response) {
                result[0] = response;
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                result[0] = "error " + errorCode + " " + errorMsg;
            }
        });
        idleUntil(() -> result[0] != null);
        return result[0];
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T find(View root, Predicate<View> wanted) {
        // Searches preorder and depth first: the root is tested first, then its children in index
        // order, and the first match is returned. The unchecked cast fails only where the caller
        // uses the result as the wrong type.
        if (wanted.test(root)) {
            return (T) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), wanted);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The shown TextView under root with that text, or null. */
    public static TextView findText(View root, String text) {
        return find(root, v -> v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString()));
    }
}
