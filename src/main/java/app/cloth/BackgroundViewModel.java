/*
 * Holds the background-editing screen's state as Kotlin flows: mutable state flows that jobs and
 * setters write, and read-only or derived flows that views collect. Most actions launch a job in
 * viewModelScope and return at once, so their effects show up on the flows later. clearSelection,
 * clearTextSelection and the two border setters write their flows directly instead. The colour
 * list and the selected entries are both derived from panelState, while border changes travel as
 * event objects on colorsState.
 */
package app.cloth;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModelKt;

import com.fenvaro.photos.id.common.data.bean.BackgroundColor;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class BackgroundViewModel extends AndroidViewModel {
    public final MutableStateFlow colorsState;
    public final StateFlow colorsFlow;
    public final MutableStateFlow panelState;
    public final StateFlow selectedFlow;
    public final StateFlow selectedBackgroundFlow;
    public final StateFlow strokeFlow;
    public final StateFlow strokeWidthFlow;
    public final MutableStateFlow selectedColorState;
    public final MutableStateFlow selectedBackgroundState;
    public final MutableStateFlow strokeState;
    public final MutableStateFlow strokeWidthState;

    public BackgroundViewModel(Application app) {
        super(app);
        Intrinsics.checkNotNullParameter(app, "application");
        // colorsState starts as EmptyColors.INSTANCE. selectedColorState below is the very same
        // flow object, so a write through either name reaches collectors of both.
        this.colorsState = StateFlowKt.MutableStateFlow(EmptyColors.INSTANCE);
        this.selectedColorState = this.colorsState;
        this.panelState = StateFlowKt.MutableStateFlow(CollectionsKt.emptyList());
        // Both derived flows read panelState through FlowEmitter, with kinds 0 and 1. Eagerly
        // starts collecting at once in viewModelScope, and each flow holds an empty list until its
        // first value.
        this.colorsFlow = FlowKt.stateIn(new FlowEmitter(this.panelState, 0), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.getEagerly(), CollectionsKt.emptyList());
        this.selectedFlow = FlowKt.stateIn(new FlowEmitter(this.panelState, 1), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.getEagerly(), CollectionsKt.emptyList());
        this.strokeState = StateFlowKt.MutableStateFlow(null);
        this.strokeFlow = FlowKt.asStateFlow(this.strokeState);
        // -1 is also the value clearSelection restores, so the initial and cleared widths are the
        // same.
        this.strokeWidthState = StateFlowKt.MutableStateFlow(-1);
        this.selectedBackgroundState = StateFlowKt.MutableStateFlow(null);
        this.selectedBackgroundFlow = FlowKt.asStateFlow(this.selectedBackgroundState);
        this.strokeWidthFlow = FlowKt.asStateFlow(this.strokeWidthState);
        // The initial load runs on the IO dispatcher, so every flow holds its start value until
        // InitBackgroundJob writes to it.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new InitBackgroundJob(this, null));
    }

    public final void clearSelection() {
        // ClearSelectionJob is only launched here; the two resets below run in this call without
        // waiting for it.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ClearSelectionJob(this, null));
        MutableStateFlow state = this.selectedBackgroundState;
        // Compare-and-set loop: if another thread changed the value between the read and the
        // write, it rereads and retries, so it always ends at null. The String cast throws
        // ClassCastException if the flow holds anything else.
        while (true) {
            Object valueObject = state.getValue();
            String currentId = (String) valueObject;
            if (state.compareAndSet(valueObject, null)) {
                break;
            }
        }
        MutableStateFlow state2 = this.strokeWidthState;
        // The same retry pattern for the stroke width, which always ends at -1.
        while (true) {
            Object valueObject2 = state2.getValue();
            Integer currentWidth = (Integer) valueObject2;
            currentWidth.intValue();
            if (state2.compareAndSet(valueObject2, -1)) {
                return;
            }
        }
    }

    public final void selectColor(BackgroundColor color) {
        // Like selectStroke, applyColor and reset, this only launches a job and returns; calls in
        // quick succession start separate jobs, and none cancels another.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SelectColorJob(this, color, null));
    }

    public final void selectStroke(int strokeWidth) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SelectStrokeJob(this, strokeWidth, null));
    }

    public final void applyColor(BackgroundColor color) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ApplyColorJob(this, color, null));
    }

    /** The change-background screen's text stickers: the selected one's text and colour, and the panel's requests. */
    public static final int TEXT_EDIT = 1;
    public static final int TEXT_REMOVE = 2;
    public final MutableStateFlow selectedText = StateFlowKt.MutableStateFlow(null);
    public final MutableStateFlow selectedTextColor = StateFlowKt.MutableStateFlow(null);
    /**
     * No replay and one extra slot with DROP_OLDEST, so tryEmit never fails and emit never
     * suspends. An action sent while nothing collects is lost, and if a collector lags, the older
     * pending action is dropped in favour of the newer one.
     */
    public final kotlinx.coroutines.flow.MutableSharedFlow textActions =
            kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(0, 1, kotlinx.coroutines.channels.BufferOverflow.DROP_OLDEST);

    /** The background style whose panel ChangeBackgroundFragment shows (BackGroundStyleVH modes). */
    public final MutableStateFlow modeState = StateFlowKt.MutableStateFlow(null);
    public final StateFlow modeFlow = FlowKt.asStateFlow(modeState);

    public final void clearTextSelection() {
        // The two resets are separate writes, so a collector may briefly see the text cleared
        // while the colour is still set.
        selectedText.setValue(null);
        selectedTextColor.setValue(null);
    }

    public final void reset() {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ResetBackgroundJob(this, null));
    }

    /** The border panel's colour and width go to the editor as events on colorsState (ObserveToolState). */
    public final void updateBorderColor(int color) {
        // Each call replaces colorsState's current value, whether the colour list or EmptyColors,
        // with a new event. A state flow keeps only the latest value, so a lagging collector sees
        // just the last of several rapid updates.
        colorsState.setValue(new SetBorderColor(color));
    }

    public final void updateBorderSize(int size) {
        // The size goes out as a SetPadding event on the same flow, so a size update can overwrite
        // a colour event not yet collected, and the reverse.
        colorsState.setValue(new SetPadding(size));
    }
}
