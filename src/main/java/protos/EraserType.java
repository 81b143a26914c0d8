package protos;

import com.google.protobuf.Internal;

/** proto3 enum EraserType of the eraser strokes in {@code IDPhotosPb$EraserPb} (field type). */
public enum EraserType implements Internal.EnumLite {
    ERASE(0),
    RESTORE(1),
    UNRECOGNIZED(-1);

    private final int value;

    EraserType(int value) {
        this.value = value;
    }

    @Override
    public int getNumber() {
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        return value;
    }

    public static EraserType forNumber(int value) {
        switch (value) {
            case 0:
                return ERASE;
            case 1:
                return RESTORE;
            default:
                return null;
        }
    }
}
