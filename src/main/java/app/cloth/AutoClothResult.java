/*
 * Immutable value for one auto-clothing outcome: the chosen cloth item, hair and face mask
 * bitmaps, the output width and height, landmark data, a neck bitmap with its top bounds, and the
 * inference time. equals, hashCode and toString are each built from all ten fields. As a result,
 * two results match only when every field matches, and equal results always hash alike.
 */
package app.cloth;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.fenvaro.photos.id.common.data.clothes.ClothItem;
import com.google.android.gms.internal.ads.HashMixer;

import java.util.ArrayList;
import java.util.List;

import intrinsics.Intrinsics;

public final class AutoClothResult implements AutoClothOutput {
    public final ClothItem clothItem;
    public final Bitmap faceInMask;
    public final Rect fakeNeckTopBounds;
    public final Object landmark;
    public final Bitmap fakeNeck;
    public final ArrayList landmarkCons;
    public final long inferenceTime;
    public final Bitmap hairOutMask;
    public final int width;
    public final int height;

    /**
     * Stores each argument as given, with no checks or copies, so the bitmaps and lists stay
     * shared with the caller; the landmark list is held only as an Object.
     */
    public AutoClothResult(ClothItem clothItem, Bitmap hairOutMask, Bitmap faceInMask, int width, int height, List landmark, ArrayList landmarkCons, Bitmap fakeNeck, Rect fakeNeckTopBounds, long inferenceTime) {
        this.clothItem = clothItem;
        this.hairOutMask = hairOutMask;
        this.faceInMask = faceInMask;
        this.width = width;
        this.height = height;
        this.landmark = landmark;
        this.landmarkCons = landmarkCons;
        this.fakeNeck = fakeNeck;
        this.fakeNeckTopBounds = fakeNeckTopBounds;
        this.inferenceTime = inferenceTime;
    }

    @Override
    public final boolean equals(Object other) {
        // Only clothItem is compared null-safely. Bitmap fields go through Bitmap.equals, which
        // compares references rather than pixel content. inferenceTime also takes part, so two
        // otherwise identical results from runs with different timings are unequal.
        return this == other || ((other instanceof AutoClothResult) && Intrinsics.areEqual(this.clothItem, ((AutoClothResult) other).clothItem) && this.hairOutMask.equals(((AutoClothResult) other).hairOutMask) && this.faceInMask.equals(((AutoClothResult) other).faceInMask) && this.width == ((AutoClothResult) other).width && this.height == ((AutoClothResult) other).height && this.landmark.equals(((AutoClothResult) other).landmark) && this.landmarkCons.equals(((AutoClothResult) other).landmarkCons) && this.fakeNeck.equals(((AutoClothResult) other).fakeNeck) && this.fakeNeckTopBounds.equals(((AutoClothResult) other).fakeNeckTopBounds) && this.inferenceTime == ((AutoClothResult) other).inferenceTime);
    }

    @Override
    public final int hashCode() {
        ClothItem clothItem = this.clothItem;
        // The fields are folded in the same order as in equals, each step multiplying by 31; a
        // null clothItem contributes 0.
        int mixed = HashMixer.mix(this.height, HashMixer.mix(this.width, (this.faceInMask.hashCode() + ((this.hairOutMask.hashCode() + ((clothItem == null ? 0 : clothItem.hashCode()) * 31)) * 31)) * 31, 31), 31);
        return Long.hashCode(this.inferenceTime) + ((this.fakeNeckTopBounds.hashCode() + ((this.fakeNeck.hashCode() + ((this.landmarkCons.hashCode() + ((this.landmark.hashCode() + mixed) * 31)) * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "AutoClothSuccess(clothItem=" + this.clothItem + ", hairOutMask=" + this.hairOutMask + ", faceInMask=" + this.faceInMask + ", width=" + this.width + ", height=" + this.height + ", landmark=" + this.landmark + ", landmarkCons=" + this.landmarkCons + ", fakeNeck=" + this.fakeNeck + ", fakeNeckTopBounds=" + this.fakeNeckTopBounds + ", inferenceTime=" + this.inferenceTime + ')';
    }
}
