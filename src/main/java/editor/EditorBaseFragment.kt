package editor

import android.content.Context
import androidx.fragment.app.Fragment
import app.idphoto.di.AnalyticsNavigator
import app.idphoto.di.ApplicationComponent
import dagger.hilt.internal.GeneratedComponentManager

/** Base of the editor's panels: [panel] is the panel's place in the editor; the app-wide callback is injected on attach. */
abstract class EditorBaseFragment(val panel: Int) : Fragment() {
    lateinit var uiCallback: AnalyticsNavigator

    override fun onAttach(context: Context) {
        super.onAttach(context)
        uiCallback = ((context.applicationContext as GeneratedComponentManager<*>).generatedComponent() as ApplicationComponent).uiCallbackProvider.get() as AnalyticsNavigator
    }
}
