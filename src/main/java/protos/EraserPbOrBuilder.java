package protos;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

/** protoc-lite OrBuilder of {@code IDPhotosPb$EraserPb}. */
public interface EraserPbOrBuilder extends MessageLiteOrBuilder {
    String getPath();

    ByteString getPathBytes();

    float getStrokeWidth();

    EraserType getType();

    int getTypeValue();
}
