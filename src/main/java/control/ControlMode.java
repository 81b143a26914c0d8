package control;

/** What a touch on the ID photo view edits. */
public enum ControlMode {
    NONE,
    CLOTH_TRANSFORM,
    ERASER
}
