/*
 * Small file helpers reached through the single INSTANCE: deleting a file if it exists, reading
 * only the first line of a regular file, and writing a string to a path. Input and output failures
 * are swallowed. Reading reports them as null, and writing returns without any sign of the
 * failure.
 */
package app.core;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;

public final class FileUtil {
	/**
	 * The private constructor below keeps callers from creating other instances, so all use goes
	 * through this one.
	 */
	public static final FileUtil INSTANCE = new FileUtil();

	private FileUtil() {
	}

	/**
	 * Null or absent files are skipped, and the boolean result of delete is ignored, so a failed
	 * delete goes unnoticed.
	 */
	public final void deleteFile(File file) {
		if(file != null && file.exists()) {
			file.delete();
		}

	}

	/**
	 * Returns null when the path is missing, names something other than a regular file (a
	 * directory, for example), or reading throws; an empty file also yields null from readLine.
	 */
	public final String readFirstLine(String path) {
		File file = new File(path);
		if(!file.exists()) {
			return null;
		} else if(!file.isFile()) {
			return null;
		} else {
			FileReader fileReader = null;
			BufferedReader bufferedReader = null;

			String line;
			try {
				fileReader = new FileReader(file);
				bufferedReader = new BufferedReader((Reader)fileReader);
				line = bufferedReader.readLine();
			} catch (IOException e) {
				return null;
			} finally {
				if(bufferedReader != null) {
					try {
						bufferedReader.close();
					} catch (IOException ignored) {
					}
				}

				if(fileReader != null) {
					try {
						fileReader.close();
					} catch (IOException ignored) {
					}
				}

			}

			return line;
		}
	}

	public final void writeText(String path, String text) {
		BufferedWriter writer = null;

		try {
			// FileOutputStream truncates an existing file, so the text replaces its earlier
			// contents, encoded with the platform default charset.
			writer = new BufferedWriter((Writer)(new OutputStreamWriter((OutputStream)(new FileOutputStream(path)))));
			writer.write(text);
		} catch (IOException ignored) {
		} finally {
			// Closing flushes the buffer; until then the text may not have reached the file.
			if(writer != null) {
				try {
					writer.close();
				} catch (IOException ignored) {
				}
			}

		}
	}
}
