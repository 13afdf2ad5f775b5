/*
 * Sends one HTTP request per instance with OkHttp on a new background thread and keeps the
 * response body or error text for later reading. Send builds the payload from the optional map,
 * either as a percent-encoded form string or as JSON through Gson, adds it to the URL as a query
 * for GET, and hands off to DoSend. DoSend builds a GET or POST request and runs it synchronously
 * on its thread. It stores the body in _text or the exception text in _error, logs them, and posts
 * callback to the handler from MainApplication.getHandler.
 */
package com.obtafen.base.common;

import android.net.Uri;
import android.util.ArrayMap;
import android.util.Log;

import com.google.gson.Gson;
import com.obtafen.base.MainApplication;

import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class WebUtil {

    /**
     * Shared by all instances, so every request goes through one client and its connection pool.
     */
    private static OkHttpClient client = new OkHttpClient();
    private static Gson gson = new Gson();

    public WebUtil(String url) { _url = url; }

    public WebUtil(String url, ArrayMap<String, Object> form) {
        _url = url;
        _form = form;
    }

    private ArrayMap<String, Object> _form = null;
    private String _url = null;
    private String _error = null;
    private String _text = null;

    /**
     * A random 32-hex-character id per instance, used in LogTag to tell this request's log lines
     * apart.
     */
    private String guid = UUID.randomUUID().toString().replace("-", "");

    public boolean logSend = true;
    public boolean logError = true;
    public boolean logText = true;

    /**
     * Read on the worker thread after the request ends, whether it succeeded or failed, so it must
     * be set before Send.
     */
    public Runnable callback;

    private String LogTag() { return "WebUtil : " + guid + " ->"; }

    /**
     * Stays null unless a request throws; it is written on the worker thread, so read it from
     * callback rather than right after Send.
     */
    public String Error() { return _error; }
    private void LogError() { if (logError && _error != null) Log.v("WWW", LogTag() + " error -> " + Error()); }

    public String Text() { return _text; }
    private void LogText() { if (logText && _text != null) Log.v("WWW", LogTag() + " text -> " + Text()); }

    public void Send() {
        Send(null);
    }

    public void Send(String method) {
        Send(method, null);
    }

    public void Send(String method, String format) {

        // A null method means GET, and a null format becomes the empty string, which matches no
        // case below and so leaves data null.
        if (method == null) method = "get";
        if (format == null) format = "";

        String url = _url;
        String data = null;

        switch (format) {

            // This case needs _form to be non-null; an empty map leaves data null. Example: {a=1,
            // b="x y"} becomes "a=1&b=x%20y".
            case "form":

                // Pairs are joined with & in map order; keys and values go in as their string
                // forms, percent-encoded.
                for (int i = 0; i < _form.size(); i++) {
                    String key = _form.keyAt(i);
                    if (i == 0) data = Uri.encode(key) + "=" + Uri.encode("" + _form.get(key));
                    else data += "&" + Uri.encode(key) + "=" + Uri.encode("" + _form.get(key));
                }
                break;

            // Gson writes the map as a JSON object; a null _form gives the text "null".
            case "json": data = gson.toJson(_form); break;

        }

        switch (method) {
            // Only GET moves data into the query string; for POST, data stays as the body.
            case "get": if (data != null) url += "?" + data; break;
        }

        if (logSend) Log.v("WWW", LogTag() + " " + url + " <" + method + "> " + data);

        DoSend(url, method, format, data);

    }

    public void DoSend(String url, String method, String format, String data) {

        // Each call starts its own thread and returns at once; nothing here waits for the request
        // to finish.
        new Thread(new Runnable() {

            @Override
            public void run() {

                Request request = null;

                switch (method) {

                    // GET ignores format and data, because Send has already placed any query on
                    // url.
                    case "get": request = new Request.Builder().url(url).build(); break;

                    case "post":

                        // A format that matches neither case leaves mediaType null for
                        // RequestBody.create, so the body goes out without a content type.
                        MediaType mediaType = null;

                        switch (format) {
                            case "form": mediaType = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"); break;
                            case "json": mediaType = MediaType.parse("application/json; charset=utf-8"); break;
                        }

                        // No data sends an empty body.
                        RequestBody body = RequestBody.create(mediaType, data != null ? data : "");
                        request = new Request.Builder().post(body).url(url).build();
                        break;

                }

                // execute blocks this worker thread until the response arrives, the body is read
                // fully into _text, and try-with-resources closes the response. A non-2xx status
                // still lands in _text, since only exceptions set _error.
                try (Response response = client.newCall(request).execute()) { _text = response.body().string(); }

                catch (Exception e) { _error = "" + e; }

                LogError();
                LogText();

                // Posting hands the callback from the worker thread to the handler's thread.
                if (callback != null) MainApplication.getHandler().post(callback);

            }

        }).start();

    }

}
