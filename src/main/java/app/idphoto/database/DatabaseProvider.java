package app.idphoto.database;

import android.content.Context;

import androidx.startup.AppInitializer;
import androidx.startup.Initializer;

/**
 * androidx.startup's AppInitializer with the component type the callers cast to: get() returns
 * the (once created) value of an initializer.
 */
public final class DatabaseProvider<T> {
    private final AppInitializer initializer;

    private DatabaseProvider(AppInitializer initializer) {
        this.initializer = initializer;
    }

    public static <T> DatabaseProvider<T> getInstance(Context context) {
        return new DatabaseProvider<>(AppInitializer.getInstance(context));
    }

    @SuppressWarnings("unchecked")
    public T get(Class<? extends Initializer> component) {
        return (T) initializer.initializeComponent((Class<? extends Initializer<Object>>) component);
    }

    public Object initializeComponent(Class<? extends Initializer> component) {
        return get(component);
    }
}
