/*
 * Builds a list row in code: a square icon at the start, a check mark at the end, a vertical title
 * and subtitle column between them, and a thin divider along the bottom. The constructor calls
 * initViews, which creates each child, gives it a generated id and relative-layout rules, and
 * stores the children in public fields so other code can fill them.
 */
package com.fenvaro.photos.id.common.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import display.DensityUtils;

import idphoto.passport.portrait.R;

public class TrimCategoryChildItem extends RelativeLayout {
    public AppCompatImageView iconView;
    public AppCompatTextView titleView;
    public AppCompatTextView subtitleView;
    public AppCompatImageView checkView;
    public View dividerView;

    /**
     * Runs during XML inflation with attributes, so the child fields are set once construction
     * returns unless the context is null.
     */
    public TrimCategoryChildItem(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initViews();
    }

    /**
     * Returns false without building anything when there is no context. Each field view is made
     * only while still null, but the text column is created and added on every call.
     */
    public final boolean initViews() {
        Context context = getContext();
        if (context == null) {
            return false;
        }
        // The 16 dp margin is reused for every horizontal gap in the row.
        int iconSize = DensityUtils.dpToPx(context, 32);
        final int margin = DensityUtils.dpToPx(context, 16);

        if (iconView == null) {
            iconView = new AppCompatImageView(context, null);
            // The text column and divider anchor to this generated id with END_OF, so the id must
            // be set before they are laid out.
            iconView.setId(View.generateViewId());
            final LayoutParams params = new LayoutParams(iconSize, iconSize);
            params.addRule(RelativeLayout.ALIGN_PARENT_START);
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            params.setMarginStart(margin);
            iconView.setLayoutParams(params);
            addView(iconView);
        }

        // Must exist before the text column, whose START_OF rule reads this view's id.
        if (checkView == null) {
            final int checkIconSize = DensityUtils.dpToPx(context, 20);
            checkView = new AppCompatImageView(context, null);
            checkView.setId(View.generateViewId());
            // CENTER keeps the drawable at its own size inside the 20 dp box instead of scaling
            // it.
            checkView.setScaleType(ImageView.ScaleType.CENTER);
            final LayoutParams params = new LayoutParams(checkIconSize, checkIconSize);
            params.addRule(RelativeLayout.ALIGN_PARENT_END);
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            params.setMarginEnd(margin);
            checkView.setLayoutParams(params);
            checkView.setImageResource(R.drawable.check_resource_drawable);
            addView(checkView);
        }

        // Text column sits between the icon and the check mark
        final LinearLayout textLayout = new LinearLayout(context);
        textLayout.setId(View.generateViewId());
        textLayout.setOrientation(LinearLayout.VERTICAL);
        {
            // The END_OF and START_OF anchors still cap this WRAP_CONTENT width, so long text
            // stays between the icon and the check mark.
            final LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            params.addRule(RelativeLayout.END_OF, iconView.getId());
            params.addRule(RelativeLayout.START_OF, checkView.getId());
            params.setMarginStart(margin);
            params.setMarginEnd(margin);
            textLayout.setLayoutParams(params);
        }
        addView(textLayout);

        if (titleView == null) {
            titleView = new AppCompatTextView(context, null);
            titleView.setTextColor(Color.parseColor("#2A3245"));
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            // A single line with an end ellipsis cuts long titles short instead of making the row
            // taller.
            titleView.setSingleLine();
            titleView.setTextDirection(TEXT_DIRECTION_LOCALE);
            {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                titleView.setLayoutParams(params);
            }
            titleView.setEllipsize(TextUtils.TruncateAt.END);

            textLayout.addView(titleView);
        }

        // Unlike the title, the subtitle may wrap onto several lines.
        if (subtitleView == null) {
            subtitleView = new AppCompatTextView(context, null);
            subtitleView.setTextColor(Color.parseColor("#8A9BB4"));
            subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            subtitleView.setTextDirection(TEXT_DIRECTION_LOCALE);
            {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                subtitleView.setLayoutParams(params);
            }
            textLayout.addView(subtitleView);
        }

        if (dividerView == null) {
            dividerView = new View(context);
            dividerView.setBackgroundColor(Color.parseColor("#E1E4E8"));
            {
                // One dp tall and pinned to the bottom edge; END_OF plus the start margin lines it
                // up with the text column, leaving the icon area clear.
                LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(context, 1));
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.addRule(RelativeLayout.END_OF, iconView.getId());
                params.setMarginStart(margin);
                params.setMarginEnd(margin);
                dividerView.setLayoutParams(params);
            }
            addView(dividerView);
        }

        return true;
    }

}
