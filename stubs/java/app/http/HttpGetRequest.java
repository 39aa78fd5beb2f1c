// Stand-in for firebase-crashlytics' HttpGetRequest (not served): compile-only.
package app.http;

import java.io.IOException;
import java.util.Map;

public class HttpGetRequest {
    public Object headers;

    public HttpGetRequest(String url, Map queryParams) {
    }

    public Object execute() throws IOException {
        return null;
    }
}
