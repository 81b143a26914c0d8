/*
 * Holds the chosen paper and photo item, and rebuilds the PrintElement whenever either one
 * changes, once both are set. Setting a photo item also queues a decode of it on a worker thread
 * that is started on first use. The decoded result arrives through setBitmap. The divider flag and
 * the copy count are pushed into the current element and trigger a redraw. onDraw sizes the
 * element again on every pass, and detaching the view stops the worker.
 */
package com.fenvaro.photos.id.common.widgets.print;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.fenvaro.photos.id.common.data.bean.IDPhotoItem;
import com.fenvaro.photos.id.common.data.specific.SpecificPaper;

import app.idphoto2.MessageDispatcher;
import element.PrintElement;

/**
 * Shows the print sheet (PrintElement) fitted into the view with the paper's proportions. The
 * photo's bitmap is decoded on a worker thread (MessageDispatcher type 4) and handed back on
 * uiHandler.
 */
public class PrintPreView extends View {
    public final Handler uiHandler = new Handler(Looper.getMainLooper());
    public PrintElement element;
    private SpecificPaper paper;
    private IDPhotoItem photoItem;
    private boolean divider;
    private Handler decodeHandler;

    public PrintPreView(Context context) {
        super(context);
    }

    public PrintPreView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PrintElement getElement() {
        return element;
    }

    public void setPaper(SpecificPaper paper) {
        this.paper = paper;
        buildElement();
    }

    public void setPhotoItem(IDPhotoItem item) {
        this.photoItem = item;
        buildElement();
        // The worker thread is started once and reused for later items, until detaching clears it.
        if (decodeHandler == null) {
            HandlerThread thread = new HandlerThread("print_preview_decode");
            thread.start();
            decodeHandler = new Handler(thread.getLooper(), new MessageDispatcher(4, this));
        }
        // The message has what 1 and the item as its object; the dispatcher given above handles it
        // on the worker's looper.
        decodeHandler.sendMessage(Message.obtain(decodeHandler, 1, item));
    }

    /** Called on the main thread with the decoded photo. */
    public void setBitmap(Bitmap bitmap) {
        if (element != null) {
            element.bitmap = bitmap;
            invalidate();
        }
    }

    public void setDivider(boolean divider) {
        this.divider = divider;
        if (element != null) {
            element.divider = divider;
            invalidate();
        }
    }

    /** Sets the number of copies (kept within 1..maxCount) and returns how many steps are left, plus one. */
    public int updateCount(int count) {
        if (element == null) {
            return 0;
        }
        element.count = count;
        element.calculate();
        invalidate();
        // Returns 0 when there is no element; otherwise, with maxCount 8 and count 3 after
        // calculate, it returns 6.
        return element.maxCount - element.count + 1;
    }

    private void buildElement() {
        if (paper != null && photoItem != null) {
            // The old decoded bitmap and the divider flag carry over, so a paper change keeps
            // showing the photo without a new decode.
            Bitmap bitmap = element != null ? element.bitmap : null;
            element = new PrintElement(paper, photoItem);
            element.bitmap = bitmap;
            element.divider = divider;
            requestLayout();
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (element == null || element.paperWidth() <= 0 || element.paperHeight() <= 0) {
            return;
        }
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Fits the paper inside the padded area and keeps its proportions: a 1000x800 area and a
        // 400x600 paper give scale 1.333, a 533x800 sheet and a left offset of 233.
        float scale = Math.min(width / (float) element.paperWidth(), height / (float) element.paperHeight());
        int w = (int) (element.paperWidth() * scale);
        int h = (int) (element.paperHeight() * scale);
        int left = getPaddingLeft() + (width - w) / 2;
        int top = getPaddingTop() + (height - h) / 2;
        element.setBounds(left, top, left + w, top + h);
        element.draw(canvas);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (decodeHandler != null) {
            // quitSafely lets messages that are already due finish before the thread stops;
            // nulling the handler makes the next setPhotoItem start a fresh thread.
            decodeHandler.getLooper().quitSafely();
            decodeHandler = null;
        }
    }
}
