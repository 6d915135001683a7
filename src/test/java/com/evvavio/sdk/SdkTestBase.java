package com.evvavio.sdk;

import android.app.Activity;

import com.yh.yhty.StandIn;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

/** The SDK started on an activity, its listener's calls recorded, the SDK server a StandIn. */
public abstract class SdkTestBase {
    protected StandIn server;
    protected Activity activity;
    /** "method[args]" of each listener call. */
    protected final List<String> calls = new CopyOnWriteArrayList<>();
    /** The first argument of the last call of each listener method. */
    protected final Map<String, Object> last = new ConcurrentHashMap<>();

    @Before
    public void startSdk() throws Exception {
        server = new StandIn();
        StandIn.setting("YH_SDK_SERVER", server.url());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        YHSDK.getInstance().setSDKListener((IYHActivitySDKListener) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] {IYHActivitySDKListener.class}, (p, m, a) -> {
                    calls.add(m.getName() + (a == null ? "" : Arrays.toString(a)));
                    if (a != null) last.put(m.getName(), a[0]);
                    return null;
                }));
        YHSDK.getInstance().init(activity);
    }

    @After
    public void stopServer() {
        server.close();
    }

    /** Runs the main looper until done, for at most 5 seconds. */
    protected static void await(BooleanSupplier done) throws InterruptedException {
        StandIn.await(5000, done);
    }
}
