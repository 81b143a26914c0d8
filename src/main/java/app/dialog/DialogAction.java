package app.dialog;

/** What a confirm dialog's OK button runs, with the dialog's payload. */
public interface DialogAction {
    void run(Object payload);
}
