/*
 * Decodes Speex-encoded bytes into a 16 kHz, mono, 16-bit PCM WAV file, and joins two such WAV
 * files into one. SpeexDecode runs a native Speex decoder frame by frame and writes the samples
 * high byte first. It then re-reads the file, swaps each byte pair to little-endian and writes it
 * back behind a 44-byte header built by WaveHeader. CombineFiles loads both files through
 * getBytesFromFile, drops each 44-byte header and writes one new header over the joined data. Both
 * methods log failures and do not rethrow them.
 */
package com.melravel.encode;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class SpeexActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 把两个文件合成一个文件
     *
     * @param str1 文件1名称
     * @param str2 文件2名称
     * @param str3 合成后的文件名
     * @param Directory 合并的目录
     */
    public static void CombineFiles(String str1, String str2, String str3,
                                    String Directory) {

        // 合并的文件的字节byte数组
        byte[] CombineBytes = null;

        // Every failure is logged under the tag "speex" and swallowed, so the caller gets no
        // signal and the output may be missing.
        try {

            File file1 = new File(Directory + "/" + str1);
            File file2 = new File(Directory + "/" + str2);
            File newFile = new File(Directory + "/" + str3);

            // The FileOutputStream opened later truncates an existing file, so its old contents
            // are replaced.
            if (newFile.exists()) {
                newFile.deleteOnExit();  //删除旧文件
                newFile.createNewFile();
            }

            // Nothing is written unless both inputs exist and are non-empty.
            if (file1.exists() && file2.exists()) {

                // 读取文件的二进制数据到数组里面
                byte[] Bytes1 = getBytesFromFile(file1.getAbsolutePath());

                byte[] Bytes2 = getBytesFromFile(file2.getAbsolutePath());

                if (Bytes1 != null && Bytes2 != null && Bytes1.length > 0 && Bytes2.length > 0) {

                    // 去掉wave 的头文件，然后直接把2个byte数组合并在一起
                    CombineBytes = new byte[Bytes1.length + Bytes2.length - 88];

                    // Each input is taken to start with a 44-byte header, so only the data
                    // sections are copied; inputs of 1044 and 2044 bytes give 1000 + 2000 = 3000
                    // bytes.
                    System.arraycopy(Bytes1, 44, CombineBytes, 0, Bytes1.length - 44);

                    // The second data section starts right after the first one.
                    System.arraycopy(Bytes2, 44, CombineBytes, Bytes1.length - 44, Bytes2.length - 44);
                    // 写头文件
                    WaveHeader h = new WaveHeader();
                    // The RIFF size counts everything after the first 8 bytes, which is the other
                    // 36 header bytes plus the data.
                    h.fileLength = CombineBytes.length + 36;
                    h.FmtHdrLeth = 16;
                    h.BitsPerSample = 16;
                    h.Channels = 1;
                    h.FormatTag = 0x0001;
                    h.SamplesPerSec = 16000;
                    // BlockAlign is 1 * 16 / 8 = 2 bytes and AvgBytesPerSec is 2 * 16000 = 32000;
                    // these are fixed and ignore the input headers.
                    h.BlockAlign = (short) (h.Channels * h.BitsPerSample / 8);
                    h.AvgBytesPerSec = h.BlockAlign * h.SamplesPerSec;
                    h.DataHdrLeth = CombineBytes.length;
                    byte[] b = h.getHeader();
                    assert b.length == 44;

                    FileOutputStream out = new FileOutputStream(newFile);
                    out.write(b);
                    out.write(CombineBytes);
                    out.close();
                }
            }

        } catch (FileNotFoundException ex) {
            Log.i("speex", "SpeexDecode FileNotFoundException :: " + ex.toString());
        } catch (IOException ex) {
            Log.i("speex", "SpeexDecode IOException :: " + ex.toString());
        } catch (Exception ex) {
            Log.i("speex", "SpeexDecode Exception :: " + ex.toString());
        }
    }

    /**
     * 解码语音文件
     *
     * @param getData  编码后的byte数组
     * @param fileName 解码后的语音文件名
     * @param Directory 解码后语音文件的存放路径
     */
    public static void SpeexDecode(byte[] getData, String fileName, String Directory) {
        // 初始化解码器
        Speex speexDecoder = new Speex();
        speexDecoder.init();

        try {
            File cacheSpx = new File(Directory + "/" + fileName);

            if (cacheSpx.exists()) {
                cacheSpx.deleteOnExit();  //删除旧文件
                cacheSpx.createNewFile();
            }

            FileOutputStream out = new FileOutputStream(cacheSpx);

            // The decoded buffer must hold 38 bytes and lin must hold unitSize shorts, so unitSize
            // has to lie between 38 and 1024.
            int unitSize = speexDecoder.getDecFrameSize();
            short[] lin = new short[1024];    // 解码后的数据
            byte[] decoded = new byte[unitSize];

            int i;
            // 按每帧38字节解码，最后剩余的数据单独解码
            for (i = 0; getData.length - i > 38; i += 38) {
                // The loop stops once 38 or fewer bytes remain. For 100 bytes it decodes frames at
                // 0 and 38, and the 24 bytes left from 76 are decoded after the loop. For exactly
                // 76 bytes the second frame is decoded after the loop.
                System.arraycopy(getData, i, decoded, 0, 38);
                speexDecoder.decode(decoded, lin, unitSize);
                // Each frame adds unitSize samples, written high byte first.
                out.write(shortArray2ByteArray(lin, unitSize));
            }
            // The tail overwrites only the start of decoded; later positions still hold bytes from
            // the previous frame.
            System.arraycopy(getData, i, decoded, 0, getData.length - i);
            speexDecoder.decode(decoded, lin, unitSize);
            out.write(shortArray2ByteArray(lin, unitSize));
            out.close();

            speexDecoder.close();

            // 重新读取文件,交换每两个字节的顺序, 加上wave头后写回文件
            FileInputStream fips = new FileInputStream(cacheSpx);
            byte by[] = new byte[fips.available()];
            int length = fips.read(by);
            // The swap turns the high-byte-first samples into the little-endian order WAV PCM
            // uses, so 0x12 0x34 becomes 0x34 0x12.
            for (int index = 0; index < length; index += 2) {
                byte temp = by[index];
                by[index] = by[index + 1];
                by[index + 1] = temp;
            }

            // 写头文件
            WaveHeader h = new WaveHeader();
            h.fileLength = by.length + 36;
            h.FmtHdrLeth = 16;
            h.BitsPerSample = 16;
            h.Channels = 1;
            h.FormatTag = 0x0001;
            h.SamplesPerSec = 16000;
            h.BlockAlign = (short) (h.Channels * h.BitsPerSample / 8);
            h.AvgBytesPerSec = h.BlockAlign * h.SamplesPerSec;
            h.DataHdrLeth = by.length;
            byte[] b = h.getHeader();
            assert b.length == 44;

            // The input is closed before the same file is reopened for writing, which truncates
            // it; the header is then written, followed by the swapped samples.
            fips.close();

            FileOutputStream waveOut = new FileOutputStream(cacheSpx);
            waveOut.write(b);
            waveOut.write(by);
            waveOut.close();
            return;
        } catch (FileNotFoundException ex) {
            Log.i("speex", "SpeexDecode FileNotFoundException :: " + ex.toString());
        } catch (IOException ex) {
            Log.i("speex", "SpeexDecode IOException :: " + ex.toString());
        } catch (Exception ex) {
            Log.i("speex", "SpeexDecode Exception :: " + ex.toString());
        }

    }

    /**
     * 文件转换成二进制byte数组
     *
     * @param filePath 文件地址
     * @return byte数组
     */
    public static byte[] getBytesFromFile(String filePath) {

        // Returns null if the file is missing or cannot be read; otherwise the array holds
        // file.length() bytes, cast to int.
        byte[] ret = null;
        File file = new File(filePath);

        if (file.exists()) {

            ret = new byte[(int) file.length()];
            try {
                // 将文件的内容读取到byte数组中
                FileInputStream in = new FileInputStream(file);
                try {
                    // readFully either fills the whole array or throws, and the exception turns
                    // the result into null.
                    new DataInputStream(in).readFully(ret);
                } finally {
                    in.close();
                }
            } catch (Exception e) {
                ret = null;
            }
        }
        return ret;
    }

    /**
     * short数组转换成byte数组
     *
     * @param shortarray short数组
     * @param size 本次多少数据
     * @return byte数组
     */
    private static byte[] shortArray2ByteArray(short[] shortarray, int size) {

        // Two bytes per short, so a size of 160 gives 320 bytes.
        byte[] byteout = new byte[size * 2];
        int count = 0;
        for (int i = 0; i < size; i++) {
            System.arraycopy(shortToByteArray(shortarray[i]), 0, byteout, count, 2);
            count += 2;
        }
        return byteout;
    }

    /**
     * short转换成byte数组
     *
     * @param s short
     * @return byte数组
     */
    private static byte[] shortToByteArray(short s) {

        byte[] targets = new byte[2];

        for (int i = 0; i < 2; i++) {
            // For i = 0 the offset is 8, which gives the high byte, and for i = 1 it is 0, which
            // gives the low byte, so 0x1234 becomes {0x12, 0x34}.
            int offset = (targets.length - 1 - i) * 8;
            targets[i] = (byte) ((s >>> offset) & 0xff);
        }
        return targets;
    }
}
