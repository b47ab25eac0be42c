/*
 * On each start, this IntentService posts every file in filesDir/log as the body of a log/upload
 * call named after that file. onHandleIntent runs on the service's worker thread, so the blocking
 * HttpUtils call is allowed here. The IntentService stops itself once no intents remain.
 */
package com.syleno.lib_common.service;

import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;

import org.json.JSONException;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import util.HttpUtils;

/** Sends each file in the log folder to the server, deletes those it accepted, then stops. */
public class LogUploadService extends IntentService {
    public LogUploadService() {
        super("LogUploadService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        File[] files = new File(getFilesDir(), "log").listFiles();
        // listFiles returns null when the log folder does not exist yet.
        if (files == null) {
            return;
        }
        for (File file : files) {
            try {
                // Uri.encode keeps file names containing spaces or ampersands from breaking the
                // query string. A file is deleted only when the answer's code is 0000.
                if ("0000".equals(HttpUtils.request(this, "log/upload?name=" + Uri.encode(file.getName()),
                        Files.readAllBytes(file.toPath())).optString("code"))) {
                    // The delete result is not checked, so a file that cannot be deleted is sent
                    // again on the next start.
                    file.delete();
                }
            } catch (IOException | JSONException e) {
                // The file stays for the next upload.
            }
        }
    }
}
