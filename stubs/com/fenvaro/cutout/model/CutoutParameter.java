// Stand-in for the maker's cut-out library (com.fenvaro.cutout) parameter object: the settings of
// a cut-out session, handed back to the caller so that reopening the dialog resumes from them.
package com.fenvaro.cutout.model;

import android.graphics.Path;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class CutoutParameter {
    /** Tool: 0 smear-shut, 1 smear, 2 shape, 3 rubber. */
    public int operateMode = 1;
    public int cutoutType;
    /** Selected shape and shape category. */
    public int K0;
    public int L0;
    /** The AI mask was used. */
    public boolean y0;
    /** Keep the view's AI state as it is when the AI mask is re-evaluated. */
    public boolean F0;
    /** White background chosen. */
    public boolean J0;
    public String imagePath;
    public Uri imageUri;
    public boolean isUri;
    /** The shape tool's state (ShapeView's fields), or null. */
    public ShapeState M0;
    /** The strokes drawn, in bitmap coordinates, in order. */
    public List<Path> pathList = new ArrayList<>();

    /** A shape view's state, field for field as the dialog copies it back into ShapeView. */
    public static final class ShapeState {
        public float a, b, c, d, e, f, g, h, i, j, k, l, m, n, o, p, q, r, s, t, u, v, w, x;
    }
}
