/*
 * Signs a UTF-8 string with SHA1withRSA using a PKCS#8 key given as Base64 text, and returns the
 * signature in Base64.
 */
package com.bw.cloudpos.common;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;

/**
 * 支付宝请求签名（sign_type=RSA）：SHA1WithRSA，私钥为商户设置 AliPayMerPrivate 中的PKCS8 Base64文本
 */
public class SignUtils {
	/**
	 * @param content 待签名的 k=v&amp;… 串
	 * @param privateKey PKCS8 Base64 私钥
	 * @return Base64签名；私钥无效或为空时返回null
	 */
	public static String sign(String content, String privateKey) {
		try {
			PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(
					new PKCS8EncodedKeySpec(Base64.getMimeDecoder().decode(privateKey)));
			Signature signature = Signature.getInstance("SHA1WithRSA");
			signature.initSign(key);
			signature.update(content.getBytes(StandardCharsets.UTF_8));
			return Base64.getEncoder().encodeToString(signature.sign());
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
