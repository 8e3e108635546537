package settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import ui.mail.AccountAdapter;
import ui.mail.DeleteResultRunnable;

/**
 * Two roles chosen by kind. Kind 5 wraps the app's "status_app" preferences with one shared editor.
 * Kind 6 is the OkHttp callback of an account deletion on the new API: target is the AccountAdapter
 * and token the deleted account's token, which DeleteResultRunnable removes from the database.
 */
public final class PreferencesManager implements Callback {
    public final int kind;
    public final Object sharedPreferences;
    public final Object editor;
    public final Object target;
    public final String token;

    public PreferencesManager(Context context, int kind) {
        this.kind = kind;
        SharedPreferences preferences = context.getSharedPreferences("status_app", Context.MODE_PRIVATE);
        this.sharedPreferences = preferences;
        this.editor = preferences.edit();
        this.target = null;
        this.token = null;
    }

    public PreferencesManager(Object target, String token, int kind) {
        this.kind = kind;
        this.sharedPreferences = null;
        this.editor = null;
        this.target = target;
        this.token = token;
    }

    public void putString(String key, String value) {
        ((SharedPreferences.Editor) editor).putString(key, value).apply();
    }

    /**
     * A missing key reads as "", never null.
     */
    public String getString(String key) {
        return ((SharedPreferences) sharedPreferences).getString(key, "");
    }

    public boolean isAdFree() {
        return ((SharedPreferences) sharedPreferences).getBoolean("ads_free", false);
    }

    @Override
    public void onFailure(Call call, IOException e) {
        ((AccountAdapter) target).showToast("Failed to delete email: " + e.getMessage());
    }

    /**
     * Runs on OkHttp's thread, so the database change is posted to the main thread.
     */
    @Override
    public void onResponse(Call call, Response response) {
        AccountAdapter adapter = (AccountAdapter) target;
        try (Response answer = response) {
            if (answer.isSuccessful()) {
                new Handler(Looper.getMainLooper()).post(new DeleteResultRunnable(this, token, 0));
                adapter.showToast("Email deleted successfully");
            } else {
                adapter.showToast("Failed to delete email: " + answer.code());
            }
        }
    }
}
