package com.jy.xx1game;

import com.yh.yhty.StandIn;

import org.junit.After;
import org.junit.Before;

/** The game's tests: the SDK server and the game server are a StandIn on 127.0.0.1. */
public abstract class GameTestBase {
    protected StandIn server;

    @Before
    public void servers() throws Exception {
        server = new StandIn();
        StandIn.setting("YH_SDK_SERVER", server.url());
        StandIn.setting("YH_LOGIN_CHECK_URL", server.url() + "game");
    }

    @After
    public void closeServers() {
        server.close();
    }
}
