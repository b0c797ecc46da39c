/*
 * Supplies TLS sockets to Apache HttpClient for the https scheme, built from one SSLContext
 * created lazily with the platform's default key and trust managers. It may connect a new socket
 * itself or layer TLS over an existing one. Either way, it checks the server name against
 * HttpsURLConnection's default hostname verifier and closes the socket when the check fails.
 */
package com.drabera.mobilemoney.utils;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocket;

import org.apache.http.conn.scheme.LayeredSocketFactory;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class TlsSocketFactory implements LayeredSocketFactory {

    /**
     * Created on first use by getSslContext and then reused for every socket from this factory
     * instance.
     */
    private SSLContext sslContext = null;
    private static SSLContext createSslContext() throws IOException {
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            // use the platform's default trust managers
            context.init(null, null, null);
            return context;
        } catch (Exception e) {
            throw new IOException(e.getMessage());
        }
    }

    private SSLContext getSslContext() throws IOException {
        if (sslContext == null) {
            sslContext = createSslContext();
        }
        return sslContext;
    }

    private static void verifyHostname(SSLSocket socket, String host) throws IOException {
        // getSession runs the TLS handshake if it has not happened yet, so a handshake failure
        // shows here as an invalid session that the verifier rejects.
        if (!HttpsURLConnection.getDefaultHostnameVerifier().verify(host, socket.getSession())) {
            socket.close();
            throw new SSLPeerUnverifiedException("Hostname not verified: " + host);
        }
    }

    @Override
    public Socket connectSocket(Socket sock, String host, int port,
                                InetAddress localAddress, int localPort, HttpParams params)
            throws IOException {
        int connTimeout = HttpConnectionParams.getConnectionTimeout(params);
        int soTimeout = HttpConnectionParams.getSoTimeout(params);
        InetSocketAddress remoteAddress = new InetSocketAddress(host, port);
        SSLSocket sslSocket = (SSLSocket) ((sock != null) ? sock : createSocket());

        try {
            // Binds only when a local address or a positive port is given; a negative port becomes
            // 0, which lets the system pick one.
            if ((localAddress != null) || (localPort > 0)) {
                // bind to the local address if one is provided
                if (localPort < 0) {
                    localPort = 0; // indicates "any"
                }
                InetSocketAddress isa = new InetSocketAddress(localAddress,
                        localPort);
                sslSocket.bind(isa);
            }

            sslSocket.connect(remoteAddress, connTimeout);
            sslSocket.setSoTimeout(soTimeout);
            verifyHostname(sslSocket, host);
        } catch (IOException e) {
            // Only a socket this method created is closed on failure; one passed in by the caller
            // is left for the caller to close.
            if (sock == null) {
                try {
                    sslSocket.close();
                } catch (IOException ignored) {
                }
            }
            throw e;
        }
        return sslSocket;
    }

    @Override
    public Socket createSocket() throws IOException {
        return getSslContext().getSocketFactory().createSocket();
    }


    @Override
    public Socket createSocket(Socket socket, String host, int port,
                               boolean autoClose) throws IOException {
        // Wraps an already-connected socket in TLS; with autoClose set, closing the TLS socket
        // also closes the one underneath.
        SSLSocket sslSocket = (SSLSocket) getSslContext().getSocketFactory().createSocket(socket, host,
                port, autoClose);
        verifyHostname(sslSocket, host);
        return sslSocket;
    }

    @Override
    public boolean equals(Object o) {
        // Any two instances compare equal, with a matching class-based hashCode, since each builds
        // its context the same way.
        return ((o != null) && o.getClass().equals(TlsSocketFactory.class));
    }

    @Override
    public int hashCode() {
        return TlsSocketFactory.class.hashCode();
    }

    @Override
    public boolean isSecure(Socket sock) {
        return true;
    }

}
