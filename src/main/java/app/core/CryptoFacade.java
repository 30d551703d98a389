/*
 * Holds the two integer codes and their labels that CipherHelper folds into its key seed, and
 * offers static entry points that pass encryption and decryption on to the CipherHelper singleton.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class CryptoFacade {
    private static int codeOne;
    private static int codeTwo;

    private static String labelOne;
    private static String labelTwo;

    public static final CryptoFacade INSTANCE;

    static {
        codeOne = 1;
        codeTwo = 2;
        labelOne = StringDecoder.decode("");
        labelTwo = StringDecoder.decode("");
        INSTANCE = new CryptoFacade();
        codeOne = 1;
        codeTwo = 2;
        labelOne = StringDecoder.decode("");
        labelTwo = StringDecoder.decode("");
    }

    private CryptoFacade() {}

    public final int getCodeTwo() {
        return codeTwo;
    }

    public final int getCodeOne() {
        return codeOne;
    }

    public final static String hashText(String string) {
        Intrinsics.checkNotNullParameter(string, StringDecoder.decode(""));
        return CipherHelper.INSTANCE.digestText(string);
    }

    public final static String decryptText(String string) {
        Intrinsics.checkNotNullParameter(string, StringDecoder.decode(""));
        return CipherHelper.INSTANCE.decryptText(string);
    }

    /**
     * Maps codeOne to labelOne and codeTwo to labelTwo; any other number gives an empty string,
     * which would quietly change the derived key.
     */
    public final String labelFor(int i) {
        return i == codeOne ? labelOne : i == codeTwo ? labelTwo : "";
    }
}
