/*
 * Robolectric tests for CacheWebViewLog, where the boolean argument controls both console logging
 * and writing to a resource list file on external storage. An enabled write replaces the file's
 * old contents with a fresh list.
 */
package ren.yale.android.cachewebviewlib;

import static org.junit.Assert.assertEquals;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CacheWebViewLogTest {
    @Test
    public void logsUnderTagOnlyWhenAsked() {
        CacheWebViewLog.d("b", false);
        CacheWebViewLog.d("c", true);
        // Entry 0 being "c" shows that the call passing false logged nothing under the tag.
        ShadowLog.LogItem item = ShadowLog.getLogsForTag("CacheWebView").get(0);
        assertEquals(Log.INFO, item.type);
        assertEquals("c", item.msg);
    }

    @Test
    public void writesFreshListOfDistinctResources() throws Exception {
        File list = new File(Environment.getExternalStorageDirectory(), "msc/resList.txt");
        list.getParentFile().mkdirs();
        Files.write(list.toPath(), "old".getBytes());
        String pre = "http://cdn-res.example/h5/cg/climb/";
        CacheWebViewLog.write(pre + "res/x", false);
        // A write passing false leaves the seeded file untouched.
        assertEquals("old", new String(Files.readAllBytes(list.toPath())));
        for (String url : new String[] {"x" + pre + "res/c", pre + "js/a", pre + "res/a", pre + "res/a", pre + "res/b"}) {
            CacheWebViewLog.write(url, true);
        }
        // The URL with an extra leading x and the js path are left out, res/a appears only once,
        // and "old" is gone.
        assertEquals(java.util.Arrays.asList("\"res/a\",", "\"res/b\","), Files.readAllLines(list.toPath()));
    }
}
