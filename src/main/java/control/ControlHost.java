package control;

/** A view that hosts an editable ID photo; the photo keeps a weak reference to it to redraw it. */
public interface ControlHost {
}
