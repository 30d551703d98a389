package app.core;

public class CipherUtils {

    public static byte[] xorBytes(byte[] bArr, int i, int i2, int i3) {
        byte[] bArr2 = new byte[i];
        for (int i4 = 0; i4 < i; i4++) {
            if (i4 < i2) {
                bArr2[i4] = (byte) (bArr[i4] ^ ((i4 + i3) * 7 + 3));
            } else {
                bArr2[i4] = bArr[i4];
            }
        }
        return bArr2;
    }
}
