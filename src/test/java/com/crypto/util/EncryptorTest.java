package com.crypto.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class EncryptorTest {

	@Test
	public void decryptWithTheSameKeyGivesBackWhatWasEncrypted() {
		String secret = Encryptor.encrypt("usertel=13800000000&osid=121", "key");
		assertNotEquals("usertel=13800000000&osid=121", secret);
		assertEquals("usertel=13800000000&osid=121", Encryptor.decrypt(secret, "key"));
	}
}
