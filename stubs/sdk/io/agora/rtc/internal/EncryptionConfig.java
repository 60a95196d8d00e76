// Stand-in for the Agora voice engine SDK (io.agora.rtc 3.x): the packet encryption settings.
package io.agora.rtc.internal;

public class EncryptionConfig {
    public enum EncryptionMode { AES_128_XTS }

    public String encryptionKey;
    public EncryptionMode encryptionMode;
}
