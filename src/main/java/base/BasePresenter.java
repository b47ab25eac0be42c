/*
 * Presenters hold the screen that attached itself as view. request runs HttpUtils on a new thread
 * and posts the outcome to the main looper, so callbacks may update widgets. The callbacks use
 * view, so attachView must run before request.
 */
package base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.paylata.client.ng.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.function.BiConsumer;

import util.HttpUtils;

public class BasePresenter<V> {
    public V view;

    public void attachView(V view) {
        this.view = view;
    }

    /** Asks the server off the main thread; code "0000" answers onSuccess, others ("-1": no connection) onError. */
    public void request(Context context, String path, BiConsumer<JSONObject, String> onSuccess, BiConsumer<String, String> onError) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            JSONObject answer;
            try {
                answer = HttpUtils.request(context, path, null);
            } catch (IOException | JSONException e) {
                // A network failure and an unparsable answer both end up as null, and both are
                // reported the same way below.
                answer = null;
            }
            // The value is copied into a final local because the posted lambda may capture only
            // effectively final variables, and answer is assigned on two paths.
            JSONObject result = answer;
            main.post(() -> {
                if (result == null) {
                    onError.accept("-1", context.getString(R.string.network_error));
                } else if ("0000".equals(result.optString("code"))) {
                    // optJSONObject gives null when data is absent or not an object, so onSuccess
                    // can receive null data.
                    onSuccess.accept(result.optJSONObject("data"), result.optString("msg"));
                } else {
                    onError.accept(result.optString("code"), result.optString("msg"));
                }
            });
        }).start();
    }
}
