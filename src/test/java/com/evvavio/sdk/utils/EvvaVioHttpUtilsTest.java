/*
 * Checks the query and body that EvvaVioHttpUtils builds from a parameter map for each request
 * method, and how getState reads a JSON answer.
 */
package com.evvavio.sdk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.yh.yhty.StandIn;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EvvaVioHttpUtilsTest {
    /**
     * Every test sends its request to path r, which answers with the text "answer". The server is
     * closed after each test.
     */
    private final StandIn server = new StandIn().answer("r", "answer");

    /**
     * Declares Exception because the server field's initializer runs inside this constructor and
     * may throw.
     */
    public EvvaVioHttpUtilsTest() throws Exception {
    }

    @After
    public void stop() {
        server.close();
    }

    @Test
    public void getSendsItsParamsInTheQuery() {
        assertEquals("answer", EvvaVioHttpUtils.httpGet(server.url() + "r", Collections.singletonMap("a", "1 2")));
        // The space in "1 2" is form-encoded as a plus sign.
        assertEquals("a=1+2", server.hit("r").query);
    }

    @Test
    public void postSendsItsParamsInTheBody() {
        assertEquals("answer", EvvaVioHttpUtils.httpPost(server.url() + "r", Collections.singletonMap("b", "2")));
        assertEquals("POST", server.hit("r").method);
        // POST carries the same form encoding in the body instead of the query.
        assertEquals("b=2", server.hit("r").body);
    }

    @Test
    public void get2RSendsItsParamsInTheQuery() {
        // Like httpGet, httpGet2R sends its map as the query.
        assertEquals("answer", EvvaVioHttpUtils.httpGet2R(server.url() + "r", Collections.singletonMap("c", "3")));
        assertEquals("c=3", server.hit("r").query);
    }

    @Test
    public void stateOneIsSuccess() throws Exception {
        assertTrue(EvvaVioHttpUtils.getState("{\"state\":1,\"data\":{}}"));
        assertFalse(EvvaVioHttpUtils.getState("{\"state\":0}"));
        // Only state 1 counts as success. State 0 and a null answer both give false.
        assertFalse(EvvaVioHttpUtils.getState(null));
    }
}
