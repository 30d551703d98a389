/*
 * Describes one download target by directory, file name and URL, with a checksum derived from
 * those three by HashUtil.hashPath and a free-form tag.
 */
package app.core;

import java.io.File;

public class DownloadFile {
    public String directory;
    public String fileName;
    public String url;
    public int checksum;
    public String tag;

    public DownloadFile() {
    }

    public DownloadFile(String directory, String fileName, String url) {
        this.directory = directory;
        this.fileName = fileName;
        this.url = url;
        // checksum is computed only here. The empty constructor leaves it 0, and later changes to
        // the fields do not update it.
        this.checksum = HashUtil.hashPath( url, directory, fileName);
    }

    public String getFullPath() {
        // "/sdcard/a" and "b.mp3" give "/sdcard/a/b.mp3"; a null directory puts the text "null" in
        // the path.
        return directory + File.separator + fileName;
    }

    public boolean exists2() {
        File file = new File( directory, fileName);
        return file.exists();
    }

    @Override
    public String toString() {
        return StringDecoder.decode("") + directory + '\'' +
                StringDecoder.decode("") + fileName + '\'' +
                StringDecoder.decode("") + url + '\'' +
                StringDecoder.decode("") + checksum +
                StringDecoder.decode("") + tag + '\'' +
                '}';
    }
}
