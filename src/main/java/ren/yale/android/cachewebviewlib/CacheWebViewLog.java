/*
 * Logs messages under one tag and, when saving is on, appends each distinct prefixed resource URL
 * to a text file; a shared in-memory map of seen URLs deduplicates entries and decides when the
 * file is reset.
 */
package ren.yale.android.cachewebviewlib;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.util.HashMap;

class CacheWebViewLog {
    private static final String TAG = "CacheWebView";

    /**
     * Holds every URL written so far in this process.
     */
    private static final HashMap<String, Boolean> map = new HashMap<>();
    private static final String pre = "http://cdn-res.example/h5/cg/climb/";

    /**
     * Logs at info level despite the method name.
     */
    public static void d(String str) {
        Log.i(TAG, str);
    }

    public static void d(String str, boolean isLog) {
        if (isLog) {
            d(str);
        }
    }

    // Appends each distinct resource URL under the prefix, relative to it, to a list file on external storage
    public static void write(String url, boolean isSave) {
        if (!isSave) {
            return;
        }
        try {
            String filePath = Environment.getExternalStorageDirectory() + "/msc";
            d(filePath);
            File file = new File(filePath);
            if (!file.exists()) {
                file.mkdirs();
            }
            filePath = filePath + File.separator + "resList.txt";

            // Until the first URL is recorded, every call deletes the old file, so each process
            // run starts a fresh list.
            if (map.isEmpty()) {
                file = new File(filePath);
                if (file.exists()) {
                    file.delete();
                }
            }

            if (!url.startsWith(pre)) {
                return;
            }
            if (map.containsKey(url)) {
                return;
            }
            if (!url.contains("res/")) {

                return;
            }
            map.put(url, true);
            // E.g. the prefix plus "res/a.png" is written as "res/a.png" in quotes with a trailing
            // comma.
            url = url.substring(pre.length());

            try (FileWriter fw = new FileWriter(filePath, true)) {
                fw.write("\"" + url + "\",");
                fw.write(System.getProperty("line.separator"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached only after a write or a caught failure, since early returns skip it.
        Log.i(TAG, url);
    }
}
