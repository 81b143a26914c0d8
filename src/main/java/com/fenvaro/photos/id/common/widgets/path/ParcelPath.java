/*
 * Records each moveTo and lineTo as a triple {kind, x, y}, with kind 0 for a move and 1 for a
 * line, alongside the native path. The copy and text constructors replay the triples through add,
 * so the result has both the same drawn path and the same records.
 */
package com.fenvaro.photos.id.common.widgets.path;

import android.graphics.Matrix;
import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

/**
 * A Path that remembers its moveTo/lineTo points, so that toString() gives a text form
 * ("M x y L x y ...") that the String constructor reads back, and transform() moves the points too.
 */
public class ParcelPath extends Path {
    private final List<float[]> points = new ArrayList<>();

    public ParcelPath() {
    }

    public ParcelPath(ParcelPath other) {
        for (float[] p : other.points) {
            add(p[0] == 0, p[1], p[2]);
        }
    }

    public ParcelPath(String text) {
        String[] parts = text.trim().split("\\s+");
        // Tokens are read three at a time; a trailing incomplete group is ignored, and any letter
        // other than M gives a lineTo.
        for (int i = 0; i + 2 < parts.length; i += 3) {
            add(parts[i].equals("M"), Float.parseFloat(parts[i + 1]), Float.parseFloat(parts[i + 2]));
        }
    }

    private void add(boolean move, float x, float y) {
        if (move) moveTo(x, y); else lineTo(x, y);
    }

    @Override
    public void moveTo(float x, float y) {
        super.moveTo(x, y);
        points.add(new float[]{0, x, y});
    }

    @Override
    public void lineTo(float x, float y) {
        super.lineTo(x, y);
        points.add(new float[]{1, x, y});
    }

    @Override
    public void transform(Matrix matrix) {
        // Mapping the recorded points as well keeps toString in step with the drawn path: scaling
        // by 2 turns "M 1 2" into "M 2.0 4.0".
        super.transform(matrix);
        float[] xy = new float[2];
        for (float[] p : points) {
            xy[0] = p[1];
            xy[1] = p[2];
            matrix.mapPoints(xy);
            p[1] = xy[0];
            p[2] = xy[1];
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (float[] p : points) {
            sb.append(p[0] == 0 ? "M " : "L ").append(p[1]).append(' ').append(p[2]).append(' ');
        }
        return sb.toString().trim();
    }
}
