package network;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * Volley request with an optional JSON body sent as UTF-8 bytes. The last constructor argument picks
 * the answer's shape: 1 parses a JSON object, 0 a JSON array. The three-argument form posts the body
 * to the new API's address creation endpoint.
 */
public final class ByteBodyRequest extends Request {
    public static final String NEW_EMAIL_URL = "https://api.internal.temp-mail.io/api/v3/email/new";

    public final Response.Listener listener;
    public final byte[] body;
    public final int kind;

    public ByteBodyRequest(int method, String url, JSONObject body, Response.Listener listener, Response.ErrorListener errorListener, int kind) {
        super(method, url, errorListener);
        this.listener = listener;
        this.body = body == null ? null : body.toString().getBytes(StandardCharsets.UTF_8);
        this.kind = kind;
    }

    public ByteBodyRequest(JSONObject body, Response.Listener listener, Response.ErrorListener errorListener) {
        this(1, NEW_EMAIL_URL, body, listener, errorListener, 1);
    }

    @Override
    public byte[] getBody() {
        return body;
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=utf-8";
    }

    @Override
    protected Object parseNetworkResponse(NetworkResponse response) throws ParseError {
        String json = new String(response.data, StandardCharsets.UTF_8);
        try {
            return kind == 0 ? new JSONArray(json) : new JSONObject(json);
        } catch (JSONException e) {
            throw new ParseError(e);
        }
    }

    @Override
    protected void deliverResponse(Object response) {
        listener.onResponse(response);
    }
}
