/*
 * Shows stored mail accounts from a database cursor as a checkable list. On construction it also
 * starts an asynchronous GET for domain data, which is handed to DomainsCallback together with
 * this adapter. Each bound row gets an AccountSwitchListener on its checkbox and a
 * DeleteClickListener on its delete icon; both hold this adapter to reach its prefs, context,
 * domains list and HTTP client. The cursor starts null and is read by position in getItemCount and
 * onBindViewHolder, so whoever replaces it must also notify the adapter. showToast lets background
 * callbacks report messages on the main thread.
 */
package ui.mail;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.widget.CredentialsDbHelper;

import com.zalvonia.tempmail.R;

import tasks.ToastRunnable;
import callbacks.DomainsCallback;

import settings.PreferencesManager;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class AccountAdapter extends RecyclerView.Adapter {
    /**
     * Media type for JSON request bodies, shared with DeleteConfirmListener for its DELETE body.
     */
    public static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json");
    public final Context context;
    /**
     * Domain names that DeleteConfirmListener reads to route deletions. The list starts empty
     * here, so until entries are added every address takes the second branch. Entries are compared
     * against a lowercased domain, so only lowercase entries can match.
     */
    public final ArrayList domains;
    public final CredentialsDbHelper database;
    public final PreferencesManager prefs;
    /**
     * One client, reused for the domain request and for deletions on the new API.
     */
    public final OkHttpClient httpClient;
    /**
     * Null until assigned from outside; while it is null the list shows no rows.
     */
    public Cursor cursor;

    public AccountAdapter(FragmentActivity context, CredentialsDbHelper database) {
        ArrayList<String> list = new ArrayList<>();
        this.domains = list;
        OkHttpClient client = new OkHttpClient();
        this.httpClient = client;
        this.context = context;
        this.cursor = null;
        this.prefs = new PreferencesManager(context, 5);
        this.database = database;

        String newDomains = "https://api.internal.temp-mail.io/api/v4/domains";

        String url = newDomains;
        Log.d("EmailDeletion", "Fetching new API domains from: " + url);

        Request.Builder builder = new Request.Builder();
        builder.url(url);
        builder.get();

        String contentType = "Content-Type";
        String jsonType = "application/json";
        builder.addHeader(contentType, jsonType);
        Request request = builder.build();

        // enqueue returns at once; the response is handled later on an OkHttp background thread by
        // the callback, which receives this adapter.
        DomainsCallback callback = new DomainsCallback(5, this);
        Call call = client.newCall(request);
        call.enqueue(callback);
    }

    @Override
    public final int getItemCount() {
        Cursor cursor = this.cursor;
        int count = 0;
        if (cursor != null) {
            count = cursor.getCount();
        }
        return count;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        String email;
        AccountViewHolder holder = (AccountViewHolder) viewHolder;
        Cursor cursor = this.cursor;

        boolean moved;
        if (cursor != null) {
            // moveToPosition is false for positions outside the cursor; the row then keeps
            // whatever the recycled holder last showed.
            moved = cursor.moveToPosition(position);
            if (moved) {
                cursor = this.cursor;
                // Rows are expected to have email, token and api_type columns.
                int emailIndex = cursor.getColumnIndex("email");
                email = cursor.getString(emailIndex);

                cursor = this.cursor;
                int tokenIndex = cursor.getColumnIndex("token");
                String token = cursor.getString(tokenIndex);

                cursor = this.cursor;
                int apiTypeIndex = cursor.getColumnIndex("api_type");
                String apiType = cursor.getString(apiTypeIndex);

                // A missing or blank api_type counts as "old"; otherwise it is trimmed and
                // lowercased, so " NEW " becomes "new".
                String apiType2 = "old";
                String normalizedApiType = apiType2;

                if (apiType != null && !apiType.trim().isEmpty()) {
                    apiType = apiType.trim();
                    normalizedApiType = apiType.toLowerCase();
                }

                holder.emailView.setText(email);

                PreferencesManager prefs = this.prefs;
                String currentEmail = prefs.getString("EMAIL");
                SharedPreferences sharedPrefs = (SharedPreferences) prefs.sharedPreferences;

                // The current API is normalized the same way and defaults to "old". A row is
                // checked only when its email equals the saved EMAIL and its normalized type
                // equals the normalized CURRENT_API, so the same email under the other API stays
                // unchecked.
                String currentApiType = sharedPrefs.getString("CURRENT_API", "old");
                if (currentApiType != null && !currentApiType.trim().isEmpty()) {
                    currentApiType = currentApiType.trim();
                    apiType2 = currentApiType.toLowerCase();
                }

                boolean emailMatch = currentEmail.equals(email);
                boolean apiMatch = apiType2.equals(normalizedApiType);
                boolean isSelected = emailMatch && apiMatch;

                holder.checkBox.setChecked(isSelected);
                // Listeners are recreated on every bind so they carry this row's values rather
                // than those of the row the holder showed before.
                AccountSwitchListener switchListener = new AccountSwitchListener(this, email, token, normalizedApiType);
                holder.checkBox.setOnClickListener(switchListener);
                DeleteClickListener deleteListener = new DeleteClickListener(this, email, token);
                holder.deleteIcon.setOnClickListener(deleteListener);
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = this.context;
        LayoutInflater inflater = LayoutInflater.from(context);
        int layoutId = R.layout.item_account;
        View view = inflater.inflate(layoutId, parent, false);

        // The view type is ignored; every row uses the same layout.
        AccountViewHolder holder = new AccountViewHolder(view);
        holder.emailView = (TextView) view.findViewById(R.id.emailText);
        holder.checkBox = (CheckBox) view.findViewById(R.id.accountCheckbox);
        holder.deleteIcon = (ImageView) view.findViewById(R.id.deleteIcon);
        return holder;
    }

    public final void showToast(String message) {
        // Posting through a main-looper Handler lets this be called from any thread, such as an
        // HTTP callback thread, while the toast still appears on the UI thread.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        ToastRunnable runnable = new ToastRunnable(this, 6, message);
        mainHandler.post(runnable);
    }
}
