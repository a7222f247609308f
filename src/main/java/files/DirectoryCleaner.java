package files;

import java.io.File;
import java.io.IOException;

/** Deletes the contents of a directory, files and sub-folders, and keeps the directory itself. */
public final class DirectoryCleaner {

    private DirectoryCleaner() {
    }

    public static void clean(File directory) throws IOException {
        File[] children = directory.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                clean(child);
            }
            if (!child.delete()) {
                throw new IOException("Cannot delete " + child);
            }
        }
    }
}
