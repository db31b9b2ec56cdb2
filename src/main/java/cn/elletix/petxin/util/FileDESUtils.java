package cn.elletix.petxin.util;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES ciphers for local audio files, keyed by the first 8 bytes of the given key text. The
 * constructor throws when the key is shorter than 8 bytes or DES is unavailable.
 */
public class FileDESUtils {

    private final Cipher encryptCipher;
    private final Cipher decryptCipher;

    public FileDESUtils(String keyText) throws Exception {
        Key key = SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(keyText.getBytes("UTF-8")));
        encryptCipher = Cipher.getInstance("DES");
        encryptCipher.init(Cipher.ENCRYPT_MODE, key);
        decryptCipher = Cipher.getInstance("DES");
        decryptCipher.init(Cipher.DECRYPT_MODE, key);
    }
}
