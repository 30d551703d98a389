/*
 * writeFile writes text to a file under the external storage root, replacing any existing content.
 * It then closes the writer through closeQuietly. Errors at either step are logged through Logger5
 * and never reach the caller.
 */
package app.core;

import android.os.Environment;

import java.io.Closeable;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class FileUtils {
	
	public static void writeFile(String text, String fileName) {		
		FileWriter writer = null;
		try {
			File root = Environment.getExternalStorageDirectory();
			File file = new File(root, fileName);
			writer = new FileWriter(file);
			writer.write(text);
		} catch (Exception e) {
			Logger5.logException(e);
		} finally {
			closeQuietly(writer);
		}
	}
	
	/**
	 * Accepts null, so the finally block can call it even when the FileWriter constructor failed.
	 */
	private static void closeQuietly(Closeable stream) {
		try {
			if (stream != null) stream.close();
		} catch (IOException e) {
			Logger5.logException(e);
		}
	}
}
