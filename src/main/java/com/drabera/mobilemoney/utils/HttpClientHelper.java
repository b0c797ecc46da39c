/*
 * Posts an XML string over HTTP or HTTPS with Apache HttpClient and returns the response body as
 * text. postXmlToDefaultUrl and postXml both delegate to postXmlRequest, the first with the URL
 * from BaseUrlConfig. Each post builds its own client through createHttpClient, which reads the
 * connect and read timeouts from AppConfig and routes https to TlsSocketFactory. postXmlRequest
 * shuts that client's connection manager down when it finishes.
 */
package com.drabera.mobilemoney.utils;

import java.io.IOException;
import java.security.KeyStore;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class HttpClientHelper {

	private static final String logTag = "com.drabera.mobilemoney.utils.n";

	public static String postXmlToDefaultUrl(String content) throws IOException {
		return postXmlRequest(BaseUrlConfig.getBaseUrl(), content);

	}

	public static String postXml(String baseUrl, String content) throws IOException {
		return postXmlRequest(baseUrl, content);

	}

	public static HttpClient createHttpClient() {
		try {
			KeyStore trustStore = KeyStore.getInstance(KeyStore
					.getDefaultType());

			trustStore.load(null, null);
			HttpParams params = new BasicHttpParams();
			// Both timeouts come from AppConfig as strings in milliseconds. A non-numeric value
			// throws NumberFormatException, which rethrowUnchecked passes on unchanged to the
			// caller.
			int connectionTimeOut = Integer.parseInt(AppConfig
					.getConnectionTimeout());
			HttpConnectionParams.setConnectionTimeout(params, connectionTimeOut);
			String responseTimeOut = AppConfig.getResponseTimeout();
			AppLogger.logDebug(logTag, "responseTimeOut is "
					+ responseTimeOut);
			AppLogger.logDebug(logTag, "timeoutConnection is "
					+ connectionTimeOut);
			HttpConnectionParams.setSoTimeout(params,
					Integer.parseInt(responseTimeOut));

			HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
			HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);
			SchemeRegistry registry = new SchemeRegistry();
			registry.register(new Scheme("http", PlainSocketFactory
					.getSocketFactory(), 80));
			// Scheme names are matched against the request URL, so an https URL connects through
			// TlsSocketFactory on port 443 unless the URL gives another port.
			registry.register(new Scheme("https", new TlsSocketFactory(),
					443));
			ClientConnectionManager ccm = new ThreadSafeClientConnManager(
					params, registry);
			return new DefaultHttpClient(ccm, params);
		} catch (Exception e) {
			throw rethrowUnchecked(e);
		}
	}

	/**
	 * Returns the body whatever the HTTP status, since the status line is never read. Any
	 * exception while building, sending or reading is logged, and the method then returns null.
	 */
	public static String postXmlRequest(String url, String content) {
		String actionURL = url;
		HttpPost post = new HttpPost(actionURL);
		HttpClient client = null;
		try {
			StringEntity se = new StringEntity(content, HTTP.UTF_8);

			post.setHeader(HTTP.CONTENT_TYPE, "text/xml;charset=UTF-8");
			post.setEntity(se);
			client = createHttpClient();
			HttpResponse res = client.execute(post);
			HttpEntity httpEntity = res.getEntity();
			String contentStream;
			try {
				// Decodes with the charset the response's Content-Type declares, falling back to
				// the library default when none is given.
				contentStream = EntityUtils.toString(httpEntity);
				return contentStream;
			} catch (Exception e) {
				AppLogger.logError(logTag, "Error", e);
			}

		} catch (Exception e) {
			AppLogger.logError(logTag, "Error", e);
		} finally {
			// client stays null if createHttpClient threw, so there is nothing to shut down.
			// Otherwise shutdown releases the connections that this call's fresh manager opened.
			if (client != null) {
				client.getConnectionManager().shutdown();
			}
		}
		return null;
	}

	// Rethrows the original exception unchanged without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
