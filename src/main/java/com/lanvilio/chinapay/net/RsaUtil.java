/*
 * Encrypts bytes with an RSA public key supplied as X.509 SubjectPublicKeyInfo bytes.
 */
package com.lanvilio.chinapay.net;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class RsaUtil {

	/**
	 * 公钥加密
	 */
	public static byte[] encryptWithPublicKey(byte[] content, byte[] pubKey)
			throws InvalidKeyException, NoSuchAlgorithmException,
			InvalidKeySpecException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException {
		X509EncodedKeySpec keySpec = new X509EncodedKeySpec(pubKey);
		PublicKey senderPublicKey = KeyFactory.getInstance("RSA").generatePublic(
				keySpec);

		// PKCS#1 v1.5 padding caps content at the key size in bytes minus 11, for example 245
		// bytes for a 2048-bit key; longer input throws IllegalBlockSizeException.
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(Cipher.ENCRYPT_MODE, senderPublicKey);

		return cipher.doFinal(content);

	}

}
