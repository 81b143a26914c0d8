package app.editor;

/** The injector of the fragments built on BaseFragment: the component implements it; nothing is injected by field. */
public interface EditorHost {
}
