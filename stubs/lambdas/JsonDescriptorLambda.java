/* Stand-in for kotlinx.serialization's JSON element descriptor lambdas, as a merged library lambda (IdPhotoLambda kind 0) uses them. */
package lambdas;

import kotlin.jvm.functions.Function0;

public final class JsonDescriptorLambda implements Function0<String> {
    private static final String[] NAMES = {"JsonElement", "JsonPrimitive", "JsonNull", "JsonLiteral", "JsonObject", "JsonArray"};
    public final int kind;

    public JsonDescriptorLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public String invoke() {
        return NAMES[kind];
    }
}
