/*
 * Restores a saved trim result into an ID photo item fragment. If the item's protobuf file exists,
 * it parses a TrimSavePb, sets positionRect to the saved result size, copies the saved matrix
 * floats into matrixValues and sends the decoded bitmap to processBitmap. Otherwise it loads the
 * item's uri with loadImage.
 */
package app.idphoto3;

import android.graphics.Bitmap;
import android.util.Log;

import com.fenvaro.photos.id.common.data.bean.IDPhotoItem;
import com.fenvaro.photos.id.common.pb.IDPhotosPb$BitmapPb;
import com.fenvaro.photos.id.common.pb.IDPhotosPb$TrimSavePb;
import com.fenvaro.photos.id.fragment.IDPhotoItemFragment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;

import util.BitmapUtils;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class LoadTrimResultCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final IDPhotoItem item;
    public final IDPhotoItemFragment fragment;

    public LoadTrimResultCoroutine(IDPhotoItem item, IDPhotoItemFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.item = item;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadTrimResultCoroutine) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadTrimResultCoroutine(this.item, this.fragment, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        IDPhotoItem item = this.item;
        String str = item.protoBufferFilePath;
        Unit unit = Unit.INSTANCE;
        IDPhotoItemFragment fragment = this.fragment;
        if (str != null) {
            File file = new File(str);
            if (file.exists()) {
                try {
                    final FileInputStream fileInputStream = new FileInputStream(file);
                    try {
                        IDPhotosPb$TrimSavePb parseFrom = IDPhotosPb$TrimSavePb.parseFrom(fileInputStream);
                        IDPhotosPb$BitmapPb result = parseFrom.getResult();
                        // The rectangle starts at the origin with the saved result size; a result
                        // of 600 by 800 gives (0, 0, 600, 800).
                        fragment.positionRect.set(0.0f, 0.0f,
                                result.getWidth(),
                                result.getHeight());

                        List<Float> bitmapMatrixList = parseFrom.getBitmapMatrixList();
                        // Copies the saved floats into matrixValues by index. A shorter list
                        // leaves later slots as they were. A list longer than the array throws
                        // ArrayIndexOutOfBoundsException, which is not an IOException and so
                        // escapes.
                        int size = bitmapMatrixList.size();
                        int i = 0;
                        while (i < size) {
                            float[] matrixValues = fragment.matrixValues;

                            Float f = bitmapMatrixList.get(i);
                            Intrinsics.checkNotNullExpressionValue(f, "get(...)");
                            matrixValues[i] = f.floatValue();
                            i++;
                        }

                        Bitmap bitmap = BitmapUtils.toBitmap(parseFrom.getBitmap());
                        // A null decoded bitmap throws NullPointerException, which also escapes
                        // rather than falling back, so processBitmap only receives a real bitmap.
                        Intrinsics.checkNotNull(bitmap);
                        fragment.processBitmap(bitmap);
                    } catch (Throwable th) {
                        // closeFinally closes the stream before the throwable is rethrown; only an
                        // IOException is then caught by the outer handler.
                        CloseableKt.closeFinally(fileInputStream, th);
                        throw th;
                    }
                    CloseableKt.closeFinally(fileInputStream, null);
                    // A successful restore returns here, so loadImage is skipped.
                    return unit;
                } catch (IOException e2) {
                    Log.e("IDPhotoItemFragment", "IOException  " + e2.getMessage());
                }
            }
        }
        // Reached when the path is null, the file does not exist, or an IOException was logged, so
        // the photo is still shown from its uri.
        fragment.loadImage(item.getUri());
        return unit;
    }
}
