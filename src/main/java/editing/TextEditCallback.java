package editing;

/**
 * The owner of a photo's text stickers (the change-background screen's callback object). The
 * views read it back to reach that screen; it declares no members of its own.
 */
public interface TextEditCallback {
}
