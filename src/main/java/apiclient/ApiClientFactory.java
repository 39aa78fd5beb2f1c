/*
 * Builds and caches the API service. getInstance returns one process-wide factory, and getService
 * creates a Retrofit service on an OkHttp client that sets a User-Agent header on each request and
 * keeps cookies in client. The service stays in modelHolder.current and is returned on every call
 * until current becomes null; the next call then empties the cookie jar before building, so the
 * new service starts without the old session's cookies. getService is synchronized, so concurrent
 * first calls build only one service.
 */
package apiclient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.config.AppConfig;
import app.model.ModelHolder;
import jp.co.dalriren.OheyaPlusApp.OheyaPlusApplication;
import jp.co.dalriren.OheyaPlusApp.R;
import jp.co.dalriren.OheyaPlusApp.common.api.apiInterface.ApiInterface;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;

/**
 * API クライアントの生成。ApiInterface はセッションごとに1つ作り、modelHolder.current に保持する
 * （ログアウトで current が消えると、次の getService() で Cookie を空にして作り直す）。
 */
public final class ApiClientFactory {
    private static ApiClientFactory instance;

    /**
     * セッション Cookie の保管
     */
    public final SessionCookieJar client = new SessionCookieJar();
    public final ModelHolder modelHolder = new ModelHolder();

    private ApiClientFactory() {
    }

    public static synchronized ApiClientFactory getInstance() {
        if (instance == null) {
            instance = new ApiClientFactory();
        }
        return instance;
    }

    public synchronized ApiInterface getService() {
        if (modelHolder.current == null) {
            client.clear();
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .cookieJar(client)
                    .addInterceptor(new Interceptor() {
                        @Override
                        public okhttp3.Response intercept(Chain chain) throws IOException {
                            // header() replaces any User-Agent already on the request instead of
                            // adding a second one.
                            Request request = chain.request().newBuilder()
                                    .header("User-Agent", AppConfig.userAgent)
                                    .build();
                            return chain.proceed(request);
                        }
                    })
                    .build();
            // The base URL is read through the application instance, so that instance must be set
            // before the first service is built.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(OheyaPlusApplication.instance.getString(R.string.api_base_url))
                    .client(okHttpClient)
                    .build();
            modelHolder.current = retrofit.create(ApiInterface.class);
        }
        return (ApiInterface) modelHolder.current;
    }

    /**
     * 受け取った Cookie を名前ごとに置き換えて保持し、すべてのリクエストに送る。
     */
    public static final class SessionCookieJar implements CookieJar {
        public final ArrayList<Cookie> cookies = new ArrayList<>();

        @Override
        public synchronized void saveFromResponse(HttpUrl url, List<Cookie> received) {
            // Example: stored [sid=old, lang=ja] and received [sid=new] gives [lang=ja, sid=new];
            // if sid=new has already expired, the result is [lang=ja].
            for (Cookie cookie : received) {
                Iterator<Cookie> it = cookies.iterator();
                while (it.hasNext()) {
                    if (it.next().name().equals(cookie.name())) {
                        it.remove();
                    }
                }
                // 期限切れの Cookie（削除指示）は保持しない
                if (cookie.expiresAt() > System.currentTimeMillis()) {
                    // OkHttp gives a cookie with no Expires or Max-Age a far-future expiresAt, so
                    // session cookies pass this test.
                    cookies.add(cookie);
                }
            }
        }

        @Override
        public synchronized List<Cookie> loadForRequest(HttpUrl url) {
            // Returns a copy, so a concurrent saveFromResponse cannot change the list OkHttp is
            // reading.
            return new ArrayList<>(cookies);
        }

        synchronized void clear() {
            cookies.clear();
        }
    }
}
