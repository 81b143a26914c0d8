// Stand-in for the maker's GPU image library's output callback: wraps the output the processor delivers to.
package callback;

import com.fenvaro.media.matrix.proc.output.ImageDataOutput;

public final class ViewCallback {
    public final ImageDataOutput output;

    public ViewCallback(ImageDataOutput output) {
        this.output = output;
    }
}
