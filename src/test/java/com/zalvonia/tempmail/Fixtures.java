package com.zalvonia.tempmail;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Shared test setup: the API stand-in, its mail delivery, the app's preferences, and waiting. */
final class Fixtures {
    private Fixtures() {
    }

    /**
     * Starts the stand-in (once per JVM) and empties it. Frames then run only as the clock moves, so
     * the splash's endless logo animation does not keep the main looper busy.
     */
    static void server() throws Exception {
        ShadowChoreographer.setPaused(true);
        standin.ApiServer.start();
        post("https://api.internal.temp-mail.io/stand-in/reset", "{}");
    }

    static String deliver(String to, String from, String subject, String text, String html) throws Exception {
        JSONObject mail = new JSONObject().put("to", to).put("from", from).put("subject", subject).put("text", text);
        if (html != null) {
            mail.put("html", html);
        }
        return new JSONObject(post("https://api.internal.temp-mail.io/stand-in/deliver", mail.toString())).getString("id");
    }

    /** Makes an old-API address on the stand-in: {email, token}. */
    static String[] oldAddress() throws Exception {
        JSONObject data = new JSONObject(post("https://tempinbox.example/api/emails/KEY", null)).getJSONObject("data");
        return new String[] {data.getString("email"), data.getString("email_token")};
    }

    /** Makes a new-API address on the stand-in: {email, token}. */
    static String[] newAddress() throws Exception {
        JSONObject answer = new JSONObject(post("https://api.internal.temp-mail.io/api/v3/email/new", "{}"));
        return new String[] {answer.getString("email"), answer.getString("token")};
    }

    /** Makes both addresses, the old one current, as the app would have saved them. */
    static String[][] accounts() throws Exception {
        String[] old = oldAddress();
        String[] fresh = newAddress();
        prefs().edit().putString("EMAIL", old[0]).putString("TOKEN", old[1]).putString("CURRENT_API", "old")
                .putString("OLD_API_EMAIL", old[0]).putString("OLD_API_TOKEN", old[1])
                .putString("NEW_API_EMAIL", fresh[0]).putString("NEW_API_TOKEN", fresh[1]).commit();
        return new String[][] {old, fresh};
    }

    static String post(String url, String body) throws Exception {
        return call("POST", url, body);
    }

    static String call(String method, String url, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod(method);
        if (body != null) {
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        int status = connection.getResponseCode();
        try (InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The fragment of that type the activity's fragment manager holds. */
    static <T> T fragment(FragmentActivity host, Class<T> type) throws Exception {
        Field added = FragmentManager.class.getDeclaredField("added");
        added.setAccessible(true);
        for (Object fragment : (List<?>) added.get(host.getSupportFragmentManager())) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Launches the home screen and waits until its address is shown. */
    static HomeActivity home(Intent intent) throws InterruptedException {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        TextView address = home.findViewById(R.id.emailTextView);
        waitFor(() -> address.getText().length() > 0);
        return home;
    }

    /** The app's own preferences (PreferencesManager kind 5). */
    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("status_app", Context.MODE_PRIVATE);
    }

    /** Runs the main looper a frame at a time until the condition holds, for up to ten seconds. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            Thread.sleep(20);
        }
    }
}
