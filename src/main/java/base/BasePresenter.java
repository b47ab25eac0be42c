package base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.paylata.client.ng.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import util.HttpUtils;

public class BasePresenter<V> {
    public V view;

    public void attachView(V view) {
        this.view = view;
    }

    /** Asks the server off the main thread; the callback hears on the main thread ("-1": no connection). */
    public void request(Context context, String path, Callback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            JSONObject answer;
            try {
                answer = HttpUtils.request(context, path, null);
            } catch (IOException | JSONException e) {
                answer = null;
            }
            JSONObject result = answer;
            main.post(() -> {
                if (result == null) {
                    callback.onError("-1", context.getString(R.string.network_error));
                } else if ("0000".equals(result.optString("code"))) {
                    callback.onSuccess(result.optJSONObject("data"), result.optString("msg"));
                } else {
                    callback.onError(result.optString("code"), result.optString("msg"));
                }
            });
        }).start();
    }

    public interface Callback {
        void onSuccess(JSONObject data, String msg);

        void onError(String code, String msg);
    }
}
