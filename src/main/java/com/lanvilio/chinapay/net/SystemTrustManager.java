/*
 * X509TrustManager that forwards client and server certificate checks, and the accepted issuer
 * list, to the platform's default X509TrustManager. SystemTrustSSLSocketFactory builds it, passing
 * itself in, and installs it in its SSLContext.
 */
package com.lanvilio.chinapay.net;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

class SystemTrustManager
  implements X509TrustManager
{
  final SystemTrustSSLSocketFactory sslFactory;
  private final X509TrustManager platformTrustManager;

  SystemTrustManager(SystemTrustSSLSocketFactory factory)
    throws NoSuchAlgorithmException, KeyStoreException
  {
    this.sslFactory = factory;
    // Loaded once here; if loading fails, the socket factory being built fails too.
    this.platformTrustManager = loadPlatformTrustManager();
  }

  // Certificate checks are delegated to the platform's default trust store
  private static X509TrustManager loadPlatformTrustManager()
    throws NoSuchAlgorithmException, KeyStoreException
  {
    TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
    // A null KeyStore makes the factory use the system's default trust store.
    trustManagerFactory.init((KeyStore) null);
    for (TrustManager trustManager : trustManagerFactory.getTrustManagers()) {
      if (trustManager instanceof X509TrustManager) {
        return (X509TrustManager) trustManager;
      }
    }
    // Reached when the default algorithm yields no X509 manager, so construction fails.
    throw new KeyStoreException("No X509TrustManager available");
  }

  public void checkClientTrusted(X509Certificate[] chain, String authType)
    throws CertificateException
  {
    this.platformTrustManager.checkClientTrusted(chain, authType);
  }

  public void checkServerTrusted(X509Certificate[] chain, String authType)
    throws CertificateException
  {
    // Throws CertificateException for an untrusted chain, which ends the TLS handshake.
    this.platformTrustManager.checkServerTrusted(chain, authType);
  }

  public X509Certificate[] getAcceptedIssuers()
  {
    return this.platformTrustManager.getAcceptedIssuers();
  }
}
