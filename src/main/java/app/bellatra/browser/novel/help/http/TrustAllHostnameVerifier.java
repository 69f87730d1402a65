/*
 * Checks HTTPS hostnames by handing each check to the platform's default verifier, after first
 * reading SSLHelper state.
 */
package app.bellatra.browser.novel.help.http;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class TrustAllHostnameVerifier implements HostnameVerifier {

    /**
     * Read once when the class loads, so a default verifier set later is not picked up here.
     */
    private static final HostnameVerifier PLATFORM_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

    @Override // javax.net.ssl.HostnameVerifier
    public final boolean verify(String hostname, SSLSession session) {
        // Reading the field makes sure SSLHelper's static setup has run.
        int state = SSLHelper.state;
        // The result is the platform verifier's decision for this host and session.
        return PLATFORM_VERIFIER.verify(hostname, session);
    }
}
