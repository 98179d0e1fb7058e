/*
 * Loads a list's records over HTTP on a new thread and reports the outcome to the callback on the
 * main thread. fetch builds the URL, reads the whole body and parses its records array. load turns
 * fetch's result into one of three callback outcomes: a failure, an empty list, or the records.
 */
package com.elrara.apps.emmenia.period.data;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.elrara.apps.emmenia.config.AppUrls;
import com.vanchu.libs.common.util.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * Fetches a list's records from the app's server (GET feed?list=ID, answering
 * {"records":[{"title":..,"summary":..}]}) on a worker thread and reports on the main thread.
 */
public class PeriodDataLoader {

    public static void load(Context context, final String listId, final PeriodDataCallback callback) {
        // The handler is built on the calling thread but bound to the main looper, so the callback
        // runs on the main thread whichever thread calls load.
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // This stays null when fetch throws, which is how the main-thread step tells a
                // failure apart from an empty answer.
                List<PeriodRecord> records = null;
                try {
                    records = fetch(listId);
                } catch (Exception e) {
                    Logger.debug("PeriodDataLoader", "load " + listId + " failed: " + e);
                }
                final List<PeriodRecord> result = records;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        // Null covers every failure, whether from the network, the HTTP status or
                        // the JSON. An empty list means the server answered but had no records.
                        if (result == null) {
                            callback.onError();
                        } else if (result.isEmpty()) {
                            callback.onNoData();
                        } else {
                            callback.onLoaded(result);
                        }
                    }
                });
            }
        }).start();
    }

    static List<PeriodRecord> fetch(String listId) throws Exception {
        // The list id is URL-encoded, so characters such as spaces or ampersands cannot break the
        // query.
        URL url = new URL(AppUrls.server() + "feed?list=" + URLEncoder.encode(listId, "UTF-8"));
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        // Connecting and reading each give up after 5 seconds. The resulting exception reaches
        // load's catch and is reported as an error.
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(5000);
        String body;
        try {
            // Any final status other than 200 fails the whole load.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            InputStream in = connection.getInputStream();
            // The \A delimiter matches only at the start of the input, so next() returns the whole
            // stream as one token. An empty body makes next() throw, which also counts as an
            // error.
            body = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        } finally {
            // This runs whether reading succeeded or threw, so the connection is released before
            // any parsing starts.
            connection.disconnect();
        }
        JSONArray array = new JSONObject(body).getJSONArray("records");
        List<PeriodRecord> records = new ArrayList<PeriodRecord>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject record = array.getJSONObject(i);
            // title is required, and one record without it fails the whole load. summary becomes
            // an empty string when it is absent.
            records.add(new PeriodRecord(record.getString("title"), record.optString("summary")));
        }
        return records;
    }
}
