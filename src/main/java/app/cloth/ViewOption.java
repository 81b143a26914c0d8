package app.cloth;

/** An editor view-state option (show loading, show hidden). */
public interface ViewOption {}
