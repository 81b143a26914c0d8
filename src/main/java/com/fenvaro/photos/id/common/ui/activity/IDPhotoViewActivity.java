/*
 * Shows one ID photo passed in the intent as idPhotoItem. onCreate sets edge-to-edge window flags
 * and shared-element transitions, postpones the enter transition, and loads the image with Glide
 * into a placeholder view, from the content Uri when it can be read, else from the file path. The
 * Glide load listener and the shared-element callback are both given this activity. Leaving by
 * back or by finishAfterTransition first detaches transitionListener from the enter transition.
 */
package com.fenvaro.photos.id.common.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.transition.Transition;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import app.gallery.ui.ViewClickDispatcher;

import com.bumptech.glide.Glide;
import com.fenvaro.photos.gallery.simple.widget.scaleview.SubsamplingScaleImageView;
import com.fenvaro.photos.id.common.data.bean.IDPhotoItem;

import java.io.File;

import app.capture.TaggedDelegate;

import transitions.SharedElementTransition;

import app.util.ListUtils;

import viewer.ViewerLoadListener;
import viewer.ViewerSharedElementCallback;
import viewer.ViewerTransitionListener;

public class IDPhotoViewActivity extends AppCompatActivity {

    public IDPhotoItem photoItem;
    public Transition enterTransition;
    public SubsamplingScaleImageView imageView;
    public AppCompatImageView placeholderView;
    public static final int DEFAULT_MODE = 0;
    /**
     * Added to the window's enter transition in onCreate and removed on both exit paths, so it
     * stops receiving that transition's callbacks once the activity is closing.
     */
    public final ViewerTransitionListener transitionListener = new ViewerTransitionListener(0, this);

    @Override
    public void finishAfterTransition() {
        if (enterTransition != null)
            enterTransition.removeListener(transitionListener);
        // On return the placeholder is shown and the scalable view hidden, so the return
        // transition animates the view whose transition name is the photo id.
        placeholderView.setVisibility(View.VISIBLE);
        imageView.setVisibility(View.GONE);
        super.finishAfterTransition();
    }

    @Override
    public void onBackPressed() {
        if (enterTransition != null)
            enterTransition.removeListener(transitionListener);
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            // Clearing fullscreen and translucent navigation lets the bar colors set below take
            // effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            View decorView = getWindow().getDecorView();
            // These flags let content lay out behind the status and navigation bars; they are ORed
            // into the current visibility so earlier bits survive.
            int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | option);
            window.setNavigationBarColor(getColor(2131099958));
            window.setStatusBarColor(getColor(2131099957));
            window.setSharedElementEnterTransition(new SharedElementTransition(1));
            window.setSharedElementExitTransition(new SharedElementTransition(1));
            window.setAllowReturnTransitionOverlap(true);
            window.setAllowEnterTransitionOverlap(true);
            enterTransition = window.getEnterTransition();
            if (enterTransition != null) {
                enterTransition.addListener(transitionListener);
            }
        }
        setContentView(2131492914);
        Intent intent = getIntent();
        if (intent != null) {
            photoItem = intent.getParcelableExtra("idPhotoItem");
        }
        if (photoItem != null) {
            Toolbar toolbar = findViewById(2131297402);
            toolbar.setNavigationOnClickListener(new ViewClickDispatcher(5, this));
            imageView = findViewById(2131297554);
            placeholderView = findViewById(2131297661);
            // The photo id as text is the name the calling screen's shared element has to match
            // for the two views to pair.
            placeholderView.setTransitionName(String.valueOf(photoItem.id));
            // Holds the enter animation until startPostponedEnterTransition is called, so it does
            // not run before the image is ready.
            postponeEnterTransition();
            setEnterSharedElementCallback(new ViewerSharedElementCallback(this));
            Uri uri = photoItem.getUri();
            // An unreadable Uri and a path to a missing file are both dropped, so the load below
            // falls back from Uri to path.
            if (!ListUtils.isUriAccessible(getContentResolver(), uri)) {
                uri = null;
            }
            String path = photoItem.filePath;
            if (path != null && !new File(path).exists()) {
                path = null;
            }
            if (uri == null && path == null) finish();
            imageView.setOnStateChangedListener(new TaggedDelegate(20, this));
            // Uri wins over path when both remain; the bitmap goes into the placeholder view, not
            // into the scalable imageView.
            Glide.with(placeholderView)
                    .asBitmap()
                    .load(uri != null ? uri : path)
                    .listener(new ViewerLoadListener(0, this))
                    .into(placeholderView);
        } else {
            finish();
        }
    }
}
