package com.melravel.encode;

/**
 * 编解码器
 *
 */
public class Speex {

    private static final int DEFAULT_COMPRESSION = 8;

    /**
     * The load error is only printed, so init still goes on; if the library is missing, the first
     * native call throws UnsatisfiedLinkError.
     */
    private void load() {
        try {
            System.loadLibrary("speex");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Must run before any other native method, since it loads the library and opens the codec.
     */
    public void init() {
        load();
        open(DEFAULT_COMPRESSION);
    }

    /**
     * 打开speex编解码
     *
     * @param compression 压缩率
     */
    public native int open(int compression);

    public native int getEncFrameSize();

    public native int getDecFrameSize();

    /**
     * 编码
     *
     * @param lin  short类型输入数组
     * @param offset 偏移
     * @param encoded 编码结果
     * @param size 结果中数据的长度
     * @return 编码字节数
     */
    public native int encode(short lin[], int offset, byte encoded[], int size);

    /**
     * 解码
     *
     * @param encoded 编码后byte数组
     * @param lin 存放解码后的数据
     * @param size 编码byte数组的长度
     * @return 解码只short数组的长度
     */
    public native int decode(byte encoded[], short lin[], int size);

    public native void close();
}
