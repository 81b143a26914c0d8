/*
 * Fills a details panel with an ID photo item's name, file size, pixel dimensions, capture time
 * and optional note. The child text views are looked up once in onFinishInflate and then written
 * by setPhotoItem, so the layout must be inflated before any item is set. The size text comes from
 * the file on disk at filePath, not from a stored value.
 */
package com.fenvaro.photos.id.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvaro.photos.id.R;
import com.fenvaro.photos.id.common.data.bean.IDPhotoItem;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class PhotoItemDetailView extends ConstraintLayout {
    public IDPhotoItem photoItem;

    public AppCompatTextView nameView;
    public AppCompatTextView sizeView;
    public AppCompatTextView infoView;
    public AppCompatTextView dateView;
    public AppCompatTextView noteLabelView;
    public AppCompatTextView noteView;

    public PhotoItemDetailView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();

        nameView = findViewById(R.id.tv_name);
        sizeView = findViewById(R.id.tv_size);
        infoView = findViewById(R.id.tv_info);
        dateView = findViewById(R.id.tv_date);
        noteLabelView = findViewById(R.id.tv_note_label);
        noteView = findViewById(R.id.tv_note);
    }

    /**
     * Uses the child views without null checks, so it relies on onFinishInflate having already
     * run, and item must be non-null.
     */
    public void setPhotoItem(IDPhotoItem item) {
        this.photoItem = item;

        nameView.setText(item.displayName);

        String srcPath = photoItem.filePath;

        String dateStr = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault()).format(item.dateTaken);
        TextView tvSize = this.sizeView;
        // A null path gives 0 bytes, and File.length also gives 0 for a missing file, so either
        // case shows "0k"; 500,000 bytes gives KB 488 and "488k".
        long size = srcPath != null ? new File(srcPath).length() : 0L;
        StringBuilder text = new StringBuilder();
        long KB = size / 1024;
        if (KB < 1024) {
            text.append(KB);
            text.append("k");
        } else {
            // Whole megabytes plus the remainder rounded to two decimals
            float M = KB / 1024;
            float m = (KB % 1024) * 1.0f / 1024;
            m = (Math.round(m * 100)) * 1.0f / 100;
            M = M + m;
            text.append(M);
            text.append("m");
        }
        tvSize.setText(text.toString());
        infoView.setText(photoItem.pixelWidth + " x " + photoItem.pixelHeight);
        dateView.setText(dateStr);

        String note = photoItem.title;
        if (note != null) {
            int strLen = note.length();
            int index = 0;
            int cpLen = 0;
            // Skips leading whitespace one code point at a time, so a surrogate pair advances two
            // chars; index stops at the first non-whitespace character or at strLen.
            while (index < strLen) {
                cpLen = Character.codePointAt(note, index);
                if (!Character.isWhitespace(cpLen)) {
                    break;
                }
                index += Character.charCount(cpLen);
            }
            // Show the note only if it contains non-whitespace text
            if (index < strLen) {
                // These views are only ever switched to VISIBLE here, so a null or blank title
                // leaves their visibility as the layout set it.
                noteLabelView.setVisibility(VISIBLE);
                noteView.setVisibility(VISIBLE);
                noteView.setText(photoItem.title);
            }
        }
    }
}
