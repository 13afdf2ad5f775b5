/*
 * Sends requests to a local HttpServer that records the method, URI, Content-Type and body of each
 * one and answers ok. The test checks how WebUtil encodes a form for GET, for a form POST and for
 * a JSON POST, and what an empty POST sends. Once the server has stopped, a request ends with
 * Error set and no Text. The send helper waits for the callback and checks that it ran on the main
 * looper's thread.
 */
package com.obtafen.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.os.Looper;
import android.util.ArrayMap;

import com.obtafen.base.common.WebUtil;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

/** Job 15: web requests, answered on the main thread with Text or Error. */
@RunWith(RobolectricTestRunner.class)
public class WebUtilTest {
    @Test
    public void getPostFormAndJsonThenAnError() throws Exception {
        List<String> seen = new ArrayList<>();
        // Port 0 takes a free port, which is read back into url.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            seen.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + exchange.getRequestHeaders().getFirst("Content-Type")
                    + " " + new String(exchange.getRequestBody().readAllBytes(), "UTF-8"));
            // The length of 2 matches the two bytes of ok.
            exchange.sendResponseHeaders(200, 2);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write("ok".getBytes());
            }
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/score";
        ArrayMap<String, Object> form = new ArrayMap<>();
        form.put("a", 1);
        form.put("b", "x y&z");
        try {
            assertEquals("ok", send(new WebUtil(url, form), "get", "form").Text());
            // A GET puts the form in the query and sends no Content-Type, so the header shows null
            // and the body is empty.
            assertEquals("GET /score?a=1&b=x%20y%26z null ", seen.get(0));
            send(new WebUtil(url, form), "post", "form");
            assertEquals("POST /score application/x-www-form-urlencoded; charset=utf-8 a=1&b=x%20y%26z", seen.get(1));
            send(new WebUtil(url, form), "post", "json");
            assertEquals("POST /score application/json; charset=utf-8 {\"a\":1,\"b\":\"x y\\u0026z\"}", seen.get(2));
            send(new WebUtil(url), "post", null);
            assertEquals("POST /score null ", seen.get(3));
        } finally {
            server.stop(0);
        }
        // The server is already stopped, so the connection fails.
        WebUtil failed = send(new WebUtil(url), null, null);
        assertNotNull(failed.Error());
        assertNull(failed.Text());
    }

    /**
     * Sets a callback that records its thread, sends the request and waits until the callback has
     * run, then returns the same WebUtil so callers can read Text or Error; the one-slot array
     * lets the lambda store the thread.
     */
    static WebUtil send(WebUtil web, String method, String format) {
        Thread[] callbackThread = new Thread[1];
        web.callback = () -> callbackThread[0] = Thread.currentThread();
        web.Send(method, format);
        new Host().await(() -> callbackThread[0] != null);
        assertEquals(Looper.getMainLooper().getThread(), callbackThread[0]);
        return web;
    }
}
