/*
 * One way to decode data of dataClass: the decoders that may turn it into a resourceClass
 * resource (the first that handles the data wins) and the transcoder to transcodeClass.
 */
package unnamed;

import java.util.List;

public final class DecodeStep {
    public final Class dataClass;
    public final Class resourceClass;
    public final Class transcodeClass;
    public final List decoders;
    public final MultiTypeEncoder transcoder;
    public final Object listPool;

    public DecodeStep(Class dataClass, Class resourceClass, Class transcodeClass, List decoders, MultiTypeEncoder transcoder, Object listPool) {
        this.dataClass = dataClass;
        this.resourceClass = resourceClass;
        this.transcodeClass = transcodeClass;
        this.decoders = decoders;
        this.transcoder = transcoder;
        this.listPool = listPool;
    }

    /** Decodes with the first decoder that handles the data; null when none does. */
    public FrameState decode(Object data, int width, int height, LoadOptions options) throws java.io.IOException {
        for (Object decoder : this.decoders) {
            DataDecoder dataDecoder = (DataDecoder) decoder;
            if (dataDecoder.handles(data, options)) {
                FrameState result = dataDecoder.decode(data, width, height, options);
                if (result != null) {
                    return result;
                }
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return "DecodePath{ dataClass=" + this.dataClass + ", decoders=" + this.decoders + ", transcoder=" + this.transcoder + '}';
    }
}
