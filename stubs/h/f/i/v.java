/*
 * Stand-in for RxHttp's form request (RxHttpFormParam), which no registry here serves, under the name
 * the app calls: p(path) is postForm, f(key, value) is add.
 */
package h.f.i;

import okhttp3.FormBody;
import okhttp3.Request;

public class v extends x {
    private final String path;
    private final FormBody.Builder form = new FormBody.Builder();

    private v(String path) {
        this.path = path;
    }

    public static v p(String path) {
        return new v(path);
    }

    public v f(String key, Object value) {
        form.add(key, String.valueOf(value));
        return this;
    }

    @Override
    protected Request buildRequest() {
        return new Request.Builder().url(resolve(path)).post(form.build()).build();
    }
}
