package app.clothes.editor;

/** The injector of a clothes screen: the component implements it; nothing is injected by field. */
public interface ClothesListener {
}
