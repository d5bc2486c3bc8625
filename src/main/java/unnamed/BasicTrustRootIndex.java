/*
 * Lets okhttp's TLS check find which of a fixed set of certificates issued a given certificate.
 * The constructor groups the certificates by subject name. A lookup uses the certificate's issuer
 * name to pick a group, then returns the first member whose public key verifies the certificate's
 * signature, or null if none does.
 */
package unnamed;

import okhttp3.internal.tls.TrustRootIndex;

import java.security.PublicKey;
import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

/**
 * Indexes certificates by subject so that a certificate's issuer can be looked up by name.
 */
public final class BasicTrustRootIndex implements TrustRootIndex {
    /**
     * Keyed by subject name. No set is ever empty, because a set is only created just before a
     * certificate is added to it.
     */
    public final Map<X500Principal, Set<X509Certificate>> subjectToCertificates;

    public BasicTrustRootIndex(X509Certificate... x509CertificateArr) {
        // Linked collections keep argument order, so earlier candidates are tried first. Equal
        // certificates collapse into one entry.
        this.subjectToCertificates = new LinkedHashMap<>();
        for (X509Certificate x509Certificate : x509CertificateArr) {
            X500Principal subjectX500Principal = x509Certificate.getSubjectX500Principal();
            Set<X509Certificate> set = this.subjectToCertificates.get(subjectX500Principal);
            if (set == null) {
                // Starts with capacity one, since a subject usually names a single certificate;
                // the set grows when more certificates share it.
                set = new LinkedHashSet<>(1);
                this.subjectToCertificates.put(subjectX500Principal, set);
            }
            set.add(x509Certificate);
        }
    }

    @Override
    public X509Certificate findByIssuerAndSignature(X509Certificate x509Certificate) {
        // The name match only narrows the search, because several certificates may share a
        // subject. The signature check decides.
        Set<X509Certificate> set = this.subjectToCertificates.get(x509Certificate.getIssuerX500Principal());
        if (set == null) {
            return null;
        }
        // Example: A and B both have subject S, and a certificate issued by S was signed by B. A's
        // verify throws, so the loop moves on and returns B.
        for (X509Certificate candidate : set) {
            PublicKey publicKey = candidate.getPublicKey();
            try {
                // verify throws on a mismatched key or any other failure. Each failure counts as
                // "not this issuer" and the loop continues, so null means no candidate signed the
                // certificate.
                x509Certificate.verify(publicKey);
                return candidate;
            } catch (Exception e) {
            }
        }
        return null;
    }

    @Override
    public boolean equals(Object obj) {
        // Equality and the hash depend only on the indexed certificates.
        return obj == this || ((obj instanceof BasicTrustRootIndex) && ((BasicTrustRootIndex) obj).subjectToCertificates.equals(this.subjectToCertificates));
    }

    @Override
    public int hashCode() {
        return this.subjectToCertificates.hashCode();
    }
}
