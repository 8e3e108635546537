// Replacement for Volley's RequestQueue: add() runs a request off the main thread over
// HttpURLConnection, retrying timeouts as its policy allows, and delivers the answer or the error on
// the main looper unless it was cancelled. mCurrentRequests holds the requests in flight.
package com.android.volley;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestQueue {
    private static final String[] METHODS = {"GET", "POST", "PUT", "DELETE"};
    private static final ExecutorService NETWORK = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "volley-network");
        thread.setDaemon(true);
        return thread;
    });

    public final HashSet mCurrentRequests = new HashSet();
    private final Handler main = new Handler(Looper.getMainLooper());

    public Request add(Request request) {
        synchronized (mCurrentRequests) {
            mCurrentRequests.add(request);
        }
        // Unlike Volley, which checks its cache first and uses a fixed number of dispatcher
        // threads, every request goes straight to its own pooled thread. It is also sent even when
        // it was cancelled beforehand.
        NETWORK.execute(() -> run(request));
        return request;
    }

    private void run(Request request) {
        Object result;
        VolleyError failure = null;
        try {
            result = request.parseNetworkResponse(perform(request));
        } catch (VolleyError error) {
            result = null;
            failure = error;
        }
        synchronized (mCurrentRequests) {
            mCurrentRequests.remove(request);
        }
        Object answer = result;
        VolleyError error = failure;
        main.post(() -> {
            if (request.isCanceled()) {
                return;
            }
            if (error != null) {
                request.deliverError(error);
            } else {
                request.deliverResponse(answer);
            }
        });
    }

    private static NetworkResponse perform(Request request) throws VolleyError {
        while (true) {
            try {
                NetworkResponse response = send(request);
                // Every status outside 200 to 299 becomes a ServerError with no retry. Volley
                // reports 401 and 403 as AuthFailureError, which it may retry, and other 4xx
                // statuses as ClientError.
                if (response.statusCode < 200 || response.statusCode > 299) {
                    throw new ServerError(response);
                }
                return response;
            } catch (SocketTimeoutException e) {
                request.getRetryPolicy().retry(new TimeoutError(e));
            } catch (IOException e) {
                throw new NoConnectionError(e);
            }
        }
    }

    private static NetworkResponse send(Request request) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
        try {
            int timeout = request.getRetryPolicy().getCurrentTimeout();
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            connection.setRequestMethod(METHODS[request.method]);
            for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            byte[] body = request.getBody();
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", request.getBodyContentType());
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            int status = connection.getResponseCode();
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            if (in != null) {
                try (InputStream stream = in) {
                    stream.transferTo(data);
                }
            }
            Map<String, String> headers = new HashMap<>();
            for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                if (header.getKey() != null && !header.getValue().isEmpty()) {
                    headers.put(header.getKey(), header.getValue().get(0));
                }
            }
            return new NetworkResponse(status, data.toByteArray(), headers);
        } finally {
            connection.disconnect();
        }
    }
}
