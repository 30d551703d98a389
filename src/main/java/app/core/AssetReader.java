/*
 * Reads one bundled asset through the given context and returns its whole text as one string. It
 * returns null when the asset cannot be opened, and read errors are printed rather than thrown.
 */
package app.core;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import kotlin.jvm.internal.Intrinsics;

public final class AssetReader implements TitleProvider {
    @Override
    public String getTitle(Context context) {
        InputStream inputStream;
        Intrinsics.checkNotNull(context, StringDecoder.decode(""));
        try {
            // If the asset cannot be opened, the stream stays null, the read block is skipped and
            // the method returns null.
            inputStream = context.getAssets().open(StringDecoder.decode(""));
        } catch (IOException e) {
            e.printStackTrace();
            inputStream = null;
        }
        String content = null;
        if (inputStream != null) {
            InputStreamReader reader = null;
            BufferedReader bufferedReader = null;
            try {
                reader = new InputStreamReader(inputStream);
                bufferedReader = new BufferedReader(reader);
                StringBuffer stringBuffer = new StringBuffer();
                // Lines are joined without their line breaks, so an asset holding the lines "a"
                // and "b" yields "ab".
                for (String line = bufferedReader.readLine(); line != null; line = bufferedReader.readLine()) {
                    stringBuffer.append(line);
                }
                // If readLine throws partway through, content stays null even though some lines
                // were already read.
                content = stringBuffer.toString();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Each of the three handles is closed in its own try block, so a failure to close
                // one does not stop the others from closing.
                try {
                    inputStream.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException closeError) {
                        closeError.printStackTrace();
                    }
                }
                if (bufferedReader != null) {
                    try {
                        bufferedReader.close();
                    } catch (IOException closeError) {
                        closeError.printStackTrace();
                    }
                }
            }
        }
        return content;
    }
}
