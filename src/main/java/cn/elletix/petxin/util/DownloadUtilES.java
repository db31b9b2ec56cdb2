/*
 * Transforms files in place by XORing each byte with one fixed byte. Running the transform twice
 * on a file restores it. Each pass reads and writes the same path through two RandomAccessFile
 * handles in 32-byte blocks and stops after 1,024,000 blocks, so only the first 32,768,000 bytes
 * are touched. stringMap records a Boolean per path, which dense, denseE and ense's callers use
 * and isdense reads. ense also requires the ".yc" suffix and removes it afterwards, and changePath
 * adds that suffix.
 */
package cn.elletix.petxin.util;

import android.util.Log;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class DownloadUtilES {
    /**
     * The map is synchronized for single calls, but iteration still has to hold its lock, as
     * closeEnse does.
     */
    public static Map<String, Boolean> stringMap = Collections.synchronizedMap(new HashMap<String, Boolean>());
    private static final String CIPHER_TEXT_SUFFIX = ".yc";

    /**
     * 文件加密
     */
    public static void dense(String filePath, int flag) {
        RandomAccessFile raf = null;
        RandomAccessFile raf_out = null;
        try {
            long ense_num = 0;
            File file = new File(filePath);
            Log.e("ljl", "--------加密地址------" + file.getAbsolutePath());
            raf = new RandomAccessFile(file, "rw");
            raf.seek(0);
            ense_num = 0;
            Log.e("ljl", "-------加密次数-----" + ense_num);
            File file2 = new File(filePath);
            raf_out = new RandomAccessFile(file2, "rw");
            raf_out.seek(0);
            // With the 1,024,000-block cap, at most 32 * 1,024,000 = 32,768,000 bytes are
            // rewritten, and any bytes after that keep their old values.
            byte[] buf = new byte[32];
            int len = 0;
            do {//加密
                len = raf.read(buf);
                if (len == -1) {
                    break;
                }
                // encrypt changes buf in place, and only len bytes are written, so stale bytes
                // left in buf from a short final read never reach the file. The write handle moves
                // in step with the read handle, so each block overwrites itself.
                raf_out.write(encrypt(buf), 0, len);
                ense_num++;
            }
            while (ense_num != 1024000);
            raf.close();
            raf_out.close();
            // On success, flag 0 records true and flag 1 records false; the catch block records
            // the opposite values, and any other flag leaves the map unchanged.
            if (flag == 0) {
                stringMap.put(filePath, true);

            }
            if (flag == 1) {
                stringMap.put(filePath, false);
            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("ljl", "------e-----------" + e.toString());
            if (flag == 0) {
                stringMap.put(filePath, false);
            }
            if (flag == 1) {
                stringMap.put(filePath, true);
            }
        } finally {
            closeQuietly(raf);
            closeQuietly(raf_out);
        }
    }

    /**
     * Runs the same transform on a new thread and returns at once. The map gets false when the
     * pass completes and true if it throws, so callers must poll isdense to learn the outcome.
     */
    public static void denseE(final String filePath) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                RandomAccessFile raf = null;
                RandomAccessFile raf_out = null;
                try {
                    long ense_num = 0;
                    File file = new File(filePath);
                    Log.e("ljl", "--------解密地址------" + file.getAbsolutePath());
                    raf = new RandomAccessFile(file, "rw");
                    raf.seek(0);
                    ense_num = 0;
                    Log.e("ljl", "-------解密次数-----" + ense_num);
                    File file2 = new File(filePath);
                    raf_out = new RandomAccessFile(file2, "rw");
                    raf_out.seek(0);
                    byte[] buf = new byte[32];
                    int len = 0;
                    do {//加密
                        len = raf.read(buf);
                        if (len == -1) {
                            break;
                        }
                        raf_out.write(encrypt(buf), 0, len);
                        ense_num++;
                    }
                    while (ense_num != 1024000);
                    raf.close();
                    raf_out.close();
                    stringMap.put(filePath, false);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("ljl", "------e-----------" + e.toString());
                    stringMap.put(filePath, true);
                } finally {
                    closeQuietly(raf);
                    closeQuietly(raf_out);
                }
            }
        }.start();

    }

    /**
     * Appends ".yc" to the absolute path; renameTo's result is not checked, so a failed rename
     * goes unnoticed.
     */
    public static void changePath(String filepath) {
        File file = new File(filepath);
        file.renameTo(new File(file.getAbsolutePath() + CIPHER_TEXT_SUFFIX));
    }

    /**
     * Returns false for a null path but null for a path never recorded, so callers that unbox the
     * result must check for null first.
     */
    public static Boolean isdense(String filepath) {
        if (filepath == null) {
            return false;
        }
        if (stringMap.containsKey(filepath)) {
            return stringMap.get(filepath);
        } else {
            return null;
        }
    }

    /**
     * Walks the map on a background thread while holding its lock, so puts from other threads wait
     * until the walk ends; each entry is only logged.
     */
    public static void closeEnse() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                if (stringMap != null) {
                    synchronized (stringMap) {
                        for (String s : stringMap.keySet()) {
                            Log.e("ljl", "------shifoujiami----" + stringMap.get(s) + "----path-----" + s);
                            if (stringMap.get(s)) {
                            }
                        }
                    }
                }
            }
        }.start();
    }

    /**
     * 对所有字节进行异或加密
     *
     * @param sourceBytes
     * @return
     */
    public static byte[] encrypt(byte[] sourceBytes) {
        if (sourceBytes == null) {
            return null;
        }
        final byte byteKey = 0x12;
        int byteLength = sourceBytes.length;
        for (int i = 0; i < byteLength; i++) {
            sourceBytes[i] ^= byteKey;
        }
        return sourceBytes;
    }

    /**
     * Works only on paths ending in ".yc", compared case-insensitively. It transforms the file,
     * then renames it to the part before the last ".yc", so "song.mp3.yc" becomes "song.mp3". It
     * returns the rename result, or false if any step throws.
     */
    public static Boolean ense(String ft) {
        if (ft == null) {
            return false;
        }
        if (ft.toLowerCase().endsWith(CIPHER_TEXT_SUFFIX) == false) {
            return false;
        }
        RandomAccessFile raf = null;
        RandomAccessFile raf_out = null;
        try {
            long ense_num = 0;
            File file = new File(ft);
            Log.e("ljl", "--------解密地址------" + file.getAbsolutePath());
            raf = new RandomAccessFile(file, "rw");
            raf.seek(0);
            ense_num = 0;
            Log.e("ljl", "-------解密次数-----" + ense_num);
            File file2 = new File(ft);
            raf_out = new RandomAccessFile(file2, "rw");
            raf_out.seek(0);
            byte[] buf = new byte[32];
            int len = 0;
            do {//加密
                len = raf.read(buf);
                if (len == -1) {
                    break;
                }
                raf_out.write(encrypt(buf), 0, len);
                ense_num++;
            }
            while (ense_num != 1024000);
            raf.close();
            raf_out.close();
            // 去掉密文后缀
            boolean renamed = file.renameTo(new File(file.getPath().substring(0, file.getPath().toLowerCase().lastIndexOf(CIPHER_TEXT_SUFFIX))));

            // File objects are immutable, so this logs the old ".yc" path even after a successful
            // rename.
            Log.e("ljl", "----解密完成之后的路径----" + file.getAbsolutePath());
            return renamed;
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("ljl", "------e-----------" + e.toString());
        } finally {
            closeQuietly(raf);
            closeQuietly(raf_out);
        }
        return false;
    }

    /**
     * The try blocks above already close both handles; closing them again here has no effect, and
     * errors from close are ignored.
     */
    private static void closeQuietly(RandomAccessFile f) {
        if (f != null) {
            try {
                f.close();
            } catch (Exception ignored) {
            }
        }
    }
}
