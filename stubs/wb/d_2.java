/* Stand-in for a renamed kotlin-reflect internal (kotlin-reflect is not in the build), as the library leftovers merged into app.util.CommonUtils use it (ReflectJavaAnnotation). */
package wb;

import java.lang.annotation.Annotation;

public class d_2 {
    public final Annotation annotation;

    public d_2(Annotation annotation) {
        this.annotation = annotation;
    }
}
