/*
 * Robolectric tests that start the crash reporter's application against a local StandIn server and
 * check what it uploads and when it asks the process to exit. Each test first calls start, which
 * points the CrashServerUrl setting at the server, re-runs onCreate and waits until the init
 * upload is logged under tag fwindlog. It then drives CrashReporter uploads and reads the
 * multipart bodies the server received through body and field. A class-wide SecurityManager
 * records and refuses every System.exit, so each test can assert whether an exit status was asked
 * for. The static helpers here are also used by CrashReporterStart.
 */
package com.melrenor.qdcrashreport;

import static org.junit.Assert.*;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Process;

import com.pritenix.crashreport.CrashHandler;
import com.pritenix.crashreport.CrashReporter;
import com.yh.yhty.StandIn;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.security.Permission;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
@Config(application = QDCrashApplication.class)
public class QDCrashApplicationTest {
    /**
     * A CopyOnWriteArrayList, because checkExit may add to it from threads other than the test
     * thread, which polls it through await.
     */
    static final List<Integer> exits = new CopyOnWriteArrayList<>();
    static SecurityManager oldSm;
    /**
     * The Java crash test relies on the started application handling uncaught exceptions, so the
     * earlier default handler is saved here and put back in restore.
     */
    static Thread.UncaughtExceptionHandler oldHandler;
    /**
     * A fresh server for each test, made in setUp and stopped in tearDown.
     */
    StandIn server;

    // Robolectric's own start of the application skips init (each test starts it with CrashServerUrl set);
    // the reporter ends the process after a crash upload: every exit it asks for is recorded and refused.
    @BeforeClass
    public static void beforeClass() throws Exception {
        set(QDCrashApplication.class, "isInit", true);
        oldHandler = Thread.getDefaultUncaughtExceptionHandler();
        oldSm = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override public void checkPermission(Permission p) {}
            @Override public void checkPermission(Permission p, Object c) {}
            // Throwing keeps the JVM alive; the SecurityException surfaces in whichever thread
            // called exit.
            @Override public void checkExit(int status) {
                exits.add(status);
                throw new SecurityException("exit " + status);
            }
        });
    }

    @AfterClass
    public static void restore() {
        System.setSecurityManager(oldSm);
        Thread.setDefaultUncaughtExceptionHandler(oldHandler);
    }

    @Before
    public void setUp() throws Exception {
        // exits is static, so without this clear an exit from an earlier test would satisfy a
        // later test's checks.
        exits.clear();
        // Paths init and other answer "1"; any other path gets 404.
        server = new StandIn().answer("init", "1").answer("other", "1");
    }

    @After
    public void tearDown() {
        server.close();
    }

    /** Starts the application (again: isInit survives in the sandbox) with CrashServerUrl at url; waits for its init report. */
    static void start(String url) throws Exception {
        // The meta-data has to change before onCreate reads it, so this comes before the call at
        // 115.
        StandIn.setting("CrashServerUrl", url);
        set(QDCrashApplication.class, "isInit", false);
        RuntimeEnvironment.getApplication().onCreate();
        await(() -> logged("上报成功"));
        // Later logged checks then see only messages written after start, so a second success line
        // cannot be confused with the init one.
        ShadowLog.clear();
    }

    /**
     * Sets static fields only (the target object is null); getDeclaredField finds only fields
     * declared in c itself, not inherited ones.
     */
    static void set(Class<?> c, String name, Object v) throws Exception {
        java.lang.reflect.Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, v);
    }

    /**
     * Polls up to 200 times at 50 ms, about 10 s in all, then asserts once more. Unlike
     * StandIn.await, it never runs the main looper.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) Thread.sleep(50);
        assertTrue(done.getAsBoolean());
    }

    /**
     * Exact match on the whole message, so the failure check at 228 must include the server's
     * answer "0".
     */
    static boolean logged(String msg) {
        return ShadowLog.getLogsForTag("fwindlog").stream().anyMatch(l -> l.msg.equals(msg));
    }

    /** The body of the first upload holding the given part, after waiting for it. */
    String body(String part) throws InterruptedException {
        // hits are in arrival order, so the first matching upload is returned.
        await(() -> server.hits.stream().anyMatch(h -> h.body.contains(part)));
        return server.hits.stream().filter(h -> h.body.contains(part)).findFirst().get().body;
    }

    /**
     * Example: field("type", "0") gives name="type" CRLF CRLF 0 CRLF. The trailing CRLF keeps a
     * value of "1" from matching "10".
     */
    static String field(String name, String value) {
        return "name=\"" + name + "\"\r\n\r\n" + value + "\r\n";
    }

    static void clientLog() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir(null);
        // The Java and native crash tests expect this file's name and contents in their uploads.
        Files.writeString(new File(dir, "client.log").toPath(), "game log line");
    }

    @Test
    public void startSendsInitReport() throws Exception {
        start(server.url() + "init");
        String b = body(field("type", "0"));
        assertTrue(b.contains(field("pkgName", "com.yh.yhty")));
        // No filename= means the init report carries no file parts.
        assertFalse(b.contains("filename="));
    }

    @Test
    public void startWithoutMetaDataKeepsReporterServer() throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        ApplicationInfo info = shadowOf(c.getPackageManager()).getInternalMutablePackageInfo(c.getPackageName()).applicationInfo;
        Bundle meta = info.metaData;
        info.metaData = null;
        try {
            // With metaData null the URL comes only from setServerUrl, which this test shows the
            // reporter keeps.
            QDCrashReport.setServerUrl(server.url() + "init");
            set(QDCrashApplication.class, "isInit", false);
            RuntimeEnvironment.getApplication().onCreate();
            assertTrue(body(field("type", "0")).contains(field("pkgName", "com.yh.yhty")));
        } finally {
            // Restored so nothing after this test body sees null meta-data.
            info.metaData = meta;
        }
    }

    @Test
    public void crashUploadExitsEvenWhenAnotherUploadFinishesFirst() throws Exception {
        start(server.url() + "init");
        set(CrashHandler.class, "isRunCrash", true); // the refused exit's exception is no new crash
        // Backlog 1 on loopback. Holding the accepted socket without answering keeps the crash
        // upload pending.
        try (ServerSocket slow = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            QDCrashReport.setServerUrl("http://127.0.0.1:" + slow.getLocalPort() + "/");
            CrashReporter.upload(CrashReporter.UPLOAD_TYPE_CRASH);
            try (Socket held = slow.accept()) {
                QDCrashReport.setServerUrl(server.url() + "init");
                CrashReporter.upload(CrashReporter.UPLOAD_TYPE_INIT);
                await(() -> logged("上报成功"));
                // The init upload finished while the crash upload was still pending, and no exit
                // was asked for.
                assertTrue(exits.isEmpty());
            }
        }
        // Closing the held socket ends the crash upload, and only then is exit(1) expected.
        await(() -> exits.contains(1));
    }

    @Test
    public void javaCrashUploadsLogsThenExits() throws Exception {
        clientLog();
        start(server.url() + "init");
        set(CrashHandler.class, "isRunCrash", false);
        // An uncaught exception on a new thread.
        Thread t = new Thread(() -> { throw new IllegalStateException("boom"); });
        t.start();
        String b = body(field("type", "1"));
        assertTrue(b.contains(field("problemMsg", "javaCrash")));
        assertTrue(b.contains("name=\"crash.log\""));
        assertTrue(b.contains("IllegalStateException: boom"));
        assertTrue(b.contains("name=\"logcat.log\""));
        assertTrue(b.contains("name=\"client.log\"") && b.contains("game log line"));
        await(() -> exits.contains(1));
        // Besides exit(1), the reporter killed its own pid, as recorded by ShadowProcess.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        t.interrupt(); // the handler's own 10 s wait, which ends in exit too
        t.join(5000);
    }

    @Test
    public void uploadSendsTypeAndMessage() throws Exception {
        start(server.url() + "init");
        QDCrashReport.setServerUrl(server.url() + "other");
        CrashReporter.upload(CrashReporter.UPLOAD_TYPE_OTHER, "hello");
        // UPLOAD_TYPE_OTHER is sent as type 2, with the message as problemMsg.
        String b = body(field("type", "2"));
        assertTrue(b.contains(field("problemMsg", "hello")));
        assertTrue(b.contains("name=\"logcat.log\"") && b.contains("name=\"crash.log\""));
        await(() -> logged("上报成功"));
        // Unlike crash uploads, this upload asks for no exit.
        assertTrue(exits.isEmpty());
    }

    @Test
    public void answerOtherThanOneIsError() throws Exception {
        start(server.url() + "init");
        // answers is a map, so this replaces the "1" set in setUp.
        server.answer("other", "0");
        QDCrashReport.setServerUrl(server.url() + "other");
        CrashReporter.upload(CrashReporter.UPLOAD_TYPE_OTHER, "hello");
        await(() -> logged("上报失败 0"));
    }

    @Test
    public void uploadNativeCrashSendsClientLogThenExits() throws Exception {
        clientLog();
        set(CrashHandler.class, "isRunCrash", true); // the refused exit's exception is no new crash
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        QDCrashReport.setServerUrl(server.url() + "other");
        CrashReporter.uploadNativeCrash(CrashReporter.UPLOAD_TYPE_CRASH, "nativeCrash", a);
        String b = body(field("problemMsg", "nativeCrash"));
        assertTrue(b.contains("name=\"client.log\"") && b.contains("game log line"));
        await(() -> exits.contains(1));
        assertTrue(a.isFinishing());
    }
}
