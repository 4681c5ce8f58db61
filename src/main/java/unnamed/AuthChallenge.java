/*
 * Turns a parsed authentication challenge into the Authorization header for one request. Scheme 1
 * yields Basic credentials. Every other scheme yields a Digest answer, which hashes the
 * credentials with the realm, then the method name with the URI, and finally both digests with the
 * server's nonce.
 */
package unnamed;

import android.net.Uri;

import com.google.common.io.BaseEncoding;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** A server's WWW-Authenticate challenge and the Authorization answer to it. */
public final class AuthChallenge {
    public final int scheme;
    private final String realm;
    private final String nonce;
    private final String opaque;

    AuthChallenge(int scheme, String realm, String nonce, String opaque) {
        this.scheme = scheme;
        this.realm = realm;
        this.nonce = nonce;
        this.opaque = opaque;
    }

    /** Basic: base64 of user:password; Digest: the RFC 2069 response over the method and URI. */
    String authorization(UserCredentials user, Uri uri, int method) {
        if (scheme == 1) {
            return "Basic " + BaseEncoding.base64().encode(
                    (user.username + ":" + user.password).getBytes(StandardCharsets.UTF_8));
        }
        // HA1 covers user, realm and password, and HA2 covers method and URI; the response hashes
        // HA1:nonce:HA2, so the password itself is never sent.
        String ha1 = md5(user.username + ":" + realm + ":" + user.password);
        String ha2 = md5(RtspUtil.methodName(method) + ":" + uri);
        String header = "Digest username=\"" + user.username + "\", realm=\"" + realm + "\", nonce=\"" + nonce
                + "\", uri=\"" + uri + "\", response=\"" + md5(ha1 + ":" + nonce + ":" + ha2) + "\"";
        // The opaque field is echoed back only when the challenge carried a non-empty one.
        return opaque.isEmpty() ? header : header + ", opaque=\"" + opaque + "\"";
    }

    private static String md5(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // Lowercase hex, so each 16-byte MD5 digest becomes 32 characters.
            return BaseEncoding.base16().lowerCase().encode(digest.digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
