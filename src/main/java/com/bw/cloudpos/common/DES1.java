/*
 * Static helpers that encrypt text to Base64 and decrypt it back. Both build their cipher through
 * one helper, so key and IV handling is the same in both directions.
 */
package com.bw.cloudpos.common;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * 与服务器（.NET DESCryptoServiceProvider）兼容的DES加解密：DES/CBC/PKCS5Padding，
 * 密钥和向量都取key的前8个字符（UTF-8字节），密文为Base64文本，明文为UTF-8。
 */
public class DES1 {

	private static Cipher cipher(int mode, String key) throws Exception {
		// Only the first eight characters count, so keys that share them give the same result, and
		// a key shorter than eight characters throws.
		byte[] k = key.substring(0, 8).getBytes(StandardCharsets.UTF_8);
		Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
		cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(k)),
				new IvParameterSpec(k));
		return cipher;
	}

	/** 加密，返回Base64密文 */
	public static String EncryptAsDoNet(String text, String key) throws Exception {
		return Base64.getEncoder().encodeToString(
				cipher(Cipher.ENCRYPT_MODE, key).doFinal(text.getBytes(StandardCharsets.UTF_8)));
	}

	/** 解密EncryptAsDoNet的结果 */
	public static String DecryptDoNet(String text, String key) throws Exception {
		// The input is trimmed before decoding, so surrounding whitespace or a trailing newline
		// does not break the Base64 decoder.
		return new String(cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.getDecoder().decode(text.trim())),
				StandardCharsets.UTF_8);
	}
}
