// Plain type for emoji2's EmojiCompat: only the metadata loader and its callback that TaskRunnable
// uses.
package androidx.emoji2.text;

public final class EmojiCompat {
    public interface MetadataRepoLoader {
        void a(k_2 callback);
    }

    public interface MetadataRepoLoaderCallback {
        void onFailed(Throwable throwable);
    }
}
