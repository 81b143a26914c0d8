package app.home.ui;

/** The injector of the home activity: the component implements it; nothing is injected by field. */
public interface HomeCallback {
}
