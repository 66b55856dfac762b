package app.core;

/**
 * The AES settings that the DataDroid client carries.
 */
public final class AesCipher {

    final String key;
    final String iv;
    final String algorithm;

    public AesCipher(String key, String iv, String algorithm) {
        this.key = key;
        this.iv = iv;
        this.algorithm = algorithm;
    }
}
