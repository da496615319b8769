package com.melravel.encode;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SpeexActivityTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void decodesSpeexFramesIntoAWavFileAndJoinsTwo() throws Exception {
		// 0.5 s of a 500 Hz tone at 8 kHz: 25 narrowband frames of 38 bytes
		Speex speex = new Speex();
		speex.init();
		short[] tone = new short[25 * speex.getEncFrameSize()];
		for (int i = 0; i < tone.length; i++) {
			tone[i] = (short) (8000 * Math.sin(i * 2 * Math.PI * 500 / 8000));
		}
		ByteArrayOutputStream frames = new ByteArrayOutputStream();
		byte[] frame = new byte[200];
		for (int f = 0; f < 25; f++) {
			frames.write(frame, 0, speex.encode(tone, f * speex.getEncFrameSize(), frame, frame.length));
		}
		speex.close();
		byte[] spx = frames.toByteArray();
		assertEquals(25 * 38, spx.length);

		// the same frames through a fresh decoder give the PCM the file must hold
		speex.init();
		ByteBuffer pcm = ByteBuffer.allocate(25 * 2 * speex.getDecFrameSize()).order(ByteOrder.LITTLE_ENDIAN);
		short[] lin = new short[1024];
		for (int f = 0; f < 25; f++) {
			int n = speex.decode(Arrays.copyOfRange(spx, f * 38, f * 38 + 38), lin, 38);
			pcm.asShortBuffer().put(f * n, lin, 0, n);
		}
		speex.close();

		String dir = tmp.getRoot().getPath();
		SpeexActivity.SpeexDecode(spx, "a.wav", dir);
		byte[] a = Files.readAllBytes(new File(dir, "a.wav").toPath());
		assertWav(a);
		assertArrayEquals(pcm.array(), Arrays.copyOfRange(a, 44, a.length));
		// at the header's 16 kHz the clip lasts 0.5 s and its pitch is 500 Hz (sign changes per second / 2)
		assertEquals(16000 / 2 * 2, a.length - 44);
		int changes = 0;
		for (int i = 46; i < a.length; i += 2) {
			changes += (a[i + 1] < 0) != (a[i - 1] < 0) ? 1 : 0;
		}
		assertEquals(500, changes / 0.5 / 2, 25);

		Files.write(new File(dir, "b.wav").toPath(), Arrays.copyOf(new byte[] {9}, 48));
		SpeexActivity.CombineFiles("a.wav", "b.wav", "c.wav", dir);
		byte[] c = Files.readAllBytes(new File(dir, "c.wav").toPath());
		assertWav(c);
		assertEquals(a.length + 4, c.length);
		assertArrayEquals(Arrays.copyOfRange(a, 44, a.length), Arrays.copyOfRange(c, 44, a.length));
	}

	private static void assertWav(byte[] wav) {
		ByteBuffer h = ByteBuffer.wrap(wav).order(ByteOrder.LITTLE_ENDIAN);
		assertEquals("RIFF", new String(wav, 0, 4));
		assertEquals(wav.length - 8, h.getInt(4));
		assertEquals("WAVEfmt ", new String(wav, 8, 8));
		assertEquals(16, h.getInt(16));
		assertEquals(1, h.getShort(20));
		assertEquals(1, h.getShort(22));
		assertEquals(16000, h.getInt(24));
		assertEquals(32000, h.getInt(28));
		assertEquals(2, h.getShort(32));
		assertEquals(16, h.getShort(34));
		assertEquals("data", new String(wav, 36, 4));
		assertEquals(wav.length - 44, h.getInt(40));
	}
}
