/*
 * Performs Hilt-style injection by hand. It wraps its context through FragmentComponentManager,
 * builds the component lazily, and reads uiCallback out of it when attached. On start it sets the
 * light or dark look of the status and navigation bars. Navigation can be held back while a
 * promotion ad is shown and is then run from onResume. A storage and camera permission flow
 * switches from the system prompt to the app's own dialog after a denial, and the flags for that
 * switch are loaded in onAttach and saved in onStop.
 */
package app.editor

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.Navigation
import app.ads.PromotionHelper
import app.dialog.PermissionDialog
import app.idphoto.di.AnalyticsNavigator
import app.idphoto.di.ActivityComponent
import app.permission.PermissionUtils
import com.fenvaro.photos.id.R
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions

private const val TAG = "BaseFragment"
private const val REQUEST_STORAGE_PERMISSION = 2
private const val REQUEST_CAMERA_PERMISSION = 3
private const val SHOW_STORAGE_PERMISSION_DIALOG_KEY = "showStoragePermissionDialog"
private const val SHOW_CAMERA_PERMISSION_DIALOG_KEY = "showCameraPermissionDialog"

open class BaseFragment : Fragment(), GeneratedComponentManager<Any> {
    
    /**
     * Created once by ensureContext, and returned by getContext from then on.
     */
    private var wrappedContext: ContextWrapper? = null
    /**
     * Set from FragmentGetContextFix, and it decides whether getContext may return the wrapper
     * while the super context is null.
     */
    private var contextInitialized = false
    /**
     * Volatile so that the double-checked locking in generatedComponent sees a fully built
     * manager.
     */
    @Volatile private var componentManager: FragmentComponentManager? = null
    private val lock = Any()
    /**
     * Both onAttach overloads call injectComponents, and this flag makes sure uiCallback is
     * assigned only once.
     */
    private var injected = false
    lateinit var uiCallback: AnalyticsNavigator
    /**
     * When true, the next storage request shows PermissionDialog instead of the system prompt.
     */
    private var storageDialogShown = false
    private var cameraDialogShown = false
    /**
     * True while a promotion ad covers the screen, so that onResume runs the stored navigation.
     */
    private var adPending = false
    private var pendingRequestCode = 0
    private var pendingArgs: Bundle? = null
    private val mainHandler = Handler(Looper.getMainLooper())

    var navController: NavController? = null

    /**
     * navigateNow navigates only when the current destination id equals this value, which defaults
     * to -1.
     */
    open fun getNavDestinationId(): Int = -1

    private val dialogCallback = PermissionDialogCallback(this)

    /** The camera screen overrides these with false. */
    open fun isLightNavigationBar() = true

    open fun isLightStatusBar() = true

    open fun onStorageGranted() {
    }

    open fun onCameraGranted() {
    }

    /**
     * requestCode is passed to navigate as the target id. The destination check stops a late call,
     * such as one made after an ad, from navigating away from a screen the user has already left.
     */
    fun navigateNow(requestCode: Int, args: Bundle?) {
        navController?.let { navController ->
            // Navigate only while this fragment is still the current destination
            val currentNode = navController.currentDestination
            if (currentNode?.id == getNavDestinationId()) {
                navController.navigate(requestCode, args)
            }
        }
    }

    /**
     * showPromotionAd reports whether an ad was shown. If it was, the code and args are stored
     * until onResume. If not, navigation happens at once. With no activity, nothing happens.
     */
    fun navigateAfterAd(requestCode: Int, args: Bundle?) {
        activity?.let { activity ->
            val adManager = PromotionHelper.get(activity.application)
            adPending = adManager.showPromotionAd(activity, true, null)
            if (adPending) {
                pendingRequestCode = requestCode
                pendingArgs = args
            } else {
                navigateNow(requestCode, args)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        pendingArgs?.let {
            it.clear()
            pendingArgs = null
        }
    }

    override fun onStop() {
        super.onStop()
        val context = context
        if (context != null) {
            // apply writes the flags asynchronously, so a denial recorded in this session is still
            // remembered at the next onAttach.
            context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE).edit()
                .putBoolean(SHOW_STORAGE_PERMISSION_DIALOG_KEY, storageDialogShown)
                .putBoolean(SHOW_CAMERA_PERMISSION_DIALOG_KEY, cameraDialogShown)
                .apply()
        }
    }

    /**
     * Returns null only when the super context is null and the fix flag was not set. Otherwise it
     * returns the wrapper from ensureContext.
     */
    final override fun getContext(): Context? {
        if (super.getContext() == null && !contextInitialized) {
            return null
        }
        ensureContext()
        return wrappedContext
    }

    final override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        return super.onGetLayoutInflater(savedInstanceState).let {
            // The inflater is cloned with a component wrapper, so views inflated for this fragment
            // get the fragment's component context.
            it.cloneInContext(FragmentComponentManager.createContextWrapper(it, this))
        }
    }

    final override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val contextWrapper = wrappedContext
        // Attaching to a different activity is rejected, because the wrapper is built only once
        // and is tied to the first context.
        Preconditions.checkState(
            contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        ensureContext()
        injectComponents()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureContext()
        injectComponents()
        // Loads the flags saved by onStop. With the defaults of false, the first request of each
        // kind uses the system prompt.
        context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE).let { preferences ->
            storageDialogShown = preferences.getBoolean(SHOW_STORAGE_PERMISSION_DIALOG_KEY, false)
            cameraDialogShown = preferences.getBoolean(SHOW_CAMERA_PERMISSION_DIALOG_KEY, false)
        }
    }

    fun ensureContext() {
        if (wrappedContext == null) {
            wrappedContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    fun injectComponents() {
        if (!injected) {
            injected = true
            // The generated component is cast through EditorHost and ActivityComponent, and the
            // parent's provider supplies the navigator.
            uiCallback = ((generatedComponent() as EditorHost) as ActivityComponent).parent.uiCallbackProvider.get() as AnalyticsNavigator
        }
    }

    /**
     * Wraps the default factory together with the parent component, so view models can be built
     * with injected dependencies.
     */
    final override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory =
        DefaultViewModelFactories.getFragmentFactory(this, app.idphoto.di.AddonViewModelFactory((generatedComponent() as ActivityComponent).parent, super.getDefaultViewModelProviderFactory()))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        activity?.let {
            // navController stays null when there is no activity, and navigateNow then does
            // nothing.
            navController = Navigation.findNavController(it, R.id.nav_host_fragment)
        }
    }

    /**
     * Uses double-checked locking, so the manager is created once even if this is called from
     * several threads.
     */
    final override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(lock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    override fun onStart() {
        super.onStart()
        try {
            val activity = requireActivity()
            val window = activity.window
            // Light appearance is taken from the two open methods that subclasses override. A
            // detached fragment makes requireActivity throw, and that exception is only logged.
            val controller = WindowInsetsControllerCompat(window, activity.window.decorView)
            controller.isAppearanceLightStatusBars = isLightStatusBar()
            controller.isAppearanceLightNavigationBars = isLightNavigationBar()
        } catch (e: IllegalStateException) {
            Log.e(TAG, "setAppearanceLightStatusBars error:$e")
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs the navigation held back by navigateAfterAd, then clears the pending state so it
        // happens only once.
        if (adPending) {
            adPending = false
            navigateNow(pendingRequestCode, pendingArgs)
            pendingArgs = null
            pendingRequestCode = -1
        }
    }

    open fun checkUiCallback() {
        // Reading the lateinit property throws if injectComponents has not run yet.
        uiCallback
    }

    fun hasStoragePermission(): Boolean {
        return context?.let {
            PermissionUtils.hasPermissions(PermissionUtils.storagePermissions(), it as FragmentContextWrapper)
        } ?: false
    }

    /**
     * 申请存储相关权限
     */
    fun requestStoragePermission() {
        // After a recorded denial the app's own PermissionDialog is shown instead of the system
        // prompt, and it is not shown a second time while already visible.
        if (storageDialogShown) {
            val dialog = PermissionDialog(context as FragmentContextWrapper?, 0, dialogCallback).dialog
            if (dialog != null && !dialog.isShowing) {
                dialog.show()
            }
        } else {
            requestPermissions(PermissionUtils.storagePermissions(), REQUEST_STORAGE_PERMISSION)
        }
    }

    /**
     * 申请要求的权限.
     */
    fun requestCameraPermission() {
        if (cameraDialogShown) {
            val dialog = PermissionDialog(context as FragmentContextWrapper?, 1, dialogCallback).dialog
            if (dialog != null && !dialog.isShowing) {
                dialog.show()
            }
        } else {
            requestPermissions(arrayOf("android.permission.CAMERA"), REQUEST_CAMERA_PERMISSION)
        }
    }

    /**
     * Denied permissions are split into those the system would still explain and those it would
     * not. Any permission in the second group sets the flag for that request type, so later
     * requests show the app dialog. Only a result with no denials goes on to confirm the grant and
     * call the subclass hook.
     */
    final override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        val rejectedPermissions = ArrayList<String>()
        val shouldProvideRationale = ArrayList<String>()
        // Without an activity both lists stay empty, so the result is treated as having no denials
        // and is re-checked below.
        activity?.let { activity ->
            for (i in grantResults.indices) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                        shouldProvideRationale.add(permissions[i])
                    } else {
                        rejectedPermissions.add(permissions[i])
                    }
                }
            }
        }
        if (rejectedPermissions.size > 0) {
            when (requestCode) {
                REQUEST_STORAGE_PERMISSION -> storageDialogShown = true
                REQUEST_CAMERA_PERMISSION -> cameraDialogShown = true
            }
        } else if (shouldProvideRationale.size <= 0) {
            when (requestCode) {
                REQUEST_STORAGE_PERMISSION -> {
                    // Re-checks through PermissionUtils. If the permission is still missing, the
                    // flag is set so the retry shows the app dialog.
                    if (hasStoragePermission()) {
                        onStorageGranted()
                    } else {
                        storageDialogShown = true
                        requestStoragePermission()
                    }
                }
                REQUEST_CAMERA_PERMISSION -> {
                    if (context?.let {
                            PermissionUtils.hasPermissions(arrayOf("android.permission.CAMERA"), it as FragmentContextWrapper)
                        } == true
                    ) {
                        onCameraGranted()
                    } else {
                        cameraDialogShown = true
                        requestCameraPermission()
                    }
                }
            }
        }
    }
}
