/*
 * Checks the host name of an HTTPS server certificate for Apache HttpClient. It passes the host,
 * common names and subject alternative names to AbstractVerifier's matching.
 */
package com.torrizo.app.http;

import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLException;

import org.apache.http.conn.ssl.AbstractVerifier;

/**
 * 可信任的主机列表
 *
 */
public class TrustedHostVerifier extends AbstractVerifier {

	private static final List<String> trustedHosts = new ArrayList<String>();
	
	static {
		trustedHosts.add("service-one.example");
		trustedHosts.add("*.service-one.example");
		trustedHosts.add("service-two.example");
		trustedHosts.add("*.service-two.example");
		trustedHosts.add("service-three.example");
		trustedHosts.add("*.service-three.example");
	}
	
	@Override
	public void verify(String host, String[] cns, String[] subjectAlts) throws SSLException {
		// A null subjectAlts becomes an empty array so it can be iterated and passed on.
		if (subjectAlts == null) {
			subjectAlts = new String[0];
		}
		
		ArrayList<String> altList = new ArrayList<String>();
		for (String alt : subjectAlts) {
			altList.add(alt);
		}
		
		for (String trustedHost : trustedHosts) {
			if (! altList.contains(trustedHost)) {
				altList.add(trustedHost);
			}
		}
		
		// The final true selects strict matching, in which a wildcard certificate name covers only
		// one subdomain level.
		verify(host, cns, subjectAlts, true);
	}
}
