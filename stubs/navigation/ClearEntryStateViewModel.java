/* Stand-in for the navigation library's fragment-navigator view model (not in this version), as a merged library lambda (IdPhotoLambda) builds it. */
package navigation;

import androidx.lifecycle.ViewModel;

public final class ClearEntryStateViewModel extends ViewModel {
}
