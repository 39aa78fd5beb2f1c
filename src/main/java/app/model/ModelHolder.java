package app.model;

/**
 * プレゼンター・リポジトリが持つファクトリの入れ物。
 * current には ApiClientFactory が生成した ApiInterface がキャッシュされる（ログアウトで null に戻る）。
 */
public final class ModelHolder {
    public static final Object instance = new Object();

    public Object factory;
    public Object current;

    public ModelHolder() {
    }

    public ModelHolder(Object factory) {
        this.factory = factory;
    }
}
