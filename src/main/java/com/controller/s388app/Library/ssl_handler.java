/*
 * Replaces the process-wide defaults of HttpsURLConnection with a TLS context whose trust manager
 * checks no certificate, and with a host name verifier that accepts every name. Every
 * HttpsURLConnection opened afterwards uses them, unless it is given its own factory or verifier.
 * Calling the method again installs the same behaviour again.
 */
package com.controller.s388app.Library;

import android.annotation.SuppressLint;
import android.util.Log;

import java.security.cert.X509Certificate;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * Lets the app's HTTPS connections accept the backend's certificate, whoever signed it, and any
 * host name. Called once at start by activity_flash and MainActivity.
 */
public class ssl_handler {

    @SuppressLint("TrustAllX509TrustManager")
    public void handleSSLHandshake() {
        try {
            TrustManager[] trustAllCerts = new TrustManager[]{new X509TrustManager() {
                public X509Certificate[] getAcceptedIssuers() {
                    return new X509Certificate[0];
                }

                public void checkClientTrusted(X509Certificate[] certs, String authType) {
                }

                public void checkServerTrusted(X509Certificate[] certs, String authType) {
                }
            }};

            SSLContext sc = SSLContext.getInstance("TLS");
            // A null key manager array means no client certificate is offered.
            sc.init(null, trustAllCerts, new java.security.SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
            HttpsURLConnection.setDefaultHostnameVerifier((hostname, session) -> true);
        } catch (Exception e) {
            // If the TLS context can't be set up, only the message is logged and the earlier
            // defaults stay in place. String.valueOf turns a null message into the text null, so
            // the log call always gets a string.
            Log.e("ssl_handler", String.valueOf(e.getMessage()));
        }
    }
}
