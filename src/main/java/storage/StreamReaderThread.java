package storage;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a stream to its end on its own thread; data holds the bytes read (null when nothing could
 * be read) once the thread has ended.
 */
public final class StreamReaderThread extends Thread {
    private final FileDeleter owner;
    private final InputStream inputStream;
    public byte[] data;

    public StreamReaderThread(FileDeleter owner, InputStream inputStream) {
        this.owner = owner;
        this.inputStream = inputStream;
    }

    @Override
    public void run() {
        try (InputStream stream = inputStream; ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = stream.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            data = out.size() > 0 ? out.toByteArray() : null;
        } catch (IOException e) {
            Log.e("Storage", "Failed to read the stream", e);
        }
    }
}
