/*
 * Stand-in for RxHttp's form request (RxHttpFormParam), which no registry here serves: postForm(path)
 * starts a form request, add(key, value) adds a field.
 */
package rxhttp.wrapper.param;

import okhttp3.FormBody;
import okhttp3.Request;

public class RxHttpFormParam extends BaseRxHttp {
    private final String path;
    private final FormBody.Builder form = new FormBody.Builder();

    private RxHttpFormParam(String path) {
        this.path = path;
    }

    public static RxHttpFormParam postForm(String path) {
        return new RxHttpFormParam(path);
    }

    public RxHttpFormParam add(String key, Object value) {
        form.add(key, String.valueOf(value));
        return this;
    }

    @Override
    protected Request buildRequest() {
        return new Request.Builder().url(resolve(path)).post(form.build()).build();
    }
}
