/*
 * Keeps the state for automatic clothing replacement on a portrait: the chosen cloth item, the
 * auto-cloth switch, a clothes catalogue read from the database, and the loading state of a run.
 * On creation it adds a callback to the injected addon manager's listeners. When cleared it
 * removes that callback and releases the addon instance. runAutoCloth checks for a purchase and
 * for a run already in progress, marks the run as started, publishes a loading state and hands the
 * bitmap to the addon.
 */
package app.cloth

import android.app.Application
import android.graphics.Bitmap
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import androidx.startup.AppInitializer
import app.idphoto.addon.AddonIdleState
import app.idphoto.addon.AddonState
import app.idphoto.di.AddonManager
import cloth.ClothType
import com.fenvaro.photos.id.common.data.clothes.Clothes
import com.fenvaro.photos.id.common.data.clothes.ClothItem
import com.fenvaro.photos.id.common.startup.IDPhotoDatabaseInitializer
import com.fenvaro.photos.id.common.data.IDPhotoDatabase
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class AutoClothViewModel(
    application: Application,
    private val clothAddonComponent: AddonManager
) : AndroidViewModel(application) {
    val addonComponent get() = clothAddonComponent

    private val clothItemStateFlow = MutableStateFlow<ClothItem?>(null)
    val clothItemFlow = clothItemStateFlow
    val clothItemState = clothItemFlow.asStateFlow()

    private val addonStateFlow = MutableStateFlow<AddonState>(AddonIdleState)
    val addonState = addonStateFlow

    private val backgroundStateFlow = MutableStateFlow<ClothState>(ClothIdle)
    val backgroundState = backgroundStateFlow

    private val addonListener = MultiTargetHandler(6, this)
    private val settings = MMKV.defaultMMKV()

    /**
     * True only when a purchase exists and the stored setting is true. A missing key counts as
     * true, so a purchased user with no saved choice starts enabled, and without a purchase it is
     * always false.
     */
    private val autoClothEnabledState =
        MutableStateFlow(
            clothAddonComponent.hasPurchase &&
                settings.getBoolean("auto_cloth_enabled", true)
        )
    val autoClothEnabled = autoClothEnabledState

    internal var processing = false
    /**
     * Without a purchase no addon is created and this stays null, so runAutoCloth throws.
     */
    private val addonInstance = if (clothAddonComponent.hasPurchase) {
        AddonManager.createAddon(getApplication(), addonListener)
    } else null
    private var addonJob: Job? = null
    private val addonCallback = StateUpdater(this)
    internal var currentClothItem: ClothItem? = null

    /**
     * initializeComponent runs the database initializer if it has not run yet. combine first emits
     * after all three type queries have produced a value, then again whenever any one of them
     * changes.
     */
    private fun getClothOptions(application: Application): Flow<Clothes> {
        val repository = (AppInitializer.getInstance(application)
            .initializeComponent(IDPhotoDatabaseInitializer::class.java) as IDPhotoDatabase)
            .clothDao()
        val menFlow = repository.getClothesByType(ClothType.MEN)
        val womenFlow = repository.getClothesByType(ClothType.WOMEN)
        val kidsFlow = repository.getClothesByType(ClothType.KIDS)

        return combine(menFlow, womenFlow, kidsFlow) { men, women, kids -> Clothes("", men, women, kids) }
    }

    /**
     * Eagerly starts collecting in viewModelScope at construction. The value is null until the
     * first combined Clothes arrives.
     */
    val clothOptions = getClothOptions(application).stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /** What the clothes panel shows: the chosen cloth, the auto-cloth switch and the catalogue. */
    val currentCloth get() = clothItemState
    val clothSelection get() = autoClothEnabled
    val clothItems get() = clothOptions

    init {
        // The same lock is taken in onCleared, so adding and removing this callback on the shared
        // listener list never interleave.
        synchronized(clothAddonComponent) {
            clothAddonComponent.listeners.add(addonCallback)
        }
    }

    override fun onCleared() {
        synchronized(clothAddonComponent) {
            clothAddonComponent.listeners.remove(addonCallback)
        }
        // Null when no purchase existed, in which case there is nothing to release.
        addonInstance?.release()
    }

    fun selectCloth(clothItem: ClothItem) {
        viewModelScope.launch {
            // A StateFlow ignores a value equal to the current one, so choosing the same item
            // again does not notify collectors.
            clothItemStateFlow.emit(clothItem)
        }
    }

    fun runAutoCloth(item: ClothItem, bitmap: Bitmap) {
        // Both checks throw, so callers must check the purchase and the processing flag before
        // calling.
        if (!clothAddonComponent.hasPurchase || addonInstance == null) {
            throw IllegalStateException("AutoClothAddon is not installed")
        }
        if (processing) {
            throw IllegalStateException("AutoClothAddon is processing")
        }
        // Set before the addon is invoked, so a second call during the run throws. This class
        // never sets it back to false.
        processing = true
        viewModelScope.launch {
            backgroundStateFlow.emit(ClothLoading)
        }
        // Recorded before processing starts, so it is already set for the whole run.
        currentClothItem = item
        addonInstance.process(bitmap)
    }

    fun setAutoClothEnabled(enabled: Boolean) {
        // The user's choice is stored as given, but the flow stays false without a purchase, even
        // when enabled is true.
        settings.putBoolean("auto_cloth_enabled", enabled)
        autoClothEnabledState.update { clothAddonComponent.hasPurchase && enabled }
    }
}
