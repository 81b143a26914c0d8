/*
 * Abstract base with no body that gathers every fragment-facing host, callback, listener and
 * injector interface, together with Hilt's FragmentComponent. Its one subclass, ActivityComponent,
 * therefore serves all of these roles at once.
 */
package app.idphoto.di;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedComponent;

import app.clothes.editor.ClothesCallback;
import app.clothes.editor.ClothesHost;
import app.clothes.editor.ClothesListener;
import app.clothes.editor.ClothesListFragmentInjector;
import app.clothes.editor.ClothesStateHost;
import app.editor.EditorHost;
import com.fenvaro.photos.id.common.ui.fragment.subs.SubsCallback;
import com.fenvaro.photos.id.common.ui.fragment.subs.SubsHost;

public abstract class BaseFragmentHost implements EditorHost, ClothesListener, SubsCallback, SubsHost, ClothesCallback, ClothesStateHost, ClothesHost, ClothesListFragmentInjector, FragmentComponent, GeneratedComponent {}
