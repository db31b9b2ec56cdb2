/*
 * Resolves a picker uri to a file path: getPath sorts document uris by authority, builds a media
 * or downloads content uri where it needs one, and sends anything else to getPathByUri. Every
 * content lookup ends in getDataColumn, which reads the "_data" column of the first row. Any case
 * it cannot resolve returns null.
 */
package cn.elletix.petxin.util;

import android.annotation.TargetApi;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * Turns the uri a file picker returns into a file path.
 */
public class GetPathFromUri {

    /**
     * API 19 and up: also resolves document-provider uris (external storage, downloads, media).
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static String getPath(Context context, Uri uri) {
        // Uris that are not documents go to getPathByUri below.
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                // "primary:DCIM/a.jpg" splits into "primary" and "DCIM/a.jpg", giving the external
                // storage directory plus "/DCIM/a.jpg". Other volumes fall through to null.
                String[] split = docId.split(":");
                if ("primary".equalsIgnoreCase(split[0])) {
                    // A bare "primary" id gives the storage directory followed by "/".
                    return Environment.getExternalStorageDirectory() + "/" + (split.length > 1 ? split[1] : "");
                }
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                // "raw:/storage/emulated/0/Download/a.pdf" already holds the path; dropping the
                // four-character prefix returns it.
                if (docId.startsWith("raw:")) {
                    return docId.substring(4);
                }
                long id;
                try {
                    // Only a numeric id can be appended to the downloads uri; anything else
                    // returns null.
                    id = Long.parseLong(docId);
                } catch (NumberFormatException e) {
                    return null;
                }
                Uri contentUri = ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"), id);
                return getDataColumn(context, contentUri, null, null);
            } else if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                String[] split = docId.split(":");
                // Types other than image, video and audio leave this null, and getDataColumn then
                // returns null.
                Uri contentUri = null;
                // "image:42" picks the images table and queries _id = "42".
                if ("image".equals(split[0])) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(split[0])) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(split[0])) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                return getDataColumn(context, contentUri, "_id=?", new String[]{split[1]});
            }
            return null;
        }
        return getPathByUri(context, uri);
    }

    /**
     * A file:// uri gives its path; a content:// uri the media "_data" column.
     */
    public static String getPathByUri(Context context, Uri uri) {
        // Scheme compared case-insensitively, so "FILE" counts too.
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            return getDataColumn(context, uri, null, null);
        }
        return null;
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        if (uri == null) {
            return null;
        }
        String column = MediaStore.MediaColumns.DATA;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{column}, selection, selectionArgs, null);
            // A null or empty cursor gives null.
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(column));
            }
        } finally {
            // The cursor is closed on every exit, including the early return.
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
