/*
 * Turns an encrypted config stream into a JSONObject. It skips a fixed header, reads the rest,
 * decrypts it with AES in ECB mode using a key built in place, gunzips the plaintext and parses it
 * as UTF-8 JSON. Every failure along the way, from I/O through bad padding to malformed JSON,
 * propagates to the caller. No stream is closed on error except the gzip wrapper.
 */
package sparkle.config;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.zip.GZIPInputStream;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.text.Charsets;

public final class ConfigDecryptor {
    public static final ConfigDecryptor instance = new ConfigDecryptor();

    /**
     * 使用AES解密
     * @param inputStream 要解密的输入流
     * @return 解密后的JSON对象
     * @throws IOException
     * @throws InvalidKeyException
     * @throws NoSuchAlgorithmException
     * @throws BadPaddingException
     * @throws IllegalBlockSizeException
     * @throws NoSuchPaddingException
     * @throws JSONException
     */
    public static JSONObject decryptConfig(InputStream inputStream) throws IOException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, JSONException {
        // 跳过字节头，9个字节
        inputStream.skip(9);
        // 读取正文
        byte[] encryptedBytes = ByteStreamsKt.readBytes(inputStream);

        // Thirty-two elements give a 32-byte key, which selects AES-256.
        int[] aESKey2 = new int[32];
        char[] charArray = new char[32];
        for (int i = 0; i < 32; i++) {
            charArray[i] = (char) aESKey2[i];
        }
        // 每个字符与 i*i%255 异或，得到实际密钥
        for (int i = 0; i <= 31; i++) {
            int square = i * i;
            // The remainder keeps each mask value in the range 0 to 254.
            char mask = (char) (square % 255);
            char keyChar = charArray[i];
            charArray[i] = (char) (mask ^ keyChar);
        }
        byte[] keyBytes = new byte[32];
        for (int i = 0; i < 32; i++) {
            // Each char is narrowed to its low 8 bits. Because every mask is below 255, no bit of
            // the mask is lost.
            keyBytes[i] = (byte) charArray[i];
        }
        SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, "AES");
        // 使用AES解密算法，模式是ECB，填充方式是PKCS7
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS7Padding");
        // ECB needs no IV, so the key alone is enough to initialise decryption.
        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
        // The whole ciphertext is decrypted in one call, so its length must be a multiple of 16
        // bytes or IllegalBlockSizeException is thrown. A wrong key or corrupt data usually shows
        // up as BadPaddingException.
        byte[] decryptedBytes = cipher.doFinal(encryptedBytes);
        // The decrypted bytes must be gzip data. A bad gzip header makes this constructor throw an
        // IOException before the try block is reached.
        GZIPInputStream gzipInputStream = new GZIPInputStream(new ByteArrayInputStream(decryptedBytes));
        JSONObject jsonObject;
        try {
            byte[] jsonBytes = ByteStreamsKt.readBytes(gzipInputStream);
            jsonObject = new JSONObject(new String(jsonBytes, Charsets.UTF_8));
        } catch (Throwable e) {
            // closeFinally closes the gzip stream and attaches any close failure to e as a
            // suppressed exception before e is rethrown, in the same way as try-with-resources.
            CloseableKt.closeFinally(gzipInputStream, e);
            throw e;
        }
        // On success the stream is closed with no pending exception, so a failure while closing is
        // thrown on its own.
        CloseableKt.closeFinally(gzipInputStream, null);
        return jsonObject;
    }
}
