/*
 * Loads GLSL source from a raw resource that stores it as hex-encoded ciphertext. loadShaderSource
 * reads the resource as text and turns each pair of hex digits into a byte. It decrypts the bytes
 * with AES/ECB/PKCS5Padding using a key built from a string constant, then returns the UTF-8 text.
 * Results are cached by resource id in a static SparseArray, so each resource is read and
 * decrypted once per process.
 */
package app.gl.frame;

import android.util.SparseArray;

import com.elmerio.photoeditor.PhotoApplication;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

public final class ShaderSourceLoader {

    public static final ShaderSourceLoader INSTANCE = new ShaderSourceLoader();

    /**
     * Shared by all callers; a cached entry is never removed or replaced.
     */
    public static final SparseArray<String> shaderSourceCache = new SparseArray<String>();

    public final String loadShaderSource(int id) {
        String content = shaderSourceCache.get(id);
        if (content == null) {
            InputStream inputStream = PhotoApplication.Companion.getInstance().getResources().openRawResource(id);
            Intrinsics.checkNotNullExpressionValue(inputStream, "PhotoApplication.instanc… resourceId\n            )");
            Reader reader = new InputStreamReader(inputStream);
            BufferedReader bufferReader = new BufferedReader(reader);
            StringBuilder result = new StringBuilder();
            String line;
            try {
                while ((line = bufferReader.readLine()) != null) {
                    // Every line gets a '\n' added. A single 64-digit line becomes 65 characters,
                    // and 65 / 2 gives 32 pairs, so the trailing newline falls outside the hex
                    // loop.
                    result.append(line).append('\n');
                }
            } catch (IOException e) {
                // A read failure returns null and caches nothing, so the next call tries the
                // resource again.
                return null;
            }
            String keyBytes = "YOUR_AES_KEY_16B";
            String hexStr = result.toString();
            Intrinsics.checkNotNullParameter(hexStr, "content");
            Intrinsics.checkNotNullParameter(keyBytes, "keyBytes");
            Intrinsics.checkNotNullParameter(hexStr, "hexStr");
            byte[] encryptBytes;
            // An empty resource gives null ciphertext here.
            if (hexStr.length() < 1) {
                encryptBytes = null;
            } else {
                byte[] result1 = new byte[hexStr.length() / 2];
                int i = 0;

                // Each pair is high digit times 16 plus low digit, so "3f" becomes 3 * 16 + 15 =
                // 63.
                for (int j = hexStr.length() / 2; i < j; ++i) {
                    int i1 = i * 2;
                    int i2 = i1 + 1;
                    String digit = hexStr.substring(i1, i2);
                    Intrinsics.checkNotNullExpressionValue(digit, "(this as java.lang.Strin…ing(startIndex, endIndex)");
                    kotlin.text.CharsKt.checkRadix(16);
                    int i3 = Integer.parseInt(digit, 16) * 16;
                    digit = hexStr.substring(i2, i1 + 2);
                    Intrinsics.checkNotNullExpressionValue(digit, "(this as java.lang.Strin…ing(startIndex, endIndex)");
                    kotlin.text.CharsKt.checkRadix(16);
                    i3 += Integer.parseInt(digit, 16);
                    // The byte cast keeps the low 8 bits, so "ff" = 255 is stored as -1.
                    result1[i] = (byte) i3;
                }

                encryptBytes = result1;
            }
            byte[] decryptBytes = null;
            try {
                // The key string's UTF-8 bytes are the raw AES key, so it must encode to 16, 24 or
                // 32 bytes, or init throws InvalidKeyException.
                byte[] keyByteArray = keyBytes.getBytes(Charsets.UTF_8);
                Intrinsics.checkNotNullExpressionValue(keyByteArray, "(this as java.lang.String).getBytes(charset)");
                SecretKeySpec secretKeySpec = new SecretKeySpec(keyByteArray, "AES");
                Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
                Intrinsics.checkNotNullExpressionValue(cipher, "Cipher.getInstance(\"AES/ECB/PKCS5Padding\")");
                cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
                // doFinal also removes the PKCS5 padding, so decryptBytes is exactly the plaintext
                // source.
                decryptBytes = cipher.doFinal(encryptBytes);
            } catch (NoSuchAlgorithmException e1) {
                e1.printStackTrace();
            } catch (NoSuchPaddingException e1) {
                e1.printStackTrace();
            } catch (InvalidKeyException e1) {
                e1.printStackTrace();
            } catch (IllegalBlockSizeException e1) {
                e1.printStackTrace();
            } catch (BadPaddingException e1) {
                e1.printStackTrace();
            }
            // A failed decryption throws here, before anything is cached, so a broken resource is
            // never stored.
            Intrinsics.checkNotNull(decryptBytes);
            String decodeShaderSource = new String(decryptBytes, Charsets.UTF_8);
            shaderSourceCache.put(id, decodeShaderSource);
            return decodeShaderSource;
        } else {
            return content;
        }
    }
}
