package network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import jp.co.dalriren.OheyaPlusApp.OheyaPlusApplication;

/**
 * ネットワーク接続の確認
 */
public final class ConnectionChecker {
    private static ConnectionChecker instance;

    private ConnectionChecker() {
    }

    public static synchronized ConnectionChecker getInstance() {
        if (instance == null) {
            instance = new ConnectionChecker();
        }
        return instance;
    }

    /**
     * 接続中のネットワークがあれば true
     */
    public static boolean isAvailable() {
        ConnectivityManager manager = (ConnectivityManager) OheyaPlusApplication.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
