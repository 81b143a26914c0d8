package app.clothes.editor;

/** The injector of the clothes list page: the component implements it; nothing is injected by field. */
public interface ClothesListFragmentInjector {
}
