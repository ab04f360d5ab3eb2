/*
 * Checks a TLS server's host name against the names in its certificate by handing the check to the
 * Apache HttpClient AbstractVerifier.
 */
package com.u51.loggerkit.network;

import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLException;

import org.apache.http.conn.ssl.AbstractVerifier;

public class LogHostnameVerifier extends AbstractVerifier {
	/**
	 * Host names and wildcard patterns, filled once when the class loads.
	 */
	private static final List<String> trustedHosts;

	static {
		trustedHosts = new ArrayList<String>();
		trustedHosts.add("vendor-one.example");
		trustedHosts.add("*.vendor-one.example");
		trustedHosts.add("vendor-two.example");
		trustedHosts.add("*.vendor-two.example");
	}

	public void verify(String host, String[] cns, String[] subjectAlts) throws SSLException {
		// A null array becomes empty, so the loop below and the final check see no alternative
		// names.
		if (subjectAlts == null) {
			subjectAlts = new String[0];
		}
		List<String> acList = new ArrayList<String>();
		for (String s : subjectAlts) {
			acList.add(s);
		}
		for (String host2 : trustedHosts) {
			if (!acList.contains(host2)) {
				acList.add(host2);
			}
		}

		// Passing true asks AbstractVerifier for strict matching, where a wildcard covers only one
		// label; a mismatch throws SSLException.
		verify(host, cns, subjectAlts, true);
	}
}
