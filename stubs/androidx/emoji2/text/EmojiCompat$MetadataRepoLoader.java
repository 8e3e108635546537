// Plain type for emoji2's EmojiCompat.MetadataRepoLoader: only the member TaskRunnable calls.
package androidx.emoji2.text;

public interface EmojiCompat$MetadataRepoLoader {
    void a(k_2 callback);
}
