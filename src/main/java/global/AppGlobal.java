/*
 * Lazily created process-wide singleton; getInstance is synchronized so two threads cannot create
 * separate instances.
 */
package global;

/**
 * ログイン後に開くURL（プッシュ通知・ディープリンク・ポータルからの遷移先）を保持する。
 */
public final class AppGlobal {
    private static AppGlobal instance;

    public String pushScheme = "";

    public static synchronized AppGlobal getInstance() {
        if (instance == null) {
            instance = new AppGlobal();
        }
        return instance;
    }
}
