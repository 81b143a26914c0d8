package app.datastore;

public interface UpdateAction {
   /**
    * Called with the CorruptionException that occurred, and returns an Object in its place.
    */
   Object transform(CorruptionException exception);
}
