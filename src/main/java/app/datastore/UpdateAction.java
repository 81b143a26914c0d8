/*
 * Single-method callback that receives a CorruptionException and returns any Object.
 */
package app.datastore;

import androidx.datastore.core.CorruptionException;

public interface UpdateAction {
   Object transform(CorruptionException exception);
}
