// Plain type for emoji2's font-request metadata loader: only the lock and executor fields TaskRunnable uses.
package androidx.emoji2.text;

import java.util.concurrent.Executor;

public final class r_2 implements EmojiCompat.MetadataRepoLoader {
    public final Object d_2 = new Object();
    public Executor f;

    @Override
    public void a(k_2 callback) {
    }
}
