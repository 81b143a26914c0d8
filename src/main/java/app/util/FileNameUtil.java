package app.util;

import java.io.File;

/** File-name parts of a path, as the save path names its files. */
public final class FileNameUtil {
    private FileNameUtil() {
    }

    /** The last path segment: "/a/IDPhoto_1.jpg" gives "IDPhoto_1.jpg". Null stays null. */
    public static String getFileName(String path) {
        if (path == null) {
            return null;
        }
        return new File(path).getName();
    }

    /** The file name without its extension: "/a/IDPhoto_1.jpg" gives "IDPhoto_1". */
    public static String getBaseName(String path) {
        String name = getFileName(path);
        if (name == null) {
            return null;
        }
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }
}
