package cn.elletix.petxin.event;

/**
 * Progress listener interface for tracking the progress of Encryption/Decryption.
 */
public interface CipherProgressListener {

    /**
     * Should be called by Encryption/Decryption methods to report progress.
     * 通知进度
     * @param numberOfBytes Number of bytes processed
     * @param totalBytes    Total number of bytes to be processed
     */
    void onProgress(long numberOfBytes, long totalBytes);
}
