/*
 * Starts a loopback HTTP server before each test and checks how BaseCallBack turns its JSON
 * envelopes into callbacks. The path "/object" gets returnState "0" with an object as returnData.
 * Every other path gets state "4", message "gone" and null data. Requests run asynchronously
 * through OkHttpUtils, so each test collects what its callbacks report and waits with waitUntil,
 * which runs the main looper until that arrives.
 */
package com.privenix.core.base;

import com.privenix.hydra.AppTestBase;
import com.sun.net.httpserver.HttpServer;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class BaseCallBackTest extends AppTestBase {

    private HttpServer http;

    @Before
    public void serve() throws Exception {
        // Port 0 lets the system pick a free port, which url() reads back from the bound address.
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            byte[] body = ("/object".equals(path)
                    ? "{\"returnState\":\"0\",\"returnMsg\":\"ok\",\"returnData\":{\"name\":\"a\",\"list\":[1,2]}}"
                    : "{\"returnState\":\"4\",\"returnMsg\":\"gone\",\"returnData\":null}").getBytes(StandardCharsets.UTF_8);
            // "/missing" still sends the state-4 body, only with status 404.
            exchange.sendResponseHeaders("/missing".equals(path) ? 404 : 200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        http.start();
    }

    @After
    public void close() {
        // A delay of 0 stops the server at once without waiting for open exchanges.
        http.stop(0);
    }

    private String url(String path) {
        return "http://127.0.0.1:" + http.getAddress().getPort() + path;
    }

    /** An object payload reaches both onResponse forms and the nested callback as its JSON text; null stays null. */
    @Test
    public void objectPayloadIsKeptAsJsonTextForBothResponseForms() {
        final List<String> seen = new ArrayList<>();
        BaseCallBack.Callback callback = new BaseCallBack.Callback() {
            @Override
            public void onResponse(BaseBean response, int id) {
                seen.add("callback " + response.getReturnData());
            }

            @Override
            public void onError(Call call, Exception e) {
                seen.add("error");
            }
        };
        // Overriding the one-argument onResponse and also passing a nested callback lets one
        // request show both delivery paths.
        OkHttpUtils.get().url(url("/object")).build().execute(new BaseCallBack(null, callback) {
            @Override
            public void onResponse(BaseBean response) {
                seen.add("hook " + response.getReturnState() + " " + response.getReturnData());
            }
        });
        // The order is part of the check: the nested callback's entry lands at index 0 and the
        // overridden hook's at index 1.
        waitUntil(() -> seen.size() == 2);
        assertEquals("callback {\"name\":\"a\",\"list\":[1,2]}", seen.get(0));
        assertEquals("hook 0 {\"name\":\"a\",\"list\":[1,2]}", seen.get(1));

        // A one-element array is used because the anonymous class may only capture effectively
        // final locals, yet must hand the response back.
        final BaseBean[] nullData = new BaseBean[1];
        OkHttpUtils.get().url(url("/null")).build().execute(new BaseCallBack() {
            @Override
            public void onResponse(BaseBean response) {
                nullData[0] = response;
            }
        });
        waitUntil(() -> nullData[0] != null);
        assertEquals("gone", nullData[0].getReturnMsg());
        // The envelope's returnData is JSON null, and it reaches the bean as Java null, not as the
        // text "null".
        assertNull(nullData[0].getReturnData());
    }

    /** A status outside 2xx ends in the two-argument onError, not in onResponse. */
    @Test
    public void httpErrorReachesTwoArgumentOnError() {
        final List<String> seen = new ArrayList<>();
        OkHttpUtils.get().url(url("/missing")).build().execute(new BaseCallBack() {
            @Override
            public void onResponse(BaseBean response) {
                seen.add("response");
            }

            @Override
            public void onError(Call call, Exception e) {
                seen.add("error");
            }
        });
        waitUntil(() -> !seen.isEmpty());
        // Comparing the whole list also proves onResponse never ran alongside onError.
        assertEquals("[error]", seen.toString());
    }
}
