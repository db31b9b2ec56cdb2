/*
 * Downloads a playlist of audio entries, given as a fastjson array of objects with "audio_name"
 * and "audio_path", into a "man" or "woman" folder under the app's private files directory, and
 * reports progress to listeners and a seek bar. There are two routes. downLoadList fetches each
 * missing file with OkHttp, collects the written paths and reports them once no request is still
 * in flight. onClickMultiParallel uses FileDownloader: it starts the "01_A_00.mp3" entry on its
 * own with seek-bar progress and queues the other missing entries to run one after another. Both
 * routes name local files by the rule getLocalPath also applies, and skip entries that resolve
 * outside the folder.
 */
package cn.elletix.petxin.util;

import android.app.Activity;
import android.os.Environment;
import android.os.StatFs;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.Log;

import cn.elletix.petxin.myApplication;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadQueueSet;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class PlayListDownloadUtil {
    private Activity activity;
    private FileDownCompleteListener completeListener;
    private FileOneDownCompleteListener fileOneDownCompleteListener;
    private List<String> pendingUrls = new ArrayList<>();
    private List<File> pendingFiles = new ArrayList<>();
    private int firstlAll;
    private PlayLocal playLocal;
    private JSONArray jsonArray;
    private int length;
    private int sex_type;

    public PlayLocal getPlayLocal() {
        return playLocal;
    }

    private AppCompatSeekBar appCompatSeekBar;

    public PlayListDownloadUtil(Activity activity, FileDownCompleteListener completeListener, AppCompatSeekBar appCompatSeekBar) {
        this.firstlAll = 0;
        this.activity = activity;
        this.appCompatSeekBar = appCompatSeekBar;
        this.completeListener = completeListener;
    }

    public void setPlayLocal(PlayLocal playLocal) {
        this.playLocal = playLocal;
    }

    public void setFileOneDownCompleteListener(FileOneDownCompleteListener fileOneDownCompleteListener) {
        this.fileOneDownCompleteListener = fileOneDownCompleteListener;
    }

    /**
     * Creates both folders whatever sex_type is, because FileOutputStream cannot create a file
     * whose parent directory is missing.
     */
    private void checkDir() {
        File maniDir = new File(activity.getFilesDir().getAbsolutePath() + "/man");
        if (!maniDir.exists()) {
            maniDir.mkdirs();
        }
        File womanDir = new File(activity.getFilesDir().getAbsolutePath() + "/woman");
        if (!womanDir.exists()) {
            womanDir.mkdirs();
        }
    }

    /**
     * Same folder setup as checkDir, called from the FileDownloader route.
     */
    private void checkDir1() {
        File maniDir = new File(activity.getFilesDir().getAbsolutePath() + "/man");
        if (!maniDir.exists()) {
            maniDir.mkdirs();
        }
        File womanDir = new File(activity.getFilesDir().getAbsolutePath() + "/woman");
        if (!womanDir.exists()) {
            womanDir.mkdirs();
        }
    }


    private void checkStorageSpace() {
        String path = activity.getFilesDir().getAbsolutePath() + "/man";
        getAvailableSizes(path);
    }


    /**
     * Keeps the array and sex_type in fields so each successful response can rescan with the same
     * arguments. A rescan only starts requests for entries whose local file does not exist yet.
     */
    public void downLoadList(JSONArray jsonArray, int sex_type) {
        this.jsonArray = jsonArray;
        this.sex_type = sex_type;
        checkDir();
        String sexPath = null;
        // sex_type 1 selects "man"; any other value, including 0, selects "woman".
        if (sex_type == 1) {
            sexPath = activity.getFilesDir().getAbsolutePath() + "/man/";
        } else {
            sexPath = activity.getFilesDir().getAbsolutePath() + "/woman/";
        }
        for (int i = 0; i < jsonArray.size(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            String audioName = jsonObject.getString("audio_name");
            File localFile = null;
            // Only this exact name is stored as given; any other name gets a suffix, so "x" is
            // saved as "x.aitrip".
            if ("01_A_00.mp3".equals(audioName)) {
                localFile = new File(sexPath + audioName);
            } else {
                localFile = new File(sexPath + audioName + ".aitrip");
            }

            // Drops entries such as "../x" whose canonical path would land outside the chosen
            // folder.
            if (!isInsideDir(new File(sexPath), localFile)) {
                continue;
            }

            if (!localFile.exists()) {
                String url = jsonObject.getString("audio_path");//远程地址
                // Passes the list size as total and the entry's index i, which the per-file
                // listener receives as its tag.
                download(url, localFile, jsonArray.size(), i);//存储路径
            }
        }
    }

    /**
     * Synchronized because OkHttp response threads append to it. The list is never cleared, so it
     * keeps every path written since construction. pending counts requests that were enqueued but
     * have not finished.
     */
    private List<String> paths = Collections.synchronizedList(new ArrayList<String>());
    private final AtomicInteger pending = new AtomicInteger();

    private void notifyComplete() {
        // Copies the list before posting, so the UI-thread listener gets a fixed snapshot even if
        // later responses append to paths.
        final List<String> done = new ArrayList<String>(paths);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                completeListener.onFileDownComplete(done);
            }
        });
    }

    /**
     * total is the list size and finalTotal this entry's index. On a network failure nothing is
     * written and no per-file listener is called.
     */
    public void download(String url, final File file, final int total, final int finalTotal) {

        Request request = new Request.Builder()
                .url(url)
                .build();
        OkHttpClient client = MyOkHttp.getClient();
        Call call = client.newCall(request);
        // Counted before enqueue so a fast callback cannot bring the counter to zero before this
        // request is included.
        pending.incrementAndGet();
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed request counts as finished; if it was the last one in flight, the paths
                // gathered so far are still reported.
                if (pending.decrementAndGet() == 0) {
                    notifyComplete();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream in = null;
                FileOutputStream out = null;
                boolean ok = false;
                try {
                    // A non-2xx status closes the body and jumps to the catch, so ok stays false
                    // and the target file is deleted in the finally block.
                    if (!response.isSuccessful()) {
                        response.body().close();
                        throw new IOException("HTTP " + response.code());
                    }
                    in = response.body().byteStream();
                    out = new FileOutputStream(file);
                    // Streams the body to disk 1024 bytes at a time until read returns -1.
                    byte[] buff = new byte[1024];
                    int len = 0;
                    while ((len = in.read(buff)) != -1) {
                        out.write(buff, 0, len);
                    }
                    out.flush();
                    ok = true;
                    paths.add(file.getAbsolutePath());
                    Log.e("ljl", "------下载完成------" + file.getAbsolutePath());
                    // The rescan runs before this request's counter decrement in finally. Any new
                    // requests it enqueues raise pending first, so the count cannot reach zero
                    // while entries are still being fetched.
                    downLoadList(jsonArray, sex_type);
                } catch (Exception e) {

                } finally {
                    // Reports only a fully copied file; a failed copy is deleted below.
                    if (ok) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (fileOneDownCompleteListener != null) {
                                    fileOneDownCompleteListener.onFileOneDownComplete(file.getAbsolutePath(), finalTotal);
                                }
                            }
                        });
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });

                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException e) {
                        }
                    }
                    if (out != null) {
                        try {
                            out.close();
                        } catch (IOException e) {
                        }
                    }
                    // Runs after both streams are closed, so the file handle is released before
                    // deletion.
                    if (!ok) {
                        file.delete();
                    }
                    // Completion fires once no request is still in flight.
                    if (pending.decrementAndGet() == 0) {
                        notifyComplete();
                    }

                }

            }

        });

    }

    /**
     * The trailing separator stops a sibling such as ".../man2/x" from passing as inside
     * ".../man". A canonicalization IOException counts as outside.
     */
    private static boolean isInsideDir(File baseDir, File file) {
        try {
            String basePath = baseDir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(basePath);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Free bytes are available blocks times block size, for example 1000 × 4096 = 4,096,000. The
     * first factor is cast to double, so the product cannot overflow int. restat refreshes the
     * figures for the path.
     */
    public static double getAvailableSizes(String path) {
        StatFs fs = new StatFs(path);
        fs.restat(path);
        return Double.valueOf((double) fs.getAvailableBlocks() * fs.getBlockSize());
    }

    /**
     * Uses the same naming rule as the download routes but resolves the files directory through
     * the application instance, so it is static and needs no activity.
     */
    public static String getLocalPath(String audio_name, int sex_type) {
        String path = null;
        if (sex_type == 1) {
            if ("01_A_00.mp3".equals(audio_name)) {
                path = myApplication.getInstance().getFilesDir().getAbsolutePath() + "/man/" + audio_name;
            } else {
                path = myApplication.getInstance().getFilesDir().getAbsolutePath() + "/man/" + audio_name + ".aitrip";
            }
        } else {
            if ("01_A_00.mp3".equals(audio_name)) {
                path = myApplication.getInstance().getFilesDir().getAbsolutePath() + "/woman/" + audio_name;
            } else {
                path = myApplication.getInstance().getFilesDir().getAbsolutePath() + "/woman/" + audio_name + ".aitrip";
            }
        }
        return path;
    }

    /**
     * Listener shared by every queued FileDownloader task. isInvalid reports it invalid once the
     * activity is finishing.
     */
    private FileDownloadListener createListener() {
        return new FileDownloadListener() {
            @Override
            protected boolean isInvalid() {
                return activity.isFinishing();
            }

            @Override
            protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                super.connected(task, etag, isContinue, soFarBytes, totalBytes);
            }

            @Override
            protected void pending(final BaseDownloadTask task, final int soFarBytes, final int totalBytes) {

            }

            @Override
            protected void progress(final BaseDownloadTask task, final int soFarBytes, final int totalBytes) {

            }

            @Override
            protected void blockComplete(BaseDownloadTask task) {

            }

            @Override
            protected void completed(BaseDownloadTask task) {
                Log.e("ljl", "-------completed------" + task.getTag());
                // Queued tasks are tagged with their Integer queue index, so the cast holds for
                // them. updateProgress ignores the position and fills the secondary bar to its
                // maximum.
                updateProgress((int) task.getTag() + 1);
            }

            @Override
            protected void paused(final BaseDownloadTask task, final int soFarBytes, final int totalBytes) {

            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {

            }

            @Override
            protected void warn(BaseDownloadTask task) {

            }

            @Override
            protected void retry(final BaseDownloadTask task, final Throwable ex, final int retryingTimes, final int soFarBytes) {
                super.retry(task, ex, retryingTimes, soFarBytes);
            }
        };
    }

    /**
     * Adds each call's queued-task count and is never reset, so it is a running total across
     * calls.
     */
    private int totalCounts = 0;
    private int finalCounts = 0;

    /**
     * Returns how many tasks were queued, not counting the intro file or files already on disk.
     * For example, with 5 entries, a missing intro and 2 other files present, it starts the intro
     * alone, queues 2 tasks and returns 2.
     */
    public int onClickMultiParallel(JSONArray jsonArray, int sex_type) {
        Boolean PalyVedio = false;
        length = jsonArray.size();
        pendingUrls.clear();
        pendingFiles.clear();
        checkDir1();
        String sexPath = null;
        if (sex_type == 1) {
            sexPath = activity.getFilesDir().getAbsolutePath() + "/man/";
        } else {
            sexPath = activity.getFilesDir().getAbsolutePath() + "/woman/";
        }
        final FileDownloadListener listener = createListener();
        final List<BaseDownloadTask> tasks = new ArrayList<>();
        for (int i = 0; i < jsonArray.size(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            String audioName = jsonObject.getString("audio_name");
            String url = jsonObject.getString("audio_path");//远程地址
            File localFile = null;
            if ("01_A_00.mp3".equals(audioName)) {
                localFile = new File(sexPath + audioName);
            } else {
                localFile = new File(sexPath + audioName + ".aitrip");
            }

            if (!isInsideDir(new File(sexPath), localFile)) {
                continue;
            }

            // The intro track is fetched on its own with progress on the seek bar; the rest go into the queue
            if ("01_A_00.mp3".equals(audioName)) {
                if (!localFile.exists()) {
                    PalyVedio = false;
                    FileDownloader.getImpl().create(url)
                            .setPath(localFile.getAbsolutePath())
                            .setCallbackProgressTimes(300)
                            .setMinIntervalUpdateSpeed(400)
                            .setTag("01_A_00").setListener(
                            new FileDownloadListener() {
                                @Override
                                protected void pending(final BaseDownloadTask task, final int soFarBytes, final int totalBytes) {

                                }

                                @Override
                                protected void progress(final BaseDownloadTask task, final int soFarBytes, final int totalBytes) {
                                    // Secondary progress is measured in units of 3000 bytes, so
                                    // 1,500,000 bytes downloaded shows as 500.
                                    appCompatSeekBar.setSecondaryProgress(soFarBytes / 3000);
                                }

                                @Override
                                protected void completed(BaseDownloadTask task) {
                                    Log.e("ljl", "-------completed-----" + task.getTag());
                                    if (fileOneDownCompleteListener != null) {
                                        // Unlike the OkHttp route, which passes the local path and
                                        // an int index, this call passes the task URL and the
                                        // String tag "01_A_00".
                                        fileOneDownCompleteListener.onFileOneDownComplete(task.getUrl(), task.getTag());
                                    }
                                    // Keeps the secondary progress reached when the intro
                                    // finished.
                                    firstlAll = appCompatSeekBar.getSecondaryProgress();
                                }

                                @Override
                                protected void paused(final BaseDownloadTask task, final int soFarBytes, final int totalBytes) {

                                }

                                @Override
                                protected void error(BaseDownloadTask task, Throwable e) {

                                }

                                @Override
                                protected void warn(BaseDownloadTask task) {

                                }
                            }

                    ).start();

                } else {
                    PalyVedio = true;
                }
            } else if (!localFile.exists()) {
                Log.e("ljl", "-------url-----===" + url + "---------" + i);
                // pendingUrls and pendingFiles are parallel lists: index i of one pairs with index i of
                // the other. Both are cleared at the start of each call.
                pendingUrls.add(url);
                pendingFiles.add(localFile);
            }
        }

        // Tag i indexes the pending lists, not jsonArray. If entries 0 and 2 are the only missing
        // ones, they get tags 0 and 1.
        for (int i = 0; i < pendingUrls.size(); i++) {
            final BaseDownloadTask task = FileDownloader.getImpl().create(pendingUrls.get(i))
                    .setTag(i)
                    .setPath(pendingFiles.get(i).getAbsolutePath());
            tasks.add(task);
        }
        totalCounts += tasks.size();
        // The queue runs the tasks one at a time in list order, with the shared listener receiving
        // their callbacks.
        new FileDownloadQueueSet(listener).setCallbackProgressTimes(1).downloadSequentially(tasks).start();

        Log.e("ljl", "------jsonArray-----" + jsonArray.size() + "-----taskList.size()-----" + tasks.size());

        return tasks.size();
    }

    private void initProgr() {
        int max = appCompatSeekBar.getMax();
    }

    /**
     * Always sets the secondary progress to the bar's maximum, whatever position is passed.
     */
    public void updateProgress(int position) {
        int max = appCompatSeekBar.getMax();
        int secondaryProgress = max;
        appCompatSeekBar.setSecondaryProgress(secondaryProgress);
    }

    public String transformUrl(String url) {
        return url;
    }

    /**
     * Receives, on the UI thread, the absolute paths of all files the OkHttp route has written so
     * far.
     */
    public interface FileDownCompleteListener {
        void onFileDownComplete(List<String> paths);
    }

    /**
     * tag is an int list index from the OkHttp route, or the String "01_A_00" from the
     * FileDownloader intro download.
     */
    public interface FileOneDownCompleteListener {
        void onFileOneDownComplete(String path, Object tag);
    }

    public interface PlayLocal {
        void playLocal(String path);
    }
}
