/*
 * Turns a string into its MD5 digest, written as 32 lowercase hex characters. md5Hex and md5Hash
 * run the same steps: they hash the bytes from getBytes() in the platform default charset, then
 * write each byte as two hex digits.
 */
package com.torrizo.app.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {
    public static String md5Hex(String user)
    {   
    	String tmp;
    	try
    	{
            MessageDigest md = MessageDigest.getInstance("MD5");

            md.update(user.getBytes());
            byte[] b=md.digest();
            StringBuilder buf = new StringBuilder(32);

            for (int i = 0; i < b.length; i++) {
                 // Masking with 0xff maps the signed byte to 0–255. Values below 16 get a leading
                 // zero so that every byte takes two characters; for example, 0x0a becomes "0a".
                 int t = b[i] & 0xff;
                 if (t < 16) {
                    buf.append("0"+Integer.toHexString(t));
                 } else {
                    buf.append(Integer.toHexString(t));
                 }
             }
            tmp =buf.toString();
    	} catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            tmp = "";
        }
        return tmp;
    }
    
    /**
     * Gives the same output as md5Hex for the same input.
     */
    public static String md5Hash(String user)
    {   
    	String tmp ;
    	try {
    	   MessageDigest md = MessageDigest.getInstance("MD5");
           md.update(user.getBytes());
           byte[] b=md.digest();
          StringBuilder buf = new StringBuilder(32);
          for (int i = 0; i < b.length; i++) {
             int t = b[i]&0xff;
             if (t <16) {
               buf.append("0"+Integer.toHexString(t));
             } else {
               buf.append(Integer.toHexString(t));
             }
          }
          tmp = buf.toString();
	    	} catch (NoSuchAlgorithmException e) {
	            e.printStackTrace();
	            tmp = "";
	    }
        return tmp;
      }
}
