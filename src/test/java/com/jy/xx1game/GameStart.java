/*
 * Boots whichever activity the manifest names as launcher, puts a channel user in place, calls
 * OpenLogin and waits until a login result has been sent to the script. It then prints every
 * message sent to the script and every request the server received, and passes only if the game
 * server was asked to check the token.
 */
package com.jy.xx1game;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import com.quicksdk.User;
import com.quicksdk.entity.UserInfo;
import com.yh.yhty.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start: the manifest's launcher activity under Robolectric, with the engine and
 * channel stand-ins and stand-in SDK and game servers on 127.0.0.1. Prints what the game shows and
 * sends; the engine's part is one call, OpenLogin.
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart extends GameTestBase {

    @Test
    public void start() throws Exception {
        // Canned answers: the SDK token call returns token "tk" and suid "10001", and the game's
        // token check reports valid.
        server.answer("user/getToken.html", "{\"state\":1,\"data\":{\"token\":\"tk\",\"suid\":\"10001\"}}")
                .answer("game/check_token", "{\"valid\":\"true\"}");
        UserInfo player = new UserInfo();
        player.setUID("player1");
        player.setToken("channel-token");
        // The channel user is in place before launch and before OpenLogin is called.
        User.getInstance().setLoginUser(player);

        Context app = RuntimeEnvironment.getApplication();
        // The activity class is read from the manifest's launch intent, so the test follows
        // whatever the manifest names.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity game = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        System.out.println("== Started " + game.getClass().getName() + " in " + app.getClass().getName()
                + ", showing " + ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0).getClass().getName());

        System.out.println("== The engine calls OpenLogin()");
        ((X3DGameActivity) game).OpenLogin();
        // The login result reaches the script only after the server round trips, so the test polls
        // the script log.
        await(() -> sent().stream().anyMatch(m -> m.contains("OnLoginResult")));

        for (String message : sent()) System.out.println("Sent to the game: " + message);
        for (StandIn.Hit hit : server.hits) System.out.println("Server got: " + hit.method + " " + hit.path
                + (hit.query == null ? "" : "?" + hit.query));
        assertTrue(server.hit("game/check_token") != null);
    }
}
