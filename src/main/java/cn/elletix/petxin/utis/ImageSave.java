/*
 * Copies an image or video file into the device's shared media store so it shows up in the
 * gallery. A public save method first inserts a media-store row built from the file's name and
 * type. The private copy step then streams the file into that row through a writable file
 * descriptor. It deletes the row on any failure, and below Android Q it also broadcasts a scan
 * request. All state is local to each call.
 */
package cn.elletix.petxin.utis;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import cn.com.draralor.jrdlibrary.utils.log.XLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * @desc    保存图片到相册
 */
public class ImageSave {

    /**
     * 根据文件名来确定 mime-type
     */
    public static String getContentType(String filename) {
        // The last dot is used, so "archive.tar.png" gives ".png". A name with no dot gets an
        // empty type.
        final int dotIndex = filename.lastIndexOf(".");
        if (dotIndex < 0) {
            return "";
        }
        // The extension keeps its dot and is compared ignoring case, so "photo.JPG" yields
        // "image/jpg". Any other extension, such as ".gif", falls through to an empty string.
        final String extension = filename.substring(dotIndex);
        String type = "";
        if (".jpg".equalsIgnoreCase(extension)) {
            type = "image/jpg";
        } else if (".jpeg".equalsIgnoreCase(extension)) {
            type = "image/jpeg";
        } else if (".png".equalsIgnoreCase(extension)) {
            type = "image/png";
        }
        return type;
    }

    /**
     * 保存到相册
     * @param context Context
     * @param srcFile 源文件
     * @return true成功，false失败
     */
    public static boolean savePictureFile(Context context, File srcFile) {
        if (null == srcFile)
            return false;
        // Passes false for renaming, so the gallery entry keeps the source file's own name.
        final Uri fileUri = insertFileIntoMediaStore(context, srcFile, true, false);
        return saveFile(context, srcFile, fileUri);
    }

    /**
     * 保存到相册
     * @param context Context
     * @param srcFile 源文件
     * @param needCreateNewName 是否需要自定义名称（true=时间戳作为名字）
     * @return true成功，false失败
     */
    public static boolean savePictureFile(Context context, File srcFile, boolean needCreateNewName) {
        if (null == srcFile)
            return false;
        // When needCreateNewName is true, the entry is named with the current time in
        // milliseconds, without an extension.
        Uri fileUri = insertFileIntoMediaStore(context, srcFile, true, needCreateNewName);
        return saveFile(context, srcFile, fileUri);
    }

    public static boolean saveVideoFile(Context context, File srcFile) {
        if (null == srcFile)
            return false;
        // Inserts into the video collection; the MIME type is always recorded as video/mp4,
        // whatever the file's extension.
        Uri fileUri = insertFileIntoMediaStore(context, srcFile, false, false);
        return saveFile(context, srcFile, fileUri);
    }

    /**
     * 保存指定的文件
     * @param context Context
     * @param srcFile 源文件
     * @param url 插入成功返回的文件地址
     * @return true成功，false失败
     */
    private static boolean saveFile(Context context, File srcFile, Uri url) {
        // A null URI means the media-store insert failed or threw, so there is no row to clean up.
        if (null == url) {
            XLog.e("url is null");
            return false;
        }
        //已插入相册，开始拷贝源文件
        XLog.i("SaveFile: " + srcFile.getName());
        final ContentResolver cr = context.getContentResolver();
        ParcelFileDescriptor parcelFileDescriptor = null;
        try {
            // Opens the new row for writing. A failure here is only printed; the null check below
            // handles it.
            parcelFileDescriptor = cr.openFileDescriptor(url, "w");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        if (null == parcelFileDescriptor) {
            XLog.e("parcelFileDescriptor is null");
            // Removes the empty row inserted earlier so the gallery is not left with an entry that
            // has no content.
            cr.delete(url, null, null);
            return false;
        }
        // Created from the descriptor before the source is opened, so the failure path below must
        // close it as well as delete the row.
        FileOutputStream outputStream = new FileOutputStream(parcelFileDescriptor.getFileDescriptor());
        FileInputStream fis;
        try {
            fis = new FileInputStream(srcFile);
        } catch (FileNotFoundException e) {
            XLog.e(e.toString());
            try {
                outputStream.close();
            } catch (IOException ioException) {
                XLog.e(ioException.toString());
            }
            cr.delete(url, null, null);
            return false;
        }
        try {
            // If copying throws, the row is deleted in the catch block, and then both streams are
            // closed in the finally block.
            copy(fis, outputStream);
        } catch (IOException e) {
            XLog.e(e.toString());
            cr.delete(url, null, null);
            return false;
        } finally {
            try {
                outputStream.close();
            } catch (IOException e) {
                XLog.e(e.toString());
            }
            try {
                fis.close();
            } catch (IOException e) {
                XLog.e(e.toString());
            }
        }
        // Before Android Q, the gallery is told to rescan the new URI; on Q and later this
        // broadcast is skipped.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            insertToSysImgDB(url, context);
        }
        return true;
    }

    /**
     * 将图片的字节流写入 context 里面的输出字节流中
     *
     * @param context 要输入的输出字节流
     * @param inputStream 存有图片字节流的输入
     * @throws IOException I/O 异常
     */
    private static void copy(InputStream inputStream, OutputStream context) throws IOException {
        // A 4 KiB buffer is reused for each read; only the readBytes actually filled are written,
        // so a short final read writes no stale bytes.
        byte[] buffer = new byte[4 * 1024];
        int readBytes;
        while ((readBytes = inputStream.read(buffer)) != -1) {
            context.write(buffer, 0, readBytes);
        }
        // Flushed once after the last chunk, before the caller closes the output stream.
        context.flush();
    }

    /**
     * 将源文件插入到系统媒体库中
     * @param srcFile 系统插入的文件
     * @param isPic true图片，false视频
     * @param needCreateNewName 是否需要自定义名称
     * @return 如果失败，null
     */
    private static Uri insertFileIntoMediaStore(Context context, File srcFile, boolean isPic, boolean needCreateNewName) {
        ContentValues values = new ContentValues();

        // The timestamp name is all digits with no extension. The MIME type below is still worked
        // out from the source file's real name.
        if (needCreateNewName) {
            String filename = "" + System.currentTimeMillis();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, filename);
            values.put(MediaStore.MediaColumns.TITLE, filename);
        } else {
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, srcFile.getName());
            values.put(MediaStore.MediaColumns.TITLE, srcFile.getName());
        }
        // Only ".png" maps to image/png; every other name, including ones with no dot, is stored
        // as image/jpeg.
        final String picType = "image/png".equals(getContentType(srcFile.getName())) ? "image/png" : "image/jpeg";
        values.put(MediaStore.MediaColumns.MIME_TYPE, isPic ? picType : "video/mp4");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Uses the file's last-modified time as the capture time, and only on Android Q or
            // later.
            values.put(MediaStore.Images.Media.DATE_TAKEN, srcFile.lastModified());
        }
        Uri insertUrl = null;
        try {
            // Any exception from the insert is printed and swallowed, so callers see it only as a
            // null return.
            insertUrl = context.getContentResolver().insert(
                    isPic ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI : MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return insertUrl;
    }


    /**
     * 插入后，发送广播通知系统扫描该文件，刷新相册
     */

    private static void insertToSysImgDB(Uri fileUrl, Context context) {
        try {
            // Marks the new content URI for the media scanner. Errors are logged, not thrown, so a
            // failed broadcast does not change the true result of a save.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(fileUrl);
            context.sendBroadcast(intent);
        } catch (Exception e) {
            XLog.d("刷新图片失败：" + e.getMessage(), true);
        }
    }
}
