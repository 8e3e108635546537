// Plain type for emoji2's EmojiCompat.Config: only the metadata loader field TaskRunnable reads.
package androidx.emoji2.text;

public final class g {
    public final EmojiCompat.MetadataRepoLoader b;

    public g(EmojiCompat.MetadataRepoLoader b) {
        this.b = b;
    }
}
