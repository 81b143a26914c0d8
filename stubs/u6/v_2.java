/* Stand-in for a renamed ProfileInstaller/ads internal that is not in the build (a config-file writer), as the library branches merged into app.clothes.editor.TaskWrapper use it. */
package u6;

import android.content.Context;

public class v_2 {
    public v_2(Context context, String dir, String name, Object extra) {
    }

    public void a1() {
    }
}
