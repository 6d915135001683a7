package com.yh.yhty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.Permission;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Test support: a stand-in server on 127.0.0.1 (the SDK server, the game server, the crash
 * server), and the manifest settings that point the app at it.
 */
public class StandIn implements AutoCloseable {

    /** One request as the server saw it. */
    public static class Hit {
        public final String method, path, query, body;

        Hit(String method, String path, String query, String body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
        }
    }

    public final List<Hit> hits = new CopyOnWriteArrayList<>();
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    private final HttpServer server;

    public StandIn() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The base URL, ending in "/". */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** What the server answers for a path (without the leading "/"); others get 404. */
    public StandIn answer(String path, String body) {
        answers.put(path, body);
        return this;
    }

    /** The first request to a path (without the leading "/"), or null. */
    public Hit hit(String path) {
        for (Hit h : hits) {
            if (h.path.equals("/" + path)) return h;
        }
        return null;
    }

    private void handle(HttpExchange ex) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            in.transferTo(buf);
        }
        String path = ex.getRequestURI().getPath();
        hits.add(new Hit(ex.getRequestMethod(), path, ex.getRequestURI().getRawQuery(),
                buf.toString(StandardCharsets.UTF_8)));
        String body = answers.get(path.substring(1));
        byte[] out = (body == null ? "not found" : body).getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(body == null ? 404 : 200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }

    /** Runs r with System.exit refused: an exit it asks for throws SecurityException("exit " + status). */
    /** Runs r, which must ask for System.exit(0); the exit is refused. */
    public static void assertExits(Runnable r) {
        try {
            refusingExit(r);
            fail("no exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        }
    }

    /** Runs the main looper until done, for at most timeoutMs. */
    public static void await(long timeoutMs, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Clicks a button of the latest alert dialog and runs what the click posted. */
    public static void click(int which) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void refusingExit(Runnable r) {
        SecurityManager old = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override public void checkPermission(Permission p) { }
            @Override public void checkExit(int status) { throw new SecurityException("exit " + status); }
        });
        try {
            r.run();
        } finally {
            System.setSecurityManager(old);
        }
    }

    /** Changes a manifest meta-data setting before the code reads it. */
    public static void setting(String key, Object value) {
        Context c = RuntimeEnvironment.getApplication();
        Bundle meta = shadowOf(c.getPackageManager())
                .getInternalMutablePackageInfo(c.getPackageName()).applicationInfo.metaData;
        if (value == null) meta.remove(key);
        else if (value instanceof Boolean) meta.putBoolean(key, (Boolean) value);
        else meta.putString(key, value.toString());
    }
}
