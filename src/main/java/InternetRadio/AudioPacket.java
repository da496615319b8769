/*
 * A 6000-byte buffer plus a size field, allocated on construction.
 */
package InternetRadio;

public final class AudioPacket {
	byte[] data;
	int size;

	public AudioPacket() {
		this.data = new byte[6000];
	}
}
