package com.melravel.encode;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * WAV文件头: the 44-byte little-endian RIFF/WAVE header (RIFF, fmt and data chunk heads) for the
 * fields its callers fill.
 */
public class WaveHeader {

    public int fileLength;
    public int FmtHdrLeth;
    public short FormatTag;
    public short Channels;
    public int SamplesPerSec;
    public int AvgBytesPerSec;
    public short BlockAlign;
    public short BitsPerSample;
    public int DataHdrLeth;

    public byte[] getHeader() throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bos.write("RIFF".getBytes());
        writeInt(bos, fileLength);
        bos.write("WAVEfmt ".getBytes());
        writeInt(bos, FmtHdrLeth);
        writeShort(bos, FormatTag);
        writeShort(bos, Channels);
        writeInt(bos, SamplesPerSec);
        writeInt(bos, AvgBytesPerSec);
        writeShort(bos, BlockAlign);
        writeShort(bos, BitsPerSample);
        bos.write("data".getBytes());
        writeInt(bos, DataHdrLeth);
        return bos.toByteArray();
    }

    private static void writeShort(ByteArrayOutputStream bos, int s) {
        bos.write(s);
        bos.write(s >> 8);
    }

    private static void writeInt(ByteArrayOutputStream bos, int n) {
        writeShort(bos, n);
        writeShort(bos, n >> 16);
    }
}
