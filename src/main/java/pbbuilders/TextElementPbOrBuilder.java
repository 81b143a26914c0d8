package pbbuilders;

import com.fenvaro.photos.id.common.pb.IDPhotosPb$RectFPb;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

/** protoc-lite OrBuilder of {@code IDPhotosPb$TextElementPb}. */
public interface TextElementPbOrBuilder extends MessageLiteOrBuilder {
    String getText();

    int getTextColor();

    IDPhotosPb$RectFPb getEditRect();

    List<Float> getMatrixList();
}
