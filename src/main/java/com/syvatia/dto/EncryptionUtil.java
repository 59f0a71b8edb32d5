package com.syvatia.dto;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * Company ids travel in request paths AES-encrypted under the shared encryption key, as URL-safe
 * Base64 text.
 */
@Component
public class EncryptionUtil {

	private static String key;

	@Value("${encryption.key}")
	public void setKey(String value) {
		key = value;
	}

	public static String decrypt(String encrypted) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
		return new String(cipher.doFinal(Base64.getUrlDecoder().decode(encrypted)), StandardCharsets.UTF_8);
	}
}
