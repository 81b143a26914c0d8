package app.cloth;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModelKt;

import com.fenvaro.photos.id.common.data.bean.BackgroundColor;

import collections.EmptyValues;
import coroutines.Coroutines;
import flow.ReadonlyStateFlow;
import flow.SharingStartedCompanion;
import flow.StateFlowValue;
import flow.StateFlows;
import intrinsics.Intrinsics;
import scheduling.DefaultIoScheduler;

/**
 * Background panel state: colours, selection and stroke, each a mutable state exposed through a
 * read-only flow.
 */
public final class BackgroundViewModel extends AndroidViewModel {
    public final StateFlowValue colorsState;
    public final ReadonlyStateFlow colorsFlow;
    public final StateFlowValue panelState;
    public final ReadonlyStateFlow selectedFlow;
    public final ReadonlyStateFlow selectedBackgroundFlow;
    public final ReadonlyStateFlow strokeFlow;
    public final ReadonlyStateFlow strokeWidthFlow;
    public final StateFlowValue selectedColorState;
    public final StateFlowValue selectedBackgroundState;
    public final StateFlowValue strokeState;
    public final StateFlowValue strokeWidthState;

    public BackgroundViewModel(Application app) {
        super(app);
        Intrinsics.checkNotNullParameter(app, "application");
        this.colorsState = StateFlows.create(EmptyColors.INSTANCE);
        // The same object as colorsState, so a write through either one is seen by both.
        this.selectedColorState = this.colorsState;
        this.panelState = StateFlows.create(EmptyValues.INSTANCE);
        // Both derived flows read panelState and hold the empty value until it emits.
        this.colorsFlow = StateFlows.stateIn(new FlowEmitter(this.panelState, 0), ViewModelKt.getViewModelScope(this), SharingStartedCompanion.INSTANCE, EmptyValues.INSTANCE);
        this.selectedFlow = StateFlows.stateIn(new FlowEmitter(this.panelState, 1), ViewModelKt.getViewModelScope(this), SharingStartedCompanion.INSTANCE, EmptyValues.INSTANCE);
        this.strokeState = StateFlows.create(null);
        this.strokeFlow = new ReadonlyStateFlow(this.strokeState);
        // -1 means no stroke width is chosen; clearSelection resets to the same value.
        this.strokeWidthState = StateFlows.create(-1);
        this.selectedBackgroundState = StateFlows.create(null);
        this.selectedBackgroundFlow = new ReadonlyStateFlow(this.selectedBackgroundState);
        this.strokeWidthFlow = new ReadonlyStateFlow(this.strokeWidthState);
        // Initial loading runs on the IO dispatcher, so every field above must be assigned before
        // this launch.
        Coroutines.launch$default(ViewModelKt.getViewModelScope(this), DefaultIoScheduler.INSTANCE, null, new InitBackgroundJob(this, null), 2);
    }

    public final void clearSelection() {
        // The job is launched, not awaited, so the resets below do not wait for it.
        Coroutines.launch$default(ViewModelKt.getViewModelScope(this), null, null, new ClearSelectionJob(this, null), 3);
        StateFlowValue state = this.selectedBackgroundState;
        // Retries until null is written with no concurrent overwrite in between.
        while (true) {
            Object valueObject = state.getValue();
            String currentId = (String) valueObject;
            if (state.compareAndSet(valueObject, null)) {
                break;
            }
        }
        StateFlowValue state2 = this.strokeWidthState;
        while (true) {
            Object valueObject2 = state2.getValue();
            Integer currentWidth = (Integer) valueObject2;
            currentWidth.intValue();
            // The width returns to -1, the same as its initial value.
            if (state2.compareAndSet(valueObject2, -1)) {
                return;
            }
        }
    }

    public final void selectColor(BackgroundColor color) {
        // Like the other actions, this one is launched in viewModelScope and cancelled when the
        // view model is cleared.
        Coroutines.launch$default(ViewModelKt.getViewModelScope(this), null, null, new SelectColorJob(this, color, null), 3);
    }

    public final void selectStroke(int strokeWidth) {
        Coroutines.launch$default(ViewModelKt.getViewModelScope(this), null, null, new SelectStrokeJob(this, strokeWidth, null), 3);
    }

    public final void applyColor(BackgroundColor color) {
        Coroutines.launch$default(ViewModelKt.getViewModelScope(this), null, null, new ApplyColorJob(this, color, null), 3);
    }

    public final void reset() {
        Coroutines.launch$default(ViewModelKt.getViewModelScope(this), null, null, new ResetBackgroundJob(this, null), 3);
    }
}
