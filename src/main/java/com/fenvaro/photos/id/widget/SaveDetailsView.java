/*
 * Shows the print spec of an ID photo (icon, title, physical size, pixel size and DPI) from either
 * a SpecificIDPhoto or an IDPhotoItem. Data may arrive before or after inflation: each setter
 * stores its argument and writes only to views that have already been found, while onFinishInflate
 * renders whatever was stored earlier. When both are stored before inflation, onFinishInflate uses
 * specific and ignores photoItem. After inflation, each setter call overwrites just the views it
 * writes, so mixing calls leaves text from both sources.
 */
package com.fenvaro.photos.id.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvaro.photos.id.R;
import com.fenvaro.photos.id.common.data.bean.IDPhotoItem;
import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto;

public class SaveDetailsView extends ConstraintLayout {
    public SpecificIDPhoto specific;
    public IDPhotoItem photoItem;

    public AppCompatImageView iconView;
    public AppCompatTextView hintView;
    public AppCompatTextView titleView;
    public AppCompatTextView valueView;
    public AppCompatTextView sizeView;
    public AppCompatTextView dpiView;

    public SaveDetailsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();

        iconView = findViewById(R.id.iv_icon);
        hintView = findViewById(R.id.tv_hint);
        titleView = findViewById(R.id.tv_title);
        valueView = findViewById(R.id.tv_value);
        sizeView = findViewById(R.id.tv_pixel_size);
        dpiView = findViewById(R.id.tv_dpi);

        // These branches repeat the logic of setSpecific and setPhotoItem, so a setter called
        // before inflation still has its data shown once the children exist.
        if (specific != null) {
            if (specific.iconRes == 0) {
                iconView.setImageResource(R.drawable.id_default);
            } else {
                iconView.setImageResource(specific.iconRes);
            }
            if (specific.titleRes != 0) {
                titleView.setText(specific.titleRes);
            } else {
                titleView.setText(specific.title);
            }
            // Bit 4 of requiredSizeType selects the millimetre text; otherwise the whole flag
            // value is passed to formatSizeFull. For example, 6 has bit 4 set and shows
            // mmSizeText, while 3 does not.
            if ((specific.requiredSizeType & 4) == 4) {
                valueView.setText(specific.mmSizeText());
            } else {
                valueView.setText(specific.formatSizeFull(specific.requiredSizeType));
            }
            sizeView.setText(specific.pixelSizeText());
            dpiView.setText(specific.dpi + " DPI");
        } else if (photoItem != null) {
            // A zero titleRes leaves the title as it was; unlike the specific branch, there is no
            // fallback to a plain string.
            int titleRes = photoItem.titleRes;
            if (titleRes != 0) {
                titleView.setText(titleRes);
            }
            if (photoItem.iconId == 0) {
                // With no icon and a protoBufferSaveType of 4, the icon is removed from layout and
                // the hint shows the title in its place; any other type gets the default drawable.
                if (photoItem.protoBufferSaveType == 4) {
                    iconView.setVisibility(GONE);
                    hintView.setVisibility(VISIBLE);
                    if (titleRes != 0) {
                        hintView.setText(titleRes);
                    }
                } else {
                    iconView.setImageResource(R.drawable.id_default);
                }
            } else {
                iconView.setImageResource(photoItem.iconId);
            }
            // If both mmWidth and inchWidth are 0, valueView keeps its previous text.
            if (photoItem.mmWidth != 0.0f) {
                valueView.setText(photoItem.mmWidth + "x" + photoItem.mmHeight + " mm");
            } else if (photoItem.inchWidth != 0.0f) {
                valueView.setText(photoItem.inchWidth + "x" + photoItem.inchHeight + " inches");
            }
            // Pixel size and DPI are written in this branch whatever happened with the icon and
            // the physical size.
            sizeView.setText(photoItem.pixelWidth + "x" + photoItem.pixelHeight + " px");
            dpiView.setText(photoItem.dpi + " DPI");
        }
    }

    public void setPhotoItem(IDPhotoItem item) {
        this.photoItem = item;
        // Each view is null-checked because this can run before onFinishInflate; then only the
        // field is stored and onFinishInflate renders it later.
        if (titleView != null) {
            int titleRes = photoItem.titleRes;
            if (titleRes != 0) {
                titleView.setText(titleRes);
            }
        }
        if (iconView != null) {
            if (photoItem.iconId == 0) {
                if (photoItem.protoBufferSaveType == 4) {
                    int titleRes = photoItem.titleRes;
                    iconView.setVisibility(GONE);
                    hintView.setVisibility(VISIBLE);
                    if (titleRes != 0) {
                        hintView.setText(titleRes);
                    }
                } else {
                    iconView.setImageResource(R.drawable.id_default);
                }
            } else {
                iconView.setImageResource(photoItem.iconId);
            }
        }
        if (valueView != null) {
            if (photoItem.mmWidth != 0.0f) {
                valueView.setText(photoItem.mmWidth + "x" + photoItem.mmHeight + " mm");
            } else if (photoItem.inchWidth != 0.0f) {
                valueView.setText(photoItem.inchWidth + "x" + photoItem.inchHeight + " inches");
            }
        }
        if (sizeView != null) {
            sizeView.setText(photoItem.pixelWidth + "x" + photoItem.pixelHeight + " px");
        }
        if (dpiView != null) {
            String dpi = photoItem.dpi + " DPI";
            dpiView.setText(dpi);
        }
    }

    /**
     * specific must be non-null, since its fields are read without checks; it is stored even
     * before inflation so that onFinishInflate can render it.
     */
    public void setSpecific(SpecificIDPhoto specific) {
        this.specific = specific;
        if (iconView != null) {
            if (specific.iconRes == 0) {
                iconView.setImageResource(R.drawable.id_default);
            } else {
                iconView.setImageResource(specific.iconRes);
            }
        }
        if (titleView != null) {
            // A non-zero titleRes takes precedence over the plain title string, which is used only
            // when no resource is given.
            if (specific.titleRes != 0) {
                titleView.setText(specific.titleRes);
            } else {
                titleView.setText(specific.title);
            }
        }
        if (valueView != null) {
            if ((specific.requiredSizeType & 4) == 4) {
                valueView.setText(specific.mmSizeText());
            } else {
                valueView.setText(specific.formatSizeFull(specific.requiredSizeType));
            }
        }
        if (sizeView != null) {
            sizeView.setText(specific.pixelSizeText());
        }
        if (dpiView != null) {
            dpiView.setText(specific.dpi + " DPI");
        }
    }
}
