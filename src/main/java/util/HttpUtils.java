/*
 * These calls block, so they must not run on the main thread. BasePresenter and LogUploadService
 * call them from worker threads.
 */
package util;

import android.content.Context;

import com.paylata.client.ng.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

public final class HttpUtils {
    /** Sends body (a GET when null) to path under the server_url setting; returns the JSON answer. */
    public static JSONObject request(Context context, String path, byte[] body) throws IOException, JSONException {
        HttpURLConnection connection = (HttpURLConnection) new URL(context.getString(R.string.server_url) + path).openConnection();
        if (body != null) {
            // setDoOutput makes HttpURLConnection send the body with POST instead of GET.
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
        }
        // getInputStream throws IOException for HTTP status 400 and above, so error bodies are
        // never parsed here.
        try (Scanner in = new Scanner(connection.getInputStream(), "UTF-8")) {
            // The \A delimiter matches only at the start of the input, so next() returns the whole
            // body as one token.
            return new JSONObject(in.useDelimiter("\\A").next());
        }
    }
}
