/*
 * Static helpers for reading a bundled asset as text and for taking the last component of a path.
 */
package app.core;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

public class AssetUtils {
    //获取assets中文件数据
    public static String readAssetText(final String name) {
        // Opens the named asset through the application context held by AppHolder. Any failure,
        // such as a missing asset, is printed and the method returns null.
        InputStreamReader inputStreamReader = null;
        BufferedReader bufferedReader = null;
        String mimeTypeMap = null;
        try {
            String line;
            inputStreamReader = new InputStreamReader(
                    AppHolder.services.getContext().getResources().getAssets().open(name));
            bufferedReader = new BufferedReader(inputStreamReader);

            StringBuilder buffer = new StringBuilder();
            // readLine strips line endings, so the lines are joined with nothing between them:
            // lines "a" and "b" become "ab".
            while ((line = bufferedReader.readLine()) != null) {
                buffer.append(line);
            }
            mimeTypeMap = buffer.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (inputStreamReader != null) {
                try {
                    inputStreamReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return mimeTypeMap;
    }

    /**
     * Returns the text after the last File.separator: "a/b/c.txt" gives "c.txt" and "a/b/" gives
     * an empty string. A null, empty or separator-free path is returned unchanged.
     */
    public static String getFileName(final String pathName) {
        if (!TextUtils.isEmpty(pathName)) {
            int index = pathName.lastIndexOf(File.separator);
            if (index >= 0) {
                String name = pathName.substring(index + 1, pathName.length());
                return name;
            }
        }
        return pathName;
    }
}
