/*
 * Records a login event and a pay event carrying "6", uploads the log, polls until the server has
 * received the write request, then checks that the decoded body holds each entry in its
 * "NAME+value+" shape.
 */
package com.evvavio.sdk.utils;

import static org.junit.Assert.assertTrue;

import com.evvavio.sdk.SdkTestBase;

import java.net.URLDecoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WriterLogUpTest extends SdkTestBase {

    @Test
    public void recordedEventsAreUploadedToTheSdkServer() throws Exception {
        server.answer("api/writeLog.html", "{\"state\":1}");
        WriterLogUp.getInstance().recordData(WriterLogUp.LOGIN);
        WriterLogUp.getInstance().recordData(WriterLogUp.PAY, "6");
        WriterLogUp.getInstance().uploadLog("");
        await(() -> server.hit("api/writeLog.html") != null);
        // The body arrives URL-encoded, so it is decoded as UTF-8 before the text match.
        String log = URLDecoder.decode(server.hit("api/writeLog.html").body, "UTF-8");
        assertTrue(log, log.contains("LOGIN+") && log.contains("PAY+6+"));
    }
}
