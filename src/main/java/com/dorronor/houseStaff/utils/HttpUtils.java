/*
 * postUrl calls onBeforeAnimate and builds the full address on the caller's thread, then starts a
 * new thread for each request that runs post. The shared main-Looper handler hands the body or the
 * failure back to the callback. post opens the connection, sets headers, writes the body, checks
 * the status and reads the whole reply as UTF-8.
 */
package com.dorronor.houseStaff.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dorronor.houseStaff.api.Api;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Posts JSON to the backend off the main thread and answers on the main thread.
 */
public class HttpUtils {
    /**
     * A single handler bound to the main Looper serves every request, so callbacks run on the UI
     * thread whichever thread called postUrl.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * onBeforeAnimate runs at once; then onSuccess(path, body) or, on any failure, onErrorAnimate.
     * The token and the push registration id go along as headers; a null or empty json sends no
     * body.
     */
    public static void postUrl(Context context, final String path, final String json, final OnRequestSuccessCallback callback) {
        callback.onBeforeAnimate();
        // No separator is added, so the base address and the path are joined exactly as they are.
        final String url = Api.baseUrl() + path;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final String body = post(url, json);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The callback gets the path, not the full address; screens compare
                            // their paths against it.
                            callback.onSuccess(path, body);
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onErrorAnimate();
                        }
                    });
                }
            }
        }).start();
    }

    private static String post(String url, String json) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        // Connecting and each read wait get 10 s each. A timeout raises SocketTimeoutException, an
        // IOException, which leads to onErrorAnimate.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        // A null token is sent as an empty header rather than left out; the registration id below
        // is handled the same way.
        connection.setRequestProperty("token", Api.TOKEN == null ? "" : Api.TOKEN);
        connection.setRequestProperty("registrationid", Api.REGISTRATION_ID == null ? "" : Api.REGISTRATION_ID);
        // A body is written only when there is JSON. setDoOutput has to be set before
        // getOutputStream.
        if (!TextUtils.isEmpty(json)) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream out = connection.getOutputStream();
            out.write(json.getBytes("UTF-8"));
            out.close();
        }
        // Any status other than 200, even 204, counts as a failure. getResponseCode is also the
        // call that completes the request.
        if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
            throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
        }
        InputStream in = connection.getInputStream();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // read returns -1 at the end of the stream, which ends the loop.
        for (int n; (n = in.read(buffer)) > 0; ) {
            body.write(buffer, 0, n);
        }
        in.close();
        // The bytes are collected first and decoded once, so a multibyte character split across
        // two reads stays whole.
        return body.toString("UTF-8");
    }
}
