/*
 * Apache HttpClient SSL socket factory whose sockets come from its own SSLContext, set up with
 * SystemTrustManager. Hostname checks use the verifier inherited from SSLSocketFactory. The
 * superclass constructor runs first, then the sslContext field initializer, then the constructor
 * body initializes the context.
 */
package com.lanvilio.chinapay.net;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;

public class SystemTrustSSLSocketFactory extends SSLSocketFactory {
	/**
	 * getInstance can throw NoSuchAlgorithmException, which the constructor declares.
	 */
	SSLContext sslContext = SSLContext.getInstance("SSL");

	public SystemTrustSSLSocketFactory(KeyStore paramKeyStore)
			throws KeyManagementException, KeyStoreException,
			NoSuchAlgorithmException, UnrecoverableKeyException {
		super(paramKeyStore);
		TrustManager[] trustManagerArray = new TrustManager[1];
		TrustManager localTrustManager = new SystemTrustManager(this);
		trustManagerArray[0] = localTrustManager;
		// Null key managers mean no client certificate is offered; a null SecureRandom lets the
		// provider choose one.
		this.sslContext.init(null, trustManagerArray, null);
	}

	public Socket createSocket() throws IOException {
		javax.net.ssl.SSLSocketFactory localSSLSocketFactory = this.sslContext
				.getSocketFactory();
		return localSSLSocketFactory.createSocket();
	}

	@Override
	public Socket createSocket(Socket socket, String host,
			int port, boolean autoClose) throws IOException {
		javax.net.ssl.SSLSocketFactory localSSLSocketFactory = this.sslContext
				.getSocketFactory();
		SSLSocket localSSLSocket = (SSLSocket) localSSLSocketFactory.createSocket(
				socket, host, port, autoClose);
		// Checks host against the peer certificate and throws an IOException on mismatch, so the
		// layered socket is never returned.
		getHostnameVerifier().verify(host, localSSLSocket);
		return localSSLSocket;
	}
}
