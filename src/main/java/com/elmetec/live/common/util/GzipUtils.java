/*
 * Compresses and decompresses strings with GZIP in two forms. compressString and decompressString
 * carry the compressed bytes in a String, one ISO-8859-1 character per byte. compressBase64 and
 * decompressBase64 carry them as Base64 text. Plain text is encoded and decoded with the platform
 * default charset, so a pair round-trips only when both sides share that default. Null or empty
 * input comes back unchanged, an IOException returns the input itself, and results are logged
 * under the "repo" tag.
 */
package com.elmetec.live.common.util;

import android.util.Base64;

import com.elmetec.live.framework.util.log.Logger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class GzipUtils {

    /**
     * ISO-8859-1 maps bytes 0 to 255 one-to-one onto characters, so compressed bytes survive the
     * trip through a String unchanged.
     */
    private static String CHARSET = "ISO-8859-1";

    public static String decompressString(String str) throws IOException {

        if (str == null || str.length() == 0) {
            return str;
        }

        try {
            String outStr;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ByteArrayInputStream in = new ByteArrayInputStream(str.getBytes(CHARSET));
            GZIPInputStream gunzip = new GZIPInputStream(in);
            byte[] buffer = new byte[256];
            int n;
            // read returns -1 only at end of stream; a 0 return keeps the loop going.
            while ((n = gunzip.read(buffer)) >= 0) {
                out.write(buffer, 0, n);
            }

            // toString()使用平台默认编码，也可以显式的指定如toString("GBK")
            outStr = out.toString();
            Logger.tag("repo").log(str+" unzip===>"+outStr);
            return outStr;

        } catch (IOException e) {
            e.printStackTrace();
            return str;
        }

    }

    public static String decompressBase64(String str) {
        if (str == null || str.length() == 0) {
            return str;
        }

        // Malformed Base64 makes decode throw IllegalArgumentException; that happens outside the
        // try, so it reaches the caller.
        byte[] data = Base64.decode(str, Base64.DEFAULT);

        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ByteArrayInputStream in = new ByteArrayInputStream(data);
            GZIPInputStream gunzip = new GZIPInputStream(in);
            byte[] buffer = new byte[128];
            int offset = -1;
            while ((offset = gunzip.read(buffer, 0, buffer.length)) > 0) {
                out.write(buffer, 0, offset);
            }
            String res = out.toString();
            gunzip.close();
            in.close();
            out.close();
            Logger.tag("repo").log(str+" unzip===>"+res);

            // Closing a ByteArrayOutputStream has no effect, so toString after close still returns
            // the decompressed text.
            return out.toString();
        } catch (IOException e) {
            e.printStackTrace();
            return str;
        }

    }

    public static String compressString(String str) {
        if (str == null || str.length() == 0) {
            return str;
        }

        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            GZIPOutputStream gzip = new GZIPOutputStream(out);
            gzip.write(str.getBytes());
            // Closing the GZIP stream writes the remaining data and the trailer; reading out
            // before this would give an incomplete stream.
            gzip.close();

            String outStr = out.toString(CHARSET);
            Logger.tag("repo").log(str+" zip===>"+outStr);
            return outStr;
        } catch (IOException e) {
            e.printStackTrace();
            return str;
        }

    }

    public static String compressBase64(String plainText) {
        if (plainText == null || plainText.length() == 0) {
            return plainText;
        }

        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            GZIPOutputStream gzip = new GZIPOutputStream(out);
            gzip.write(plainText.getBytes());
            gzip.close();
            // The bytes are taken only after gzip.close, so the trailer is included in what gets
            // encoded.
            byte[] outBytes = out.toByteArray();
            out.flush();
            out.close();

            String outStr = Base64.encodeToString(outBytes, Base64.DEFAULT);
            Logger.tag("repo").log(plainText+" zip===>"+outStr);
            return outStr;


        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();

            return plainText;
        } catch (IOException e) {

            e.printStackTrace();
            return plainText;

        }

    }


}
