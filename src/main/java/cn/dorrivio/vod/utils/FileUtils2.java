/*
 * Resolves cache and storage directories on an Android device and performs small file operations
 * on them. Directory lookup prefers external storage, falls back to internal storage, creates the
 * directory when missing and, in getCacheDirectory, appends the current process name so each
 * process gets its own folder. The text-reading helpers return an empty string on failure, which
 * readDataFile turns into an empty JSON object, and writing goes through createFile so parent
 * directories exist first. Other methods rename and delete files, read asset text and broadcast
 * media-scan intents.
 */
package cn.dorrivio.vod.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

public class FileUtils2 {
    static final String TAG = "FileUtils";

    /**
     * 获得缓存目录
     *
     * @param uniqueName 目录名
     * @return 缓存路径
     */
    public static String getCacheDirectory(Context context, String uniqueName) {
        // External storage is tried first; the internal directory is used only when the external
        // lookup returns null.
        File appCacheDir = getExternalCacheDirectory(context, uniqueName);
        if (appCacheDir == null) {
            appCacheDir = getInternalCacheDirectory(context, uniqueName);
        }

        if (appCacheDir == null) {
            Log.e(TAG, "getCacheDirectory fail ,the reason is mobile phone unknown exception !");
        } else {
            if (!appCacheDir.exists() && !appCacheDir.mkdirs()) {
                Log.e(TAG, "getCacheDirectory fail ,the reason is make directory fail !");
            }
        }
        Log.d("FileUtil", "appCacheDir===" + appCacheDir.getPath()+File.separator);

        // The process-name folder is appended but not created here. For appCacheDir "/x/cache" and
        // process "p" the result is "/x/cache/p/"; if the process is not found the name is empty
        // and the path ends in two separators.
        return appCacheDir.getPath() + File.separator + getAppProcessName(context) + File.separator;
    }

    public static String getAppProcessName(Context context) {

        //当前应用pid
        int pid = android.os.Process.myPid();
        //任务管理类
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        //遍历所有运行中的进程
        List<ActivityManager.RunningAppProcessInfo> infos = manager.getRunningAppProcesses();
        // Matches this process's pid against the running processes and returns the first matching
        // processName, or an empty string when none matches.
        for (ActivityManager.RunningAppProcessInfo info : infos) {
            if (info.pid == pid)//得到当前应用
                return info.processName;//返回进程名
        }
        return "";
    }

    /**
     * 获得缓存目录
     *
     * @param uniqueName 目录名
     * @return 缓存路径
     */
    public static String getCacheDirectoryTest(Context context, String uniqueName) {
        File appCacheDir = getExternalCacheDirectory(context, uniqueName);
        if (appCacheDir == null) {
            appCacheDir = getInternalCacheDirectory(context, uniqueName);
        }

        if (appCacheDir == null) {
            Log.e(TAG, "getCacheDirectory fail ,the reason is mobile phone unknown exception !");
        } else {
            if (!appCacheDir.exists() && !appCacheDir.mkdirs()) {
                Log.e(TAG, "getCacheDirectory fail ,the reason is make directory fail !");
            }
        }
        Log.d("FileUtil", "appCacheDir===" + appCacheDir.getPath()+File.separator);

        // Same lookup as getCacheDirectory, but the last folder is the fixed name "test" instead
        // of the process name.
        return appCacheDir.getPath() + File.separator + "test" + File.separator;
    }


    /**
     * 获得外部缓存目录
     *
     * @param uniqueName 目录名
     * @return 外部缓存路径
     */
    public static File getExternalCacheDirectory(Context context, String uniqueName) {
        File appCacheDir = null;
        // Only a mounted external storage state is used; otherwise the method logs and returns
        // null, which sends getCacheDirectory to internal storage.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {

            // An empty or null uniqueName selects the app's external cache dir; any other name
            // selects the external files dir of that type.
            if (TextUtils.isEmpty(uniqueName)) {
                appCacheDir = context.getExternalCacheDir();
            } else {
                appCacheDir = context.getExternalFilesDir(uniqueName);
            }
            if (appCacheDir == null) {
                // If the system returns no directory, the path is built by hand as
                // Android/data/<package>/cache/<uniqueName> under the storage root.
                File externalStorageDir = Environment.getExternalStorageDirectory();
                appCacheDir = new File(externalStorageDir, "Android/data/" + context.getPackageName() + "/cache/" + uniqueName);
            }
            if (appCacheDir == null) {
                Log.e(TAG, "getExternalDirectory fail ,the reason is sdCard unknown exception !");
            } else {
                if (!appCacheDir.exists() && !appCacheDir.mkdirs()) {
                    Log.e(TAG, "getExternalDirectory fail ,the reason is make directory fail !");
                }
            }
        } else {
            Log.e(TAG, "getExternalDirectory fail ,the reason is sdCard nonexistence or sdCard mount fail !");
        }
        return appCacheDir;
    }

    /**
     * 获得内存缓存空间
     *
     * @param uniqueName 目录名
     */
    public static File getInternalCacheDirectory(Context context, String uniqueName) {
        File dataDir;
        // Unlike the external variant, a named directory goes under the internal files dir, not
        // the cache dir. The File is returned even when mkdirs fails, so callers cannot assume it
        // exists.
        if (TextUtils.isEmpty(uniqueName)) {
            dataDir = context.getCacheDir();
        } else {
            dataDir = new File(context.getFilesDir(), uniqueName);
        }
        if (!dataDir.exists()) {
            if (!dataDir.mkdirs()) {
                Log.e(TAG, "getInternalDirectory fail ,the reason is make directory fail !");
            }
        }
        return dataDir;
    }

    //获取手机内存的路径
    public static String getStorageDirectory() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    public static void clearCacheFile(Context context, String filename) {
        // getCacheDirectory ends with a separator, so filename is appended directly, e.g.
        // "/x/cache/p/" plus "a.txt".
        File file = new File(getCacheDirectory(context, "") + filename);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * 新建文件
     *
     * @param filePath
     * @return 状态 1:已存在 2:创建成功 3:创建失败
     */
    public static int createFile(Context context, String filePath) {
        // Starts at 3 so any path that neither finds nor creates the file, including an
        // IOException, reports failure.
        int status = 3;
        File file = new File(filePath);
        Log.v(TAG, "文件路径：" + file.getAbsolutePath());
        try {
            if (file.exists()) {
                status = 1;
            } else {
                // Parents are created first because createNewFile fails when the parent directory
                // is missing.
                if (!file.getParentFile().exists())
                    file.getParentFile().mkdirs();
                if (file.createNewFile()) {
                    status = 2;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return status;
    }

    /**
     * 将content写入文件，覆盖原有内容
     *
     * @param filePath
     * @param content
     */
    public static void writeToFile(String filePath, String content) {

        // Creating the file first also creates its parent directories, which FileOutputStream
        // would not do.
        if (!new File(filePath).exists()) {
            createFile(null, filePath);
        }
        // Opening without append mode truncates the file, so old content is replaced; the bytes
        // use the platform default charset.
        try (FileOutputStream out = new FileOutputStream(filePath)) {
            out.write(content.getBytes());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static String getFileContent(String filePath){
        String result = "";
        File file = new File(filePath);
        if(!file.isDirectory()){
            // Only names ending in "txt" are read; directories, other names, missing files and
            // read errors all yield an empty string.
            if (file.getName().endsWith("txt")) {
                try (InputStream instream = new FileInputStream(file)) {
                    InputStreamReader inputreader = new InputStreamReader(instream, "UTF-8");
                    BufferedReader buffreader = new BufferedReader(inputreader);
                    String line;
                    //分行读取
                    while((line = buffreader.readLine()) != null){
                        // readLine strips line breaks, so lines are joined with no separator: a
                        // file holding "a" and "b" on two lines returns "ab".
                        result += line;
                    }
                }catch (FileNotFoundException e){
                    Log.d("TestFile", "The File doesn't not exist.");
                }catch (IOException e){
                    Log.d("TestFile", e.getMessage());
                }
            }
        }
        return result;
    }

    /**
     * Android刷新相册
     * @param context
     * @param photoPath
     */

    public static void notifyLocalAlbumUpdate(Context context, String photoPath) {
        // Asks the media scanner to index the single file at photoPath.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.fromFile(new File(photoPath)));
        context.sendBroadcast(intent);
    }

    public static void notifyLocalAlbumUpdate(Context context) {
        // Broadcasts a media-mounted event for the whole external storage root instead of one
        // file.
        Intent intent = new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + getStorageDirectory()));
        context.sendBroadcast(intent);
    }

    /**
     * 获取Data的文件路径
     */

    public static String getImageDataFilePath(Context context) {
        // TextUtils.isEmpty treats null as empty, so this is the external cache dir plus the
        // process folder plus data.txt.
        return getCacheDirectory(context, null) + "data.txt";
    }

    public static String readDataFile(String filename) {
        String tempdata = getFileContent(filename);
        // An empty read means the file is missing, unreadable or empty, and "{}" lets callers
        // parse it as an empty JSON object.
        if(tempdata.isEmpty()){
            return "{}";
        }else{
            return  tempdata;
        }
    }

    public static boolean isExist(String filename){
        File file = new File(filename);
        return file.exists();
    }

    public static boolean renameFile(String oldFileName,String newFileName){
        File oldFile = new File(oldFileName);
        File newFile = new File(newFileName);
        return oldFile.renameTo(newFile);  //重命名
    }


    public static boolean deleteAllFiles(String filePath, boolean hasSubFile) {
        try {
            // listFiles returns null when filePath is not a readable directory; the resulting
            // exception is caught and the method returns false.
            final File[] files = new File(filePath).listFiles();
            for (int i = 0; i < files.length; i++) {
                if(files[i].isFile()) {
                    Log.d("photoPath -->> ", files[i].getPath());
                    files[i].delete();
                } else if(hasSubFile) {
                    final File[] subFiles = files[i].listFiles();
                    for (int k = 0; k < subFiles.length; k++) {
                        subFiles[k].delete();
                    }
                }
            }
            // true means the loop finished, not that each delete succeeded, since delete results
            // are ignored.
            return true;

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean deleteFile(String filePath){
        File file = new File(filePath);
        return file.delete();
    }


    public static String getJson(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        // Lines of the asset are concatenated without separators and the whole is trimmed; the
        // reader uses the platform default charset.
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(assetManager.open(fileName)))) {
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // On a read error any partial text is discarded, so the caller gets an empty string
            // rather than truncated content.
            stringBuilder.delete(0, stringBuilder.length());
        }
        return stringBuilder.toString().trim();
    }
}
