package network;

import android.content.Context;

import com.android.volley.RequestQueue;

/**
 * Makes the Volley request queue a screen sends its requests through.
 */
public final class QueueFactory {
    public static RequestQueue newRequestQueue(Context context) {
        return new RequestQueue();
    }
}
