/* Stand-in for kotlinx.serialization's class-descriptor builder, as a merged library lambda (IdPhotoLambda kind 0) uses it. */
package descriptors;

import java.util.ArrayList;
import java.util.List;

public class DescriptorBuilder {
    public final List<String> elementNames = new ArrayList<>();
    public final List<Object> elementDescriptors = new ArrayList<>();

    public static void element(DescriptorBuilder builder, String name, Object descriptor) {
        builder.elementNames.add(name);
        builder.elementDescriptors.add(descriptor);
    }
}
