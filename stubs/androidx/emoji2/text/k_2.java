// Plain type for emoji2's metadata-loader callback wrapper: only the constructor TaskRunnable calls.
package androidx.emoji2.text;

import java.util.concurrent.ThreadPoolExecutor;

import loader.LoadCallback;

public final class k_2 {
    private final LoadCallback callback;
    private final ThreadPoolExecutor executor;

    public k_2(LoadCallback callback, ThreadPoolExecutor executor) {
        this.callback = callback;
        this.executor = executor;
    }
}
