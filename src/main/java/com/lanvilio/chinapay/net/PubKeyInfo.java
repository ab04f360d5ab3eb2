/*
 * Holds the two public key strings that ConfigParser reads in mode 4 from umsPinPubKey and
 * frontPubKey, along with the parser's shared ParseState.
 */
package com.lanvilio.chinapay.net;

public class PubKeyInfo {
    private String umsPinPubKey;
    private String frontPubKey;
    final ParseState outerState;
 
    public PubKeyInfo(ParseState paramParseState)
    {
      this.outerState = paramParseState;
    }

	public String getUmsPinPubKey() {
		return umsPinPubKey;
	}

	public void setUmsPinPubKey(String umsPinPubKey) {
		this.umsPinPubKey = umsPinPubKey;
	}

	public String getFrontPubKey() {
		return frontPubKey;
	}

	public void setFrontPubKey(String frontPubKey) {
		this.frontPubKey = frontPubKey;
	}
}
