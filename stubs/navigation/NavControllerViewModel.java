/* Stand-in for the navigation library's (non-public in this version) controller view model, as a merged library lambda (IdPhotoLambda kind 17) builds it. */
package navigation;

import androidx.lifecycle.ViewModel;

public final class NavControllerViewModel extends ViewModel {
}
