package app.core;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

public abstract class FileSource {
    protected String path;
    protected long length;

    public abstract void release();

    protected abstract int transfer(OutputStream outputStream, int i, int i2) throws IOException;

    public FileSource(String str) {
        this.path = str;
        File file = new File(str);
        if (file.exists()) {
            this.length = file.length();
        }
    }

    public long getLength() {
        return this.length;
    }

    public void writeRange(OutputStream outputStream, int i, int i2) {
        try {
            transfer(outputStream, i, i2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
