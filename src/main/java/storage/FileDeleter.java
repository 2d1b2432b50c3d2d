package storage;

import java.io.File;

/**
 * Deletes a folder with everything in it. FileUtils also uses an instance as the object its
 * reading thread is bound to.
 */
public final class FileDeleter {

    /**
     * True when the folder (or file) at path and all it held are gone.
     */
    public static boolean delete(String path) {
        return deleteRecursively(new File(path));
    }

    private static boolean deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        return file.delete();
    }
}
