/*
 * Reads this app's own signing certificates and parses the first one as an X.509 certificate,
 * using a certificate type name from StringDecoder. From it, getIssuerName returns the issuer text
 * and getPublicKey2 returns the public key's text form. extractKey builds on getPublicKey2 to
 * assemble a 40-character string from slices of that key text. Parsing failures are caught and
 * yield null. The empty string is returned only when context is null or key is empty.
 */
package app.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.Principal;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import kotlin.TypeCastException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SignatureUtils {
    private static String TAG = StringDecoder.decode("");
    private static final int BUFFER_SIZE = 8192;

    public static final SignatureUtils INSTANCE = new SignatureUtils();

    private SignatureUtils() {
    }

    /**
     * Returns null when context is null or the lookup throws. Flag 64 is
     * PackageManager.GET_SIGNATURES, which fills packageInfo.signatures.
     */
    public final Signature[] getSignatures(Context context) {
        if (context != null) {
            PackageManager pm = context.getPackageManager();
            String packageName = context.getPackageName();

            try {
                PackageInfo packageInfo = pm.getPackageInfo(packageName, 64);
                return packageInfo.signatures;
            } catch (Exception e) {
                return null;
            }
        } else {
            return null;
        }
    }

    public final String getIssuerName(Context context) {
        Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
        String issuerName = null;
        Signature[] signatures = INSTANCE.getSignatures(context);
        // Only the first signature is parsed. issuerName stays null when there are no signatures
        // or parsing throws.
        if (signatures != null && signatures.length > 0) {
            try {
                CertificateFactory f = CertificateFactory.getInstance(StringDecoder.decode(""));
                // The certificate bytes are read through an in-memory stream, so nothing needs
                // closing.
                Certificate certificate = f.generateCertificate((InputStream)(new ByteArrayInputStream(signatures[0].toByteArray())));
                if (certificate == null) {
                    throw new TypeCastException(StringDecoder.decode(""));
                }
                X509Certificate c = (X509Certificate)certificate;
                Principal principal = c.getIssuerDN();
                issuerName = principal.toString();
            } catch (CertificateException e) {
                e.printStackTrace();
            } catch (RuntimeException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return issuerName;
    }

    /**
     * Returns null for a null array or any parsing failure. Otherwise it returns the key's
     * toString form, whose exact text depends on the security provider.
     */
    public final String getPublicKey2(byte[] signature) {
        if (signature == null) {
            return null;
        }else {
            String publickeyStr = null;
            try {
                CertificateFactory f = CertificateFactory.getInstance(StringDecoder.decode(""));
                Certificate certificate = f.generateCertificate((InputStream)(new ByteArrayInputStream(signature)));
                if (certificate == null) {
                    throw new TypeCastException(StringDecoder.decode(""));
                }
                X509Certificate c = (X509Certificate)certificate;
                PublicKey key = c.getPublicKey();
                publickeyStr = key.toString();
            } catch (CertificateException e) {
                e.printStackTrace();
            } catch (RuntimeException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return publickeyStr;
        }
    }

    // Builds the key from three slices of the 256 characters of the signing certificate's
    // public key that start where the last 16 characters of the given key are found.
    public final String extractKey(Context context, String key) {
        // A null key fails this check and throws before the emptiness test, so only an empty key
        // returns "".
        Intrinsics.checkNotNullParameter(key, StringDecoder.decode(""));
        if (context != null && !TextUtils.isEmpty(key)) {
            String keyData = null;
            Signature[] signatures = INSTANCE.getSignatures(context);
            if (signatures != null && signatures.length > 0) {
                String publicKey2 = INSTANCE.getPublicKey2(signatures[0].toByteArray());
                if (publicKey2 != null) {
                    // Takes the last 16 characters of key, so key must be at least 16 characters
                    // long. A shorter non-empty key makes substring throw
                    // StringIndexOutOfBoundsException.
                    String osk = key.substring(key.length() - 16);
                    Intrinsics.checkNotNullExpressionValue(osk, StringDecoder.decode(""));
                    // Case-sensitive search for the first occurrence, starting at index 0.
                    int pos = StringsKt.indexOf((CharSequence)publicKey2, osk, 0, false);
                    if (pos >= 0) {
                        // Requires at least 256 characters from pos to the end of the key text;
                        // otherwise substring throws StringIndexOutOfBoundsException.
                        String realKey = publicKey2.substring(pos, pos + 256);
                        Intrinsics.checkNotNullExpressionValue(realKey, StringDecoder.decode(""));
                        if (realKey.length() == 256) {
                            // Result is realKey[240..255], then realKey[120..127], then
                            // realKey[0..15], giving 16 + 8 + 16 = 40 characters. For example,
                            // with pos = 10 the slices come from key-text indexes 250–265, 130–137
                            // and 10–25. Because realKey begins at the match, its first 16
                            // characters equal the last 16 characters of key.
                            StringBuilder builder = (new StringBuilder()).append(realKey.substring(240, 256));
                            String middlePart = realKey.substring(120, 128);
                            Intrinsics.checkNotNullExpressionValue(middlePart, StringDecoder.decode(""));
                            builder = builder.append(middlePart);
                            String cacheKey = realKey.substring(0, 16);
                            Intrinsics.checkNotNullExpressionValue(cacheKey, StringDecoder.decode(""));
                            keyData = builder.append(cacheKey).toString();
                        }
                    }
                }
            }

            // Stays null when there are no signatures, the key text is unavailable, or the search
            // finds no match.
            return keyData;
        } else {
            return "";
        }
    }
}
