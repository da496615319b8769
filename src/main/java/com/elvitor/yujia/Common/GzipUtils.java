/*
 * Compresses and decompresses whole byte arrays in memory with the gzip format. Both methods catch
 * every exception, print its stack trace and return null, so a null result is the only sign of
 * failure.
 */
package com.elvitor.yujia.Common;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public final class GzipUtils
{

    public GzipUtils()
    {
    }

    public static byte[] gzipCompress(byte abyte0[])
    {
        byte abyte1[] = null;
        try
        {
            ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
            GZIPOutputStream gzipoutputstream = new GZIPOutputStream(bytearrayoutputstream);
            gzipoutputstream.write(abyte0);
            // finish writes the last compressed data and the gzip trailer into the buffer, which
            // must happen before toByteArray reads it or the output is incomplete.
            gzipoutputstream.finish();
            gzipoutputstream.close();
            abyte1 = bytearrayoutputstream.toByteArray();
            bytearrayoutputstream.close();
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        return abyte1;
    }

    public static byte[] gzipDecompress(byte abyte0[])
    {
        byte abyte1[] = null;
        try
        {
            ByteArrayInputStream bytearrayinputstream = new ByteArrayInputStream(abyte0);
            // The constructor reads and checks the gzip header at once, so input that is not gzip
            // fails here and the method returns null.
            GZIPInputStream gzipinputstream = new GZIPInputStream(bytearrayinputstream);
            byte abyte2[] = new byte[1024];
            ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
            do
            {
                // read returns -1 at end of stream and may return fewer than 1024 bytes before
                // that, so only the i bytes actually read are copied.
                int i = gzipinputstream.read(abyte2, 0, 1024);
                if(i == -1)
                    break;
                bytearrayoutputstream.write(abyte2, 0, i);
            } while(true);
            abyte1 = bytearrayoutputstream.toByteArray();
            bytearrayoutputstream.flush();
            bytearrayoutputstream.close();
            gzipinputstream.close();
            bytearrayinputstream.close();
        }
        catch(Exception exception1)
        {
            exception1.printStackTrace();
        }
        return abyte1;
    }
}
