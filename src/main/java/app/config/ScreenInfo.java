/*
 * Immutable pair of a screen's display title and path, set once at construction.
 */
package app.config;

/**
 * 画面計測用の画面情報（表示タイトルとパス）
 */
public final class ScreenInfo {
    public final String title;
    public final String path;

    public ScreenInfo(String title, String path) {
        this.title = title;
        this.path = path;
    }
}
