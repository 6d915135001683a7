/*
 * Records each call as its method name, adding the data for loginCustom, so tests can compare the
 * order of the calls.
 */
package com.evvavio.sdk.plugin;

import android.app.Activity;

import com.evvavio.sdk.IUser;
import com.evvavio.sdk.UserExtraData;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A user plugin for tests: supports every method and records the calls it gets. */
public class RecordingUser implements IUser {
    /**
     * Static, so a test can read it without a reference to the instance the SDK builds.
     */
    static final List<String> calls = new CopyOnWriteArrayList<>();

    public RecordingUser(Activity activity) {
        // Each construction clears the record, so a test sees only the calls made to the newest
        // instance.
        calls.clear();
    }

    public void login() { calls.add("login"); }
    public void loginCustom(String data) { calls.add("loginCustom " + data); }
    public void switchLogin() { calls.add("switchLogin"); }
    public void showAccountCenter() { calls.add("showAccountCenter"); }
    public void logout() { calls.add("logout"); }
    public void exitGameOnExit() { calls.add("exitGameOnExit"); }
    public void submitExtraData(UserExtraData data) { calls.add("submitExtraData"); }
    public void exit() { calls.add("exit"); }
    /**
     * Claiming every method keeps callers off the paths they take when a method is unsupported.
     */
    public boolean isSupportMethod(String method) { return true; }
}
