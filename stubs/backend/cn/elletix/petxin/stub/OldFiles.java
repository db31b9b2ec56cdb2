/*
 * Stand-in for the files the support-library app's server hands out by address: the QR code image of
 * a share page (a PNG made with zxing), the installer of the version the version check offers and the
 * intro video; and a plain picture for each picture address the stand-in names to either app or the androidx
 * tabs load. Each is made once and served by the stand-in
 * (Backend.storeFile).
 */
package cn.elletix.petxin.stub;

import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

final class OldFiles {
    private OldFiles() {
    }

    /** The address of a PNG QR code that encodes {@code page}. */
    static String qr(OldApi s, String page) throws Exception {
        return stored(s.backend, s.seed, "qr:" + page, "qr.png", () -> {
            BitMatrix m = new QRCodeWriter().encode(page, BarcodeFormat.QR_CODE, 300, 300);
            BufferedImage image = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < m.getWidth(); x++) {
                for (int y = 0; y < m.getHeight(); y++) {
                    image.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            return png(image);
        });
    }

    /** The address of a plain picture named as {@code path} ends: a small PNG of one colour, which its name picks. */
    static String picture(Backend backend, JSONObject seed, String path) throws Exception {
        String name = path.substring(path.lastIndexOf('/') + 1);
        return stored(backend, seed, "picture:" + name, name, () -> {
            BufferedImage image = new BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < image.getWidth(); x++) {
                for (int y = 0; y < image.getHeight(); y++) {
                    image.setRGB(x, y, name.hashCode() & 0x7F7F7F | 0x808080);
                }
            }
            return png(image);
        });
    }

    private static byte[] png(BufferedImage image) throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    /** The address of the installer of {@code version}: a small package (a zip) that names its version. */
    static String apk(OldApi s, String version) throws Exception {
        return stored(s.backend, s.seed, "apk:" + version, "app-" + version + ".apk", () -> {
            ByteArrayOutputStream apk = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(apk)) {
                zip.putNextEntry(new ZipEntry("version.txt"));
                zip.write(version.getBytes(StandardCharsets.UTF_8));
            }
            return apk.toByteArray();
        });
    }

    /** The address of a small video file (an MP4 that holds only its file type box) named as {@code path} ends. */
    static String video(OldApi s, String path) throws Exception {
        return stored(s.backend, s.seed, "video:" + path, path.substring(path.lastIndexOf('/') + 1),
                () -> new byte[] {0, 0, 0, 20, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm'});
    }

    /** The address of the file kept under {@code key}, made and stored under {@code name} the first time. */
    private static String stored(Backend backend, JSONObject seed, String key, String name, Callable<byte[]> make) throws Exception {
        JSONObject cache = OldApi.obj(seed, "_files");
        if (!cache.containsKey(key)) {
            cache.put(key, backend.storeFile(name, make.call()));
        }
        return cache.getString(key);
    }
}
