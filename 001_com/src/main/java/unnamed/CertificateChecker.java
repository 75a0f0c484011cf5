/*
 * Collects candidate names from the certificate and accepts the host as soon as one of them
 * matches. Otherwise it throws an SSLException that lists every candidate.
 */
package unnamed;

import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.SSLException;
import javax.security.auth.x500.X500Principal;

/**
 * Checks that a server certificate names the host: a DNS subject alternative name, or else the
 * subject's common name, matches it (a leading "*." wildcard covers one label; with strict set it
 * never covers more than one).
 */
public final class CertificateChecker {
    /**
     * Each alternative-name entry is a (type, value) list, and type 2 marks a dNSName.
     */
    private static final int SUBJECT_ALT_DNS_NAME = 2;

    private CertificateChecker() {
    }

    public static void verifyHostname(String host, X509Certificate cert, boolean strict) throws SSLException {
        // The host is trimmed and lowercased, and each name is lowercased before matching, so case
        // never matters.
        String hostName = host.trim().toLowerCase(Locale.US);
        List<String> names = new ArrayList<>();
        try {
            Collection<List<?>> alt = cert.getSubjectAlternativeNames();
            if (alt != null) {
                for (List<?> entry : alt) {
                    if (entry.size() >= 2 && Integer.valueOf(SUBJECT_ALT_DNS_NAME).equals(entry.get(0))) {
                        names.add(String.valueOf(entry.get(1)));
                    }
                }
            }
        } catch (CertificateParsingException e) {
            throw new SSLException("Cannot read the subject alternative names", e);
        }
        // The common name is read only when no DNS names were found. A certificate that has them
        // is never matched by its CN.
        if (names.isEmpty()) {
            String cn = commonName(cert.getSubjectX500Principal());
            if (cn != null) {
                names.add(cn);
            }
        }
        for (String name : names) {
            if (matches(hostName, name.toLowerCase(Locale.US), strict)) {
                return;
            }
        }
        throw new SSLException("hostname in certificate didn't match: <" + host + "> != " + names);
    }

    private static boolean matches(String host, String pattern, boolean strict) {
        if (pattern.startsWith("*.")) {
            String suffix = pattern.substring(1);
            // For "*.example.com" the suffix is ".example.com". The host "example.com" fails the
            // endsWith test, and ".example.com" fails the length test, so at least one character
            // must come before the dot.
            if (!host.endsWith(suffix) || host.length() == suffix.length()) {
                return false;
            }
            String label = host.substring(0, host.length() - suffix.length());
            // The host "a.b.example.com" leaves the label "a.b", which matches only when strict is
            // false.
            return !strict || label.indexOf('.') < 0;
        }
        return host.equals(pattern);
    }

    private static String commonName(X500Principal principal) {
        for (String part : principal.getName(X500Principal.RFC2253).split(",")) {
            String p = part.trim();
            // Only the first CN attribute in RFC 2253 order is taken, and the prefix check ignores
            // case.
            if (p.regionMatches(true, 0, "CN=", 0, 3)) {
                return p.substring(3);
            }
        }
        return null;
    }
}
