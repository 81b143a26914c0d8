package filters;

import com.fenvaro.media.matrix.proc.AdjustProcessor;

/** One adjust tune (brightness, contrast, ...): its kind and the processor its value drives. */
public final class Filter {
    public final int type;
    private final AdjustProcessor processor;

    public Filter(int type) {
        this.type = type;
        this.processor = new AdjustProcessor(type);
    }

    public AdjustProcessor getProcessor() {
        return processor;
    }

    public int getValue() {
        return processor.value;
    }

    public void setValue(int value) {
        processor.value = value;
    }
}
