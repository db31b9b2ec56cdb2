/*
 * Downloads a URL into a directory under external storage through a shared OkHttpClient that
 * carries the ServerSetting interceptor. download() enqueues an asynchronous GET. OkHttp calls
 * back on a background thread, where the body is streamed to a file named after the URL's last
 * path segment. The OnDownloadListener receives integer percentages, then success or failure.
 * file_path is one field on the shared instance, so it holds the path of whichever download last
 * opened its file.
 */
package cn.elletix.petxin.util;

import android.os.Environment;
import android.support.annotation.NonNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import cn.elletix.petxin.ServerSetting;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadUtil {
    private static DownloadUtil downloadUtil;
    private final OkHttpClient okHttpClient;
    public String file_path;

    /**
     * The instance is created on the first call and reused, so all downloads share one client and
     * one file_path.
     */
    public static DownloadUtil get() {
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtil();
        }
        return downloadUtil;
    }

    private DownloadUtil() {
        // The connect timeout is 100 s and the read timeout is 200 s.
        okHttpClient = new OkHttpClient.Builder().connectTimeout(100, TimeUnit.SECONDS).readTimeout(200, TimeUnit.SECONDS).addInterceptor(ServerSetting.interceptor()).build();

    }

    /**
     * @param url      下载连接
     * @param saveDir  储存下载文件的目录
     * @param listener 下载监听
     */
    public void download(final String url, final String saveDir,
                         final OnDownloadListener listener) {
        Request request = new Request.Builder().url(url).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // 下载失败
                listener.onDownloadFailed();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                // 储存下载文件的目录
                String savePath = isExistDir(saveDir);
                try {
                    is = response.body().byteStream();
                    // A non-2xx status is turned into an exception so that the catch block below
                    // reports failure and no file is written.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // contentLength is -1 when the server sends no length; the total > 0 check
                    // then skips progress updates, but the download still completes.
                    long total = response.body().contentLength();
                    File file = new File(savePath, getNameFromUrl(url));
                    // This is set before any bytes are written, so it already names a partly
                    // written file if the transfer fails.
                    file_path = file.getAbsolutePath();
                    fos = new FileOutputStream(file);
                    long sum = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        if (total > 0) {
                            // Example: 512 of 2048 bytes gives (int)(0.25 * 100) = 25.
                            int progress = (int) (sum * 1.0f / total * 100);
                            // 下载中
                            listener.onDownloading(progress);
                        }
                    }
                    fos.flush();
                    // 下载完成
                    listener.onDownloadSuccess();
                } catch (Exception e) {
                    // Any exception in the try block lands here, including one thrown by the
                    // listener's own onDownloading or onDownloadSuccess.
                    listener.onDownloadFailed();
                } finally {
                    try {
                        if (is != null)
                            is.close();
                    } catch (IOException e) {
                    }
                    try {
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                    }
                }
            }

        });
    }

    /**
     * 判断下载目录是否存在
     *
     * @param saveDir
     * @return
     * @throws IOException
     */
    private String isExistDir(String saveDir) throws IOException {
        // 下载位置
        File downloadFile = new File(Environment.getExternalStorageDirectory(), saveDir);
        // mkdirs creates every missing parent directory.
        if (!downloadFile.mkdirs()) {
            downloadFile.createNewFile();
        }
        return downloadFile.getAbsolutePath();
    }

    /**
     * @param url
     * @return 从下载连接中解析出文件名
     */
    @NonNull
    public String getNameFromUrl(String url) {
        // Keeps everything after the last slash, so ".../files/app.apk" becomes "app.apk"; a URL
        // with no slash gives -1 + 1 = 0 and keeps the whole string.
        return url.substring(url.lastIndexOf("/") + 1);
    }

    /**
     * All three callbacks run on OkHttp's callback thread, so UI work inside them has to be posted
     * to the main thread.
     */
    public interface OnDownloadListener {
        void onDownloadSuccess();

        void onDownloading(int progress);

        void onDownloadFailed();
    }

}
