package com.fenvaro.photos.id.common.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The nine values of a 3x3 android.graphics.Matrix, carried between screens under "matrixArray".
 */
public class MatrixValues implements Parcelable {
    public final float[] values;

    public MatrixValues(float[] values) {
        this.values = values;
    }

    public float[] getValues() {
        return values;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloatArray(values);
    }

    public static final Creator<MatrixValues> CREATOR = new Creator<MatrixValues>() {
        @Override
        public MatrixValues createFromParcel(Parcel source) {
            return new MatrixValues(source.createFloatArray());
        }

        @Override
        public MatrixValues[] newArray(int size) {
            return new MatrixValues[size];
        }
    };
}
