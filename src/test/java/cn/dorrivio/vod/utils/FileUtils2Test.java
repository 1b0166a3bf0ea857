/*
 * Runs FileUtils2 against Robolectric's sandboxed app folders and checks the paths it builds, its
 * text reads and writes, its rename and delete rules, the two media scan broadcasts, and asset
 * reading. Tests that depend on external storage set its state first, because the choice between
 * internal and external folders follows that state.
 */
package cn.dorrivio.vod.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FileUtils2Test {
    private final Application context = RuntimeEnvironment.getApplication();

    @Test
    public void internalCacheFoldersWhenExternalStorageIsNotMounted() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        assertNull(FileUtils2.getExternalCacheDirectory(context, ""));
        assertEquals("cn.dorrivio.vod", FileUtils2.getAppProcessName(context));
        String root = context.getCacheDir().getPath() + File.separator;
        // getCacheDirectory puts the process name and a trailing separator under the internal
        // cache folder when given "".
        assertEquals(root + "cn.dorrivio.vod" + File.separator, FileUtils2.getCacheDirectory(context, ""));
        // When storage is unmounted, getCacheDirectoryTest falls back to the internal cache folder
        // plus test/.
        assertEquals(root + "test" + File.separator, FileUtils2.getCacheDirectoryTest(context, null));
        assertEquals(root + "cn.dorrivio.vod" + File.separator + "data.txt",
                FileUtils2.getImageDataFilePath(context));
        // Uses the files folder rather than the cache folder, and creates the named folder.
        File named = FileUtils2.getInternalCacheDirectory(context, "videos");
        assertEquals(new File(context.getFilesDir(), "videos"), named);
        assertTrue(named.isDirectory());
    }

    @Test
    public void externalCacheFoldersWhenMounted() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        assertEquals(context.getExternalCacheDir(), FileUtils2.getExternalCacheDirectory(context, ""));
        // Once storage is mounted, the method uses the external files folder of the given type
        // before adding test/.
        assertEquals(context.getExternalFilesDir("videos").getPath() + File.separator + "test" + File.separator,
                FileUtils2.getCacheDirectoryTest(context, "videos"));
    }

    @Test
    public void textFiles() {
        String path = context.getFilesDir() + "/notes/a.txt";
        // createFile gives 2 when it creates the file along with its missing notes folder, and 1
        // when the file already exists.
        assertEquals(2, FileUtils2.createFile(context, path));
        assertEquals(1, FileUtils2.createFile(context, path));
        FileUtils2.writeToFile(path, "first line\nsecond");
        FileUtils2.writeToFile(path, "one\ntwo");
        // The second write replaced the first, and the lines are joined with no separator, so
        // "one\ntwo" reads back as "onetwo".
        assertEquals("onetwo", FileUtils2.getFileContent(path));
        String json = context.getFilesDir() + "/notes/a.json";
        FileUtils2.writeToFile(json, "{\"a\":1}");
        // This .json file reads as "" even though it holds text.
        assertEquals("", FileUtils2.getFileContent(json));
        assertEquals("{}", FileUtils2.readDataFile(context.getFilesDir() + "/missing.txt"));
    }

    @Test
    public void renameAndDelete() {
        String dir = context.getFilesDir() + "/work";
        FileUtils2.writeToFile(dir + "/a.txt", "a");
        FileUtils2.writeToFile(dir + "/sub/b.txt", "b");
        assertTrue(FileUtils2.renameFile(dir + "/a.txt", dir + "/c.txt"));
        assertFalse(FileUtils2.isExist(dir + "/a.txt"));
        assertTrue(FileUtils2.isExist(dir + "/c.txt"));

        // Without recursion only files directly in work are removed, so sub/b.txt survives.
        assertTrue(FileUtils2.deleteAllFiles(dir, false));
        assertFalse(FileUtils2.isExist(dir + "/c.txt"));
        assertTrue(FileUtils2.isExist(dir + "/sub/b.txt"));
        // With recursion, files in subfolders go too, but the folders themselves stay; a missing
        // folder gives false.
        assertTrue(FileUtils2.deleteAllFiles(dir, true));
        assertFalse(FileUtils2.isExist(dir + "/sub/b.txt"));
        assertTrue(FileUtils2.isExist(dir + "/sub"));
        assertFalse(FileUtils2.deleteAllFiles(dir + "/missing", true));

        // Removes the now-empty sub folder, then gives false once it is gone.
        assertTrue(FileUtils2.deleteFile(dir + "/sub"));
        assertFalse(FileUtils2.deleteFile(dir + "/sub"));

        String cached = FileUtils2.getCacheDirectory(context, "") + "cached.txt";
        FileUtils2.writeToFile(cached, "x");
        // The name is resolved against getCacheDirectory(context, "").
        FileUtils2.clearCacheFile(context, "cached.txt");
        assertFalse(FileUtils2.isExist(cached));
    }

    @Test
    public void mediaScanBroadcasts() {
        FileUtils2.notifyLocalAlbumUpdate(context, "/sdcard/DCIM/clip.mp4");
        FileUtils2.notifyLocalAlbumUpdate(context);
        // Broadcasts are recorded in the order they were sent, so index 0 is the single-file scan
        // and index 1 the whole-storage one.
        List<Intent> sent = shadowOf(context).getBroadcastIntents();
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, sent.get(0).getAction());
        assertEquals(Uri.fromFile(new File("/sdcard/DCIM/clip.mp4")), sent.get(0).getData());
        assertEquals(Intent.ACTION_MEDIA_MOUNTED, sent.get(1).getAction());
        assertEquals(Uri.parse("file://" + FileUtils2.getStorageDirectory()), sent.get(1).getData());
    }

    @Test
    public void jsonAssets() {
        String json = FileUtils2.getJson(context, "config.json");
        // The expected text has "{" followed directly by the next line's indentation, so getJson
        // drops line breaks but keeps the other spaces.
        assertTrue(json.startsWith("{  \"mediaId\": \"media-0001\",  \"websiteid\""));
        assertTrue(json.endsWith("}}"));
        assertEquals("", FileUtils2.getJson(context, "missing.json"));
    }
}
