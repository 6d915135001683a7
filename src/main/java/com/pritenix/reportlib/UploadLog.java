/*
 * Uploads report data as a multipart POST to the shared serverUrl on a background thread, then
 * tells the caller how it went. ParamBuilder supplies two maps, text fields and file paths, that
 * become the form parts. The response body is read whole and counts as success only when it trims
 * to "1" and no exception was raised. Both callbacks run on the upload thread created by start.
 */
package com.pritenix.reportlib;

import android.util.Log;

import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.HashMap;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

public class UploadLog {
    private Thread uploadThread;
    private ParamBuilder _param;
    private UploadResult _resultCallback;
    final String TAG = this.getClass().getName();
    /**
     * Static, so setServerUrl retargets every instance; post reads it when it runs, not when the
     * object is built.
     */
    public static String serverUrl = "http://reports.example/qdcrash/report.php";

    public UploadLog(ParamBuilder p, UploadResult r) {
        this._param = p;
        this._resultCallback = r;
    }

    public static void fwindlog(String str) {
        Log.e("fwindlog", str);
    }

    public static String getServerUrl() {
        return serverUrl;
    }

    private void post() {
        String result = "";
        boolean success = false;
        DefaultHttpClient client = new DefaultHttpClient();
        try {
            // This boundary string has to match the one in the Content-Type header set below, or
            // the server cannot split the parts.
            MultipartEntity mpEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE, "----------ThIs_Is_tHe_bouNdaRY_$", Charset.defaultCharset());

            HashMap<String, String> s = this._param.getParamString();
            for (String k : s.keySet()) {
                // Text parts are encoded as UTF-8, while the entity itself was built with the
                // platform default charset.
                mpEntity.addPart(k, new StringBody(s.get(k), Charset.forName("UTF-8")));
            }
            HashMap<String, String> f = this._param.getParamFile();
            for (String k : f.keySet()) {
                String p = f.get(k);
                // Each value is a file path whose contents are read when the request body is
                // written.
                mpEntity.addPart(k, new FileBody(new File(p)));
            }

            fwindlog(serverUrl);

            HttpPost post = new HttpPost(serverUrl);
            post.setEntity(mpEntity);
            post.addHeader("Content-Type", "multipart/form-data; boundary=----------ThIs_Is_tHe_bouNdaRY_$");

            HttpResponse response = client.execute(post);
            InputStream is = response.getEntity().getContent();

            BufferedReader buffer = new BufferedReader(
                    new InputStreamReader(is));
            StringBuffer strbuffer = new StringBuffer();
            String line = "";
            while ((line = buffer.readLine()) != null) {
                strbuffer.append(line);
            }
            result = strbuffer.toString();
            fwindlog("upload result:" + result);
            success = true;
        } catch (Exception e) {
            result = e.toString();
        } finally {
            // Runs on success and on any exception, releasing the client's connections before
            // either callback fires.
            client.getConnectionManager().shutdown();
        }
        // the server answers "1" when the upload was accepted
        if (!result.trim().equals("1") || !success) {
            // After an exception result holds the exception text, so onError receives that;
            // otherwise it receives the unexpected body.
            _resultCallback.onError(result);
        } else {
            _resultCallback.onFinish("");
        }
    }

    public static void setServerUrl(String serverUrl) {
        UploadLog.serverUrl = serverUrl;
    }

    public void start() {
        uploadThread = new Thread(new Runnable() {

            @Override
            public void run() {
                post();

            }
        });
        // Each start creates a new thread, so calling it twice sends two uploads and keeps a
        // reference only to the second.
        uploadThread.start();

    }

    public void stop() {
        // Interrupts only the most recent thread; post does not check the interrupt flag.
        if (uploadThread != null) uploadThread.interrupt();
    }

    public interface UploadResult {
        public void onFinish(String s);

        public void onError(String errmsg);
    }
}
