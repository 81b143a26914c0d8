/*
 * Keeps a Serializer, a file-mapping function and a file producer per instance. The static
 * activeFiles set is shared by every instance, and SupplierLambda kind 0 synchronizes on
 * activeFilesLock when it removes a path from it.
 */
package app.datastore;

import androidx.datastore.core.Serializer;

import java.util.LinkedHashSet;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DataStoreHolder {
   public static final LinkedHashSet activeFiles = new LinkedHashSet<>();
   public static final Object activeFilesLock = new Object();
   public final Serializer serializer;
   public final Function1 fileMapper;
   public final Function0 produceFile;

   public DataStoreHolder(Serializer serializer, Function1 fileMapper, Function0 produceFile) {
      this.serializer = serializer;
      this.fileMapper = fileMapper;
      this.produceFile = produceFile;
   }
}
