/* JNI for com.melravel.encode.Speex over Debian's libspeex, one codec pair per process: the encoder is
 * narrowband (8 kHz in, 38-byte frames), the decoder wideband (it takes those frames and gives 320
 * samples at 16 kHz, the rate SpeexActivity writes in the WAV header). */
#include <jni.h>
#include <speex/speex.h>

static void *enc_state, *dec_state;
static SpeexBits ebits, dbits;
static int enc_frame_size, dec_frame_size;

JNIEXPORT jint JNICALL Java_com_melravel_encode_Speex_open(JNIEnv *env, jobject obj, jint compression)
{
    int quality = compression;
    if (enc_state)
        return 0;
    speex_bits_init(&ebits);
    speex_bits_init(&dbits);
    enc_state = speex_encoder_init(&speex_nb_mode);
    dec_state = speex_decoder_init(&speex_wb_mode);
    speex_encoder_ctl(enc_state, SPEEX_SET_QUALITY, &quality);
    speex_encoder_ctl(enc_state, SPEEX_GET_FRAME_SIZE, &enc_frame_size);
    speex_decoder_ctl(dec_state, SPEEX_GET_FRAME_SIZE, &dec_frame_size);
    return 0;
}

JNIEXPORT jint JNICALL Java_com_melravel_encode_Speex_getEncFrameSize(JNIEnv *env, jobject obj)
{
    return enc_frame_size;
}

JNIEXPORT jint JNICALL Java_com_melravel_encode_Speex_getDecFrameSize(JNIEnv *env, jobject obj)
{
    return dec_frame_size;
}

/* Encodes one frame of enc_frame_size samples from lin[offset]; returns the bytes written. */
JNIEXPORT jint JNICALL Java_com_melravel_encode_Speex_encode(JNIEnv *env, jobject obj,
        jshortArray lin, jint offset, jbyteArray encoded, jint size)
{
    jshort pcm[enc_frame_size];
    jbyte out[200];
    int n;
    if (!enc_state)
        return 0;
    (*env)->GetShortArrayRegion(env, lin, offset, enc_frame_size, pcm);
    speex_bits_reset(&ebits);
    speex_encode_int(enc_state, pcm, &ebits);
    n = speex_bits_write(&ebits, (char *) out, sizeof(out));
    (*env)->SetByteArrayRegion(env, encoded, 0, n, out);
    return n;
}

/* Decodes one frame from the first size bytes of encoded into lin; returns the samples written. */
JNIEXPORT jint JNICALL Java_com_melravel_encode_Speex_decode(JNIEnv *env, jobject obj,
        jbyteArray encoded, jshortArray lin, jint size)
{
    jbyte in[size];
    jshort pcm[dec_frame_size];
    if (!dec_state)
        return 0;
    (*env)->GetByteArrayRegion(env, encoded, 0, size, in);
    speex_bits_read_from(&dbits, (char *) in, size);
    speex_decode_int(dec_state, &dbits, pcm);
    (*env)->SetShortArrayRegion(env, lin, 0, dec_frame_size, pcm);
    return dec_frame_size;
}

JNIEXPORT void JNICALL Java_com_melravel_encode_Speex_close(JNIEnv *env, jobject obj)
{
    if (!enc_state)
        return;
    speex_bits_destroy(&ebits);
    speex_bits_destroy(&dbits);
    speex_encoder_destroy(enc_state);
    speex_decoder_destroy(dec_state);
    enc_state = dec_state = 0;
}
