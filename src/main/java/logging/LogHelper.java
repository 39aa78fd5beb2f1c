package logging;

import app.dispatch.TrackerEvent;

/**
 * ログ出力の窓口（Timber 形式）。tracker は kind 9 のフォレスト（タグは ThreadLocal）、
 * delegates は植えられたツリー（なし）。
 */
public final class LogHelper {
    public static final TrackerEvent tracker = new TrackerEvent(9);
    public static final TrackerEvent[] delegates = {};

    private LogHelper() {
    }

    /**
     * 次のログ出力1回分のタグを設定する
     */
    @SuppressWarnings("unchecked")
    public static void tag(String tag) {
        ((ThreadLocal<String>) tracker.value).set(tag);
    }
}
