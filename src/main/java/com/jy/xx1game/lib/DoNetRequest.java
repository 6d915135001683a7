package com.jy.xx1game.lib;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

/**
 * The game's one Volley queue. Responses are delivered on the main thread.
 */
public class DoNetRequest {
    private static final String TAG = "DoNetRequest";
    private static RequestQueue mHttpQueue = null;

    // The queue is made once per process, with the application context, so a recreated activity
    // reuses it.
    public static void init(Context context) {
        if (mHttpQueue == null) {
            mHttpQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
    }

    public static RequestQueue GetmHttpQueue() {
        return mHttpQueue;
    }

    /** Sends a GET to the url; the answer or the error is logged. */
    public static void DoGetRequest(final String url) {
        Log.d(TAG, "DoGetRequest url = " + url);
        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d(TAG, "DoGetRequest " + url + " answered: " + response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, "DoGetRequest " + url + " failed: " + error);
            }
        });
        mHttpQueue.add(request);
    }
}
