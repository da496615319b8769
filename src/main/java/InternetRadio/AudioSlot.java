/*
 * Buffer sized for queueCapacity packets of 6000 bytes each, 180000 bytes at the default 30.
 */
package InternetRadio;

public final class AudioSlot {
	byte[] data;
	int size;

	public AudioSlot() {
		this.data = new byte[(RadioState.queueCapacity * 6000)];
	}
}
