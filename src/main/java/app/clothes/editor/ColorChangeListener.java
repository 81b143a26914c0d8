package app.clothes.editor;

import com.fenvaro.photos.id.common.ui.widget.ColorPickerView;

/** Passes each colour the picker settles on to the panel's acceptor, as a preview. */
public final class ColorChangeListener implements ColorPickerView.OnColorChangedListener {
    public final ColorPickerFragment fragment;

    public ColorChangeListener(ColorPickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onColorChanged(int color) {
        fragment.acceptor.onColorChanged(color);
    }
}
