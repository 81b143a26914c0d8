/*
 * One-argument function that maps a File to a CanonicalPath built from its canonical absolute
 * path. A checked IOException thrown while resolving the path escapes through sneakyThrow without
 * wrapping, so callers see the original type.
 */
package app.datastore;

import java.io.File;

public final class CanonicalPathMapper extends bb.k_2 implements ab.b_2 {
    public static final CanonicalPathMapper INSTANCE;

    static {
        INSTANCE = new CanonicalPathMapper(1);
    }

    public CanonicalPathMapper(int arity) {
        super(arity);
    }

    @Override
    public final Object k(Object value) {
        try {
            File file = (File) value;
            bb.i_2.e(file, "it");
            // Canonicalising resolves "." and ".." segments and symbolic links, so two spellings
            // of the same file yield the same string.
            String absolutePath = file.getCanonicalFile().getAbsolutePath();
            bb.i_2.d(absolutePath, "file.canonicalFile.absolutePath");
            return new CanonicalPath(absolutePath);
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw keyword only lets the compiler accept that k
            // ends here.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception unchanged without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
