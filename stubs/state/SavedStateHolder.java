/* Stand-in for the navigation library's saved-state view model, as a merged library lambda (IdPhotoLambda) builds it. */
package state;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

public final class SavedStateHolder extends ViewModel {
    public final SavedStateHandle handle;

    public SavedStateHolder(SavedStateHandle handle) {
        this.handle = handle;
    }
}
