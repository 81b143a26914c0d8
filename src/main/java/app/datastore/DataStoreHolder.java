package app.datastore;

import java.util.LinkedHashSet;

public final class DataStoreHolder {
   /**
    * Absolute paths of files in use, shared by every instance. Access must hold activeFilesLock.
    */
   public static final LinkedHashSet activeFiles = new LinkedHashSet<>();
   public static final Object activeFilesLock = new Object();
   public final Serializer serializer;
   public final ab.b_2 fileMapper;
   public final ab.a_2 produceFile;

   public DataStoreHolder(Serializer serializer, ab.b_2 fileMapper, ab.a_2 produceFile) {
      this.serializer = serializer;
      this.fileMapper = fileMapper;
      this.produceFile = produceFile;
   }
}
