package com.jy.xx1game;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.yh.yhty.StandIn;

import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLog;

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

    /** What the game script was sent, as the engine stand-in logged it. */
    static List<String> sent() {
        return ShadowLog.getLogsForTag("Unity").stream().map(l -> l.msg).collect(Collectors.toList());
    }

    /** Runs the main looper until done, for at most 10 seconds. */
    static void await(BooleanSupplier done) throws InterruptedException {
        StandIn.await(10000, done);
    }

    /** A media store that takes no image data, so saving a picture to the gallery fails. */
    public static void refuseMediaStore() {
        ShadowContentResolver.registerProviderInternal("media", new ContentProvider() {
            @Override public boolean onCreate() { return true; }
            @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
            @Override public String getType(Uri u) { return null; }
            @Override public Uri insert(Uri u, ContentValues v) { return u; }
            @Override public int delete(Uri u, String s, String[] a) { return 0; }
            @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
        });
    }
}
