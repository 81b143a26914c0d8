package app.segmentation

import android.net.Uri
import app.lifecycle.LifecycleBoundListener

/** Asks for the image at uri to be decoded and cut out. */
class LoadImageRequest(val task: SegmentationTask, val uri: Uri, val listener: LifecycleBoundListener)
