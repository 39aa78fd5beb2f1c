// Stand-in for emoji2's EmojiCompat.InitCallback (not served): compile-only.
package emoji;

public interface EmojiInitCallback {
}
