package com.melrenor.qdcrashreport;

import com.yh.yhty.StandIn;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/** Starts the crash reporter's application against a stand-in crash server and shows the init report. */
@RunWith(RobolectricTestRunner.class)
@Config(application = QDCrashApplication.class)
public class CrashReporterStart {
    @BeforeClass
    public static void beforeClass() throws Exception {
        QDCrashApplicationTest.set(QDCrashApplication.class, "isInit", true); // started below, with the setting
    }

    @Test
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        try (StandIn server = new StandIn().answer("crash", "1")) {
            QDCrashApplicationTest.start(server.url() + "crash");
            for (StandIn.Hit h : server.hits) {
                System.out.println("server received " + h.method + " " + h.path + ":\n" + h.body);
            }
        }
    }
}
