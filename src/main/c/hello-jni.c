/*
 * Stand-in for the radio engine's native library (hello-jni) behind InternetRadio.DataAnalyse.
 * The functions that only convert data do it for real: UTF-16 strings, Base64, MMS command
 * packets and packet lengths, the ASF header buffer, RTSP/HTTP header fields (Content-Length,
 * Session, SDP a=control, a named header's value), 16-bit fields and the RTP payload cut.
 * The codecs are plain: the WMA/Real decoders hand back silence, the Real checksum stays empty.
 */
#include <jni.h>
#include <stdlib.h>
#include <string.h>
#include <strings.h>

#define DA(name) Java_InternetRadio_DataAnalyse_##name
#define SELF JNIEnv *env, jobject obj

static unsigned char *asf_header;
static int asf_size;
static int audec_state = 1;

static jbyteArray new_bytes(JNIEnv *env, const void *data, int len)
{
    jbyteArray out = (*env)->NewByteArray(env, len);
    if (data && len > 0)
        (*env)->SetByteArrayRegion(env, out, 0, len, (const jbyte *) data);
    return out;
}

static jbyte *get_bytes(JNIEnv *env, jbyteArray a, int *len)
{
    *len = a ? (*env)->GetArrayLength(env, a) : 0;
    return a ? (*env)->GetByteArrayElements(env, a, NULL) : NULL;
}

static void release(JNIEnv *env, jbyteArray a, jbyte *p)
{
    if (p)
        (*env)->ReleaseByteArrayElements(env, a, p, JNI_ABORT);
}

/* Value of the header "key" (case-insensitive, at a line start) up to the line end or ';'. */
static int header_value(const char *buf, int len, const char *key, int stop_at_semicolon, const char **value)
{
    int klen = strlen(key), i, j;
    for (i = 0; i + klen <= len; i++) {
        if ((i == 0 || buf[i - 1] == '\n') && strncasecmp(buf + i, key, klen) == 0) {
            i += klen;
            while (i < len && buf[i] == ' ')
                i++;
            for (j = i; j < len && buf[j] != '\r' && buf[j] != '\n' && !(stop_at_semicolon && buf[j] == ';'); j++)
                ;
            *value = buf + i;
            return j - i;
        }
    }
    return -1;
}

JNIEXPORT jbyteArray JNICALL DA(stringutf16)(SELF, jbyteArray text, jint length)
{
    int len, i;
    jbyte *in = get_bytes(env, text, &len);
    unsigned char *out = calloc(length * 2 + 2, 1);
    for (i = 0; i < length && i < len; i++)
        out[2 * i] = in[i];   /* UTF-16LE of single-byte text, then a 0 terminator */
    jbyteArray r = new_bytes(env, out, length * 2 + 2);
    free(out);
    release(env, text, in);
    return r;
}

/* 8 bytes of zero fields (the reply is not read), then the UTF-16 text. */
JNIEXPORT jbyteArray JNICALL DA(stringutf16f8)(SELF, jbyteArray reply, jint replyLen, jbyteArray text, jint textLen)
{
    int len;
    jbyte *in = get_bytes(env, text, &len);
    unsigned char *out = calloc(textLen + 8, 1);
    memcpy(out + 8, in, textLen < len ? textLen : len);
    jbyteArray r = new_bytes(env, out, textLen + 8);
    free(out);
    release(env, text, in);
    return r;
}

static void put32(unsigned char *p, unsigned int v)
{
    p[0] = v; p[1] = v >> 8; p[2] = v >> 16; p[3] = v >> 24;
}

/* An MMS command packet: 48-byte header (session B00BFACE, "MMS ", lengths in bytes and 8-byte
 * chunks, sequence, command to the server, the two prefixes), then the data padded to 8 bytes. */
JNIEXPORT jbyteArray JNICALL DA(SendCommand)(SELF, jbyteArray data, jint sequence, jint command, jint flag, jint param, jint length)
{
    int len, padded = (length + 7) & ~7, total = 48 + padded;
    jbyte *in = get_bytes(env, data, &len);
    unsigned char *out = calloc(total, 1);
    out[0] = 1;
    put32(out + 4, 0xB00BFACE);
    put32(out + 8, total - 16);
    memcpy(out + 12, "MMS ", 4);
    put32(out + 16, (total - 16) / 8);
    out[20] = sequence; out[21] = sequence >> 8;
    put32(out + 32, (total - 32) / 8);
    put32(out + 36, (command & 0xffff) | 0x30000);
    put32(out + 40, flag);
    put32(out + 44, param);
    if (in)
        memcpy(out + 48, in, length < len ? length : len);
    jbyteArray r = new_bytes(env, out, total);
    free(out);
    release(env, data, in);
    return r;
}

/* Command data bodies: zero fields of the lengths SendCommand is given. */
JNIEXPORT jbyteArray JNICALL DA(Get15SendString)(SELF, jbyteArray buf, jint offset) { return new_bytes(env, NULL, 40); }
JNIEXPORT jbyteArray JNICALL DA(Get33SendString)(SELF, jbyteArray buf, jint offset) { return new_bytes(env, NULL, 8); }
JNIEXPORT jbyteArray JNICALL DA(Get48SendString)(SELF, jbyteArray buf, jint offset) { return new_bytes(env, NULL, 24); }

/* MMS data packet header: little-endian length at bytes 6-7, counting its 8 header bytes. */
JNIEXPORT jint JNICALL DA(GetPacketLen)(SELF, jbyteArray buf)
{
    jbyte h[8];
    (*env)->GetByteArrayRegion(env, buf, 0, 8, h);
    return ((h[6] & 0xff) | (h[7] & 0xff) << 8) - 8;
}

/* Appends packetLen bytes of ASF header at offset; GetMMSASFHeader hands the header back. */
JNIEXPORT void JNICALL DA(DealMMSHeader)(SELF, jbyteArray buf, jint packetLen, jint offset)
{
    if (offset + packetLen > asf_size) {
        asf_header = realloc(asf_header, offset + packetLen);
        memset(asf_header + asf_size, 0, offset + packetLen - asf_size);
        asf_size = offset + packetLen;
    }
    (*env)->GetByteArrayRegion(env, buf, 0, packetLen, (jbyte *) asf_header + offset);
}

JNIEXPORT jbyteArray JNICALL DA(GetMMSASFHeader)(SELF, jint headersize)
{
    jbyteArray r = new_bytes(env, NULL, headersize);
    (*env)->SetByteArrayRegion(env, r, 0, headersize < asf_size ? headersize : asf_size, (jbyte *) asf_header);
    return r;
}

JNIEXPORT jint JNICALL DA(interpheader)(SELF, jbyteArray buf, jint bufindex, jint headerIndex) { return 0; }
JNIEXPORT jint JNICALL DA(Getstreamids)(SELF) { return 1; }
JNIEXPORT jint JNICALL DA(GetpHdr)(SELF, jbyteArray buf) { return 0; }

/* Plain stream description: mono 16-bit 16 kHz, stream 1. */
JNIEXPORT jint JNICALL DA(AnalyseFromHeaderJNI)(SELF, jbyteArray buf, jint offset, jint command)
{
    jclass c = (*env)->GetObjectClass(env, obj);
    (*env)->SetIntField(env, obj, (*env)->GetFieldID(env, c, "payloadSize", "I"), 1600);
    (*env)->SetIntField(env, obj, (*env)->GetFieldID(env, c, "sampleRate", "I"), 16000);
    (*env)->SetIntField(env, obj, (*env)->GetFieldID(env, c, "channelCount", "I"), 1);
    (*env)->SetIntField(env, obj, (*env)->GetFieldID(env, c, "bitsPerSample", "I"), 16);
    (*env)->SetIntField(env, obj, (*env)->GetFieldID(env, c, "streamId", "I"), 1);
    return 0;
}

JNIEXPORT jbyteArray JNICALL DA(AnalysePayloadJNI)(SELF, jbyteArray buf, jint offset, jint packetNo)
{
    int len;
    jbyte *in = get_bytes(env, buf, &len);
    jbyteArray r = new_bytes(env, in, len);
    release(env, buf, in);
    return r;
}

JNIEXPORT jbyteArray JNICALL DA(GetRaPacketData)(SELF, jbyteArray buf, jint packetlen)
{
    return DA(AnalysePayloadJNI)(env, obj, buf, 0, 0);
}

/* Plain decoder: 1 wants input, 2 has input, 3 has PCM (silence). */
JNIEXPORT void JNICALL DA(audecNew)(SELF) { audec_state = 1; }
JNIEXPORT jint JNICALL DA(audecInit)(SELF) { audec_state = 1; return 0; }
JNIEXPORT jint JNICALL DA(GetaudecState)(SELF) { return audec_state; }
JNIEXPORT jint JNICALL DA(audecInput)(SELF, jbyteArray buf, jint len) { audec_state = 2; return 0; }
JNIEXPORT jint JNICALL DA(audecDecode)(SELF) { audec_state = 3; return 0; }
JNIEXPORT void JNICALL DA(audecDelete)(SELF) { audec_state = 1; }

JNIEXPORT jbyteArray JNICALL DA(audecGetPCM)(SELF, jint len)
{
    jclass c = (*env)->GetObjectClass(env, obj);
    (*env)->SetIntField(env, obj, (*env)->GetFieldID(env, c, "pcmBytes", "I"), len);
    audec_state = 1;
    return new_bytes(env, NULL, len);
}

JNIEXPORT jint JNICALL DA(DecodeRaData)(SELF, jbyteArray buf, jint len) { return 0; }
JNIEXPORT jbyteArray JNICALL DA(GetRaPCM)(SELF) { return NULL; }
JNIEXPORT void JNICALL DA(realChecksum)(SELF, jbyteArray buf, jbyteArray check, jbyteArray result) { }
JNIEXPORT jbyteArray JNICALL DA(GetSetT)(SELF, jbyteArray buf) { return new_bytes(env, "streamid=0", 10); }
JNIEXPORT jbyteArray JNICALL DA(GetSetT2)(SELF, jbyteArray buf) { return NULL; }

static const char *b64 = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";

/* Decodes the Base64 after the last "base64," in the text, or the whole text. */
JNIEXPORT jbyteArray JNICALL DA(Base64Decode)(SELF, jbyteArray encode)
{
    int len, i = 0, n = 0, bits = 0, acc = 0;
    jbyte *in = get_bytes(env, encode, &len);
    unsigned char *out = malloc(len + 1);
    const char *p;
    for (p = (const char *) in; p && p + 7 <= (const char *) in + len; p++)
        if (memcmp(p, "base64,", 7) == 0)
            i = p + 7 - (const char *) in;
    for (; i < len && in[i] != '=' && in[i] != '"' && in[i] != '\r' && in[i] != '\n'; i++) {
        const char *d = in[i] ? strchr(b64, in[i]) : NULL;
        if (!d)
            continue;
        acc = acc << 6 | (d - b64);
        bits += 6;
        if (bits >= 8) {
            bits -= 8;
            out[n++] = acc >> bits;
        }
    }
    jbyteArray r = new_bytes(env, out, n);
    free(out);
    release(env, encode, in);
    return r;
}

JNIEXPORT jint JNICALL DA(GetContentLengthJNI)(SELF, jbyteArray buf)
{
    int len, vlen;
    const char *v;
    jbyte *in = get_bytes(env, buf, &len);
    vlen = header_value((const char *) in, len, "Content-Length:", 0, &v);
    int r = vlen > 0 ? atoi(v) : -1;
    release(env, buf, in);
    return r;
}

static jbyteArray header_bytes(JNIEnv *env, jbyteArray buf, const char *key, int nth, int semicolon)
{
    int len, vlen = -1, off = 0;
    const char *v = NULL;
    jbyte *in = get_bytes(env, buf, &len);
    while (nth-- >= 0 && off < len) {
        int l = header_value((const char *) in + off, len - off, key, semicolon, &v);
        if (l < 0)
            break;
        vlen = l;
        off = v + l - (const char *) in;
    }
    jbyteArray r = new_bytes(env, v, vlen < 0 ? 0 : vlen);
    release(env, buf, in);
    return r;
}

JNIEXPORT jbyteArray JNICALL DA(GetSessionID)(SELF, jbyteArray buf) { return header_bytes(env, buf, "Session:", 0, 1); }
/* SDP a=control: the session's (first) and the track's (second, else the first). */
JNIEXPORT jbyteArray JNICALL DA(GetControl0)(SELF, jbyteArray buf) { return header_bytes(env, buf, "a=control:", 0, 0); }
JNIEXPORT jbyteArray JNICALL DA(GetControl)(SELF, jbyteArray buf) { return header_bytes(env, buf, "a=control:", 1, 0); }

/* Copies the value of header "hash" from strc into strb; returns its length. */
JNIEXPORT jint JNICALL DA(getStrV)(SELF, jbyteArray strc, jbyteArray strb, jbyteArray hash)
{
    int klen, cap = (*env)->GetArrayLength(env, strb);
    jbyte *key = get_bytes(env, hash, &klen);
    char k[klen + 1];
    memcpy(k, key, klen);
    k[klen] = 0;
    release(env, hash, key);
    jbyteArray v = header_bytes(env, strc, k, 0, 0);
    int n = (*env)->GetArrayLength(env, v);
    if (n > cap)
        n = cap;
    jbyte tmp[n + 1];
    (*env)->GetByteArrayRegion(env, v, 0, n, tmp);
    (*env)->SetByteArrayRegion(env, strb, 0, n, tmp);
    return n;
}

/* Big-endian 16-bit field at offset. */
JNIEXPORT jint JNICALL DA(get16M)(SELF, jbyteArray buf, jint offset)
{
    jbyte b[2];
    (*env)->GetByteArrayRegion(env, buf, offset, 2, b);
    return (b[0] & 0xff) << 8 | (b[1] & 0xff);
}

/* The ASF payload of an RTP packet: after the 12-byte RTP header and 4-byte payload header. */
JNIEXPORT jbyteArray JNICALL DA(GetRtspPacket)(SELF, jbyteArray buf, jint type)
{
    int len = (*env)->GetArrayLength(env, buf) - 16;
    if (type < len)
        len = type;
    if (len < 0)
        len = 0;
    jbyteArray r = (*env)->NewByteArray(env, len);
    jbyte tmp[len + 1];
    (*env)->GetByteArrayRegion(env, buf, 16, len, tmp);
    (*env)->SetByteArrayRegion(env, r, 0, len, tmp);
    return r;
}
