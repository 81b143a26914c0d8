/*
 * Handler callback that dispatches on kind to one of several unrelated message handlers, casting
 * target to the type each branch needs. Kind 0 turns a message into a long click on the image
 * view. Kind 2 forwards frame-ready and clear messages to a FrameScheduler, and kind 3 removes
 * database records whose image files are missing. The default branch hands an inflated layout to
 * its callback and returns the request to its pool. The return value tells the Handler whether the
 * message was handled.
 */
package app.imageview;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import app.holder.TaggedHolder;

import com.fenvaro.photos.gallery.simple.widget.scaleview.SubsamplingScaleImageView;
import com.fenvaro.photos.id.activity.HomeActivity;
import com.fenvaro.photos.id.common.data.bean.IDPhotoItem;

import kotlin.jvm.internal.Intrinsics;

import idphoto.database.schema.ItemSink;
import idphoto.database.schema.PhotoListTask;
import androidx.room.util.DBUtil;
import frames.DelayedFrame;
import frames.FrameScheduler;
import inflate.InflateWorker;
import inflate.LayoutRequest;
import layout.InflaterHost;

import app.idphoto.lambda.IdPhotoLambda;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class MessageHandler implements Handler.Callback {
    public final int kind;
    public final Object target;

    public MessageHandler(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.os.Handler.Callback
    public final boolean handleMessage(Message message) {
        switch (kind) {
            case 0:
                // Only what 1 is acted on, but other messages are still reported as handled.
                if (message.what != 1) {
                    return true;
                }
                SubsamplingScaleImageView subsamplingScaleImageView = (SubsamplingScaleImageView) this.target;
                View.OnLongClickListener onLongClickListener = subsamplingScaleImageView.onLongClickListener;
                if (onLongClickListener == null) {
                    return true;
                }
                subsamplingScaleImageView.maxTouchCount = 0;
                // The listener is set on the superclass only for the duration of performLongClick
                // and cleared straight after.
                SubsamplingScaleImageView.setSuperOnLongClickListener(subsamplingScaleImageView, onLongClickListener);
                subsamplingScaleImageView.performLongClick();
                SubsamplingScaleImageView.clearSuperOnLongClickListener(subsamplingScaleImageView);
                return true;
            case 1:
                {
                    if (message.what != 0) {
                        return false;
                    }
                    TaggedHolder taggedHolder = (TaggedHolder) this.target;
                    if (message.obj != null) {
                        throw new ClassCastException();
                    }
                    synchronized (taggedHolder.value) {
                        throw null;
                    }
                }
            case 2:
                int what = message.what;
                FrameScheduler frameScheduler = (FrameScheduler) this.target;
                // what 1 delivers a frame and consumes the message, while what 2 clears the
                // frame's tracked request but returns false.
                if (what == 1) {
                    frameScheduler.onFrameReady((DelayedFrame) message.obj);
                    return true;
                }
                if (what != 2) {
                    return false;
                }
                DelayedFrame delayedFrame = (DelayedFrame) message.obj;
                frameScheduler.requestTracker.clear(delayedFrame);
                return false;
            case 3:
                {
                    Intrinsics.checkNotNullParameter(message, "msg");
                    boolean handled = false;
                    // Only what 1 starts the cleanup, which runs synchronously on the handling
                    // thread through performBlocking.
                    if (message.what == 1) {
                        HomeActivity activity = (HomeActivity) this.target;
                        ItemSink dao = activity.mDao;
                        if (dao == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mDao");
                            throw null;
                        }
                        IdPhotoLambda idPhotoLambda = new IdPhotoLambda(6);
                        List list = (List) DBUtil.performBlocking(dao.database, true, false, idPhotoLambda);
                        if (!list.isEmpty()) {
                            // collect records whose image files are gone and delete their leftovers
                            ArrayList<IDPhotoItem> missingItems = new ArrayList<>();
                            for (IDPhotoItem item : (List<IDPhotoItem>) list) {
                                String outputPath = item.resultSavePath;
                                String secondaryPath = item.protoBufferFilePath;
                                File outputFile;
                                boolean missing;
                                File secondaryFile;
                                // Without an output path, a record counts as missing only if its
                                // original file is gone, and no files are deleted for it.
                                if (outputPath == null) {
                                    missing = !new File(item.filePath).exists();
                                    outputFile = null;
                                    secondaryFile = null;
                                } else {
                                    outputFile = new File(outputPath);
                                    missing = !outputFile.exists();
                                    // Save type 4 needs no secondary file. Any other type counts
                                    // as missing when the secondary path is null or its file does
                                    // not exist.
                                    if (item.protoBufferSaveType != 4) {
                                        if (secondaryPath != null) {
                                            secondaryFile = new File(secondaryPath);
                                            if (!secondaryFile.exists()) {
                                                missing = true;
                                            }
                                        } else {
                                            missing = true;
                                            secondaryFile = null;
                                        }
                                    } else {
                                        secondaryFile = null;
                                    }
                                }
                                // For a missing record, any surviving output and secondary files
                                // are deleted; for example, an output present with its secondary
                                // absent gets the output deleted.
                                if (missing) {
                                    missingItems.add(item);
                                    if (secondaryFile != null && secondaryFile.exists()) {
                                        secondaryFile.delete();
                                    }
                                    if (outputFile != null && outputFile.exists()) {
                                        outputFile.delete();
                                    }
                                }
                            }
                            ItemSink currentDao = activity.mDao;
                            if (currentDao == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mDao");
                                throw null;
                            }
                            // All missing records are removed in one write, which runs even when
                            // none were found.
                            PhotoListTask photoListTask = new PhotoListTask(currentDao, missingItems, 1);
                            DBUtil.performBlocking(currentDao.database, false, true, photoListTask);
                        }
                        handled = true;
                    }
                    return handled;
                }
            default:
                {
                    LayoutRequest request = (LayoutRequest) message.obj;
                    // The view is inflated here, without a parent, only if the request arrives
                    // without one.
                    if (request.view == null) {
                        request.view = request.inflater.inflate(request.layoutId, null, false);
                    }
                    InflateWorker worker = (InflateWorker) ((InflaterHost) this.target).worker;
                    request.callback.onInflated(request.view);
                    worker.getClass();
                    // The fields are cleared before the request goes back to the pool, so a reused
                    // request holds no stale callback, inflater or view.
                    request.callback = null;
                    request.inflater = null;
                    request.parent = null;
                    request.layoutId = 0;
                    request.view = null;
                    worker.requestPool.release(request);
                    return true;
                }
        }
    }
}
