package com.fenvaro.photos.id.common.data.bean;

import com.fenvaro.photos.id.common.pb.IDPhotosPb$BackgroundColorPb;

import pbbuilders.BackgroundColorPbBuilder;

/**
 * A photo background: one solid colour, or a vertical gradient from startColor to endColor.
 * isCustom marks a colour the user picked rather than one of the presets. It is stored in the
 * save files as BackgroundColorPb.
 */
public class BackgroundColor {
    public int color;
    public boolean gradient;
    public int startColor;
    public int endColor;
    public boolean isCustom;

    public BackgroundColor(int color) {
        this.color = color;
    }

    public BackgroundColor(boolean gradient, int color) {
        this.gradient = gradient;
        this.color = color;
        this.startColor = color;
        this.endColor = color;
    }

    public BackgroundColor(BackgroundColor from) {
        this.color = from.color;
        this.gradient = from.gradient;
        this.startColor = from.startColor;
        this.endColor = from.endColor;
        this.isCustom = from.isCustom;
    }

    public BackgroundColor(IDPhotosPb$BackgroundColorPb pb) {
        this.color = pb.getColor();
        this.gradient = pb.getIsGradient();
        this.startColor = pb.getGradientStartColor();
        this.endColor = pb.getGradientEndColor();
        this.isCustom = pb.getIsCustom();
    }

    public IDPhotosPb$BackgroundColorPb toProto() {
        BackgroundColorPbBuilder builder = IDPhotosPb$BackgroundColorPb.newBuilder();
        builder.setColor(color);
        builder.setIsGradient(gradient);
        builder.setGradientStartColor(startColor);
        builder.setGradientEndColor(endColor);
        builder.setIsCustom(isCustom);
        return builder.build();
    }
}
