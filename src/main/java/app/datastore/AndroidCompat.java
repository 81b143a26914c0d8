/*
 * Static one-line wrappers that forward to Android platform calls. They cover adaptive icons,
 * scaled scroll factors, overwriting file moves, broadcast receiver registration, menu item
 * shortcuts, descriptions, tints and tooltips, and starting a foreground service. The class holds
 * no state, and no method calls another, so they can be used in any order and from any caller.
 */
package app.datastore;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Icon;
import android.view.MenuItem;
import android.view.ViewConfiguration;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public abstract class AndroidCompat {
   public static Icon createAdaptiveIcon(Bitmap bitmap) {
      return Icon.createWithAdaptiveBitmap(bitmap);
   }

   public static float getHorizontalScrollFactor(ViewConfiguration configuration) {
      return configuration.getScaledHorizontalScrollFactor();
   }

   public static float getVerticalScrollFactor(ViewConfiguration configuration) {
      return configuration.getScaledVerticalScrollFactor();
   }

   /**
    * Returns true when Files.move succeeds and replaces any file already at destination. An
    * IOException, such as a non-empty destination directory, becomes false. Unchecked failures
    * such as InvalidPathException from toPath or SecurityException still propagate to the caller.
    */
   public static boolean moveReplacing(File file, File destination) {
      try {
         Files.move(file.toPath(), destination.toPath(), StandardCopyOption.REPLACE_EXISTING);
         return true;
      } catch (IOException e) {
         return false;
      }
   }

   /**
    * Passes no sender permission, a null scheduler (so onReceive runs on the main thread) and
    * flags 0. The returned Intent is any sticky broadcast matching the filter, or null.
    */
   public static Intent registerReceiverWithDefaultFlags(Context context, BroadcastReceiver receiver, IntentFilter filter) {
      return context.registerReceiver(receiver, filter, null, null, 0);
   }

   /**
    * Same call as registerReceiverWithDefaultFlags, except that the flags argument is 2 instead of
    * 0.
    */
   public static Intent registerReceiverExported(Context context, BroadcastReceiver receiver, IntentFilter filter) {
      return context.registerReceiver(receiver, filter, null, null, 2);
   }

   public static void setAlphabeticShortcutCompat(MenuItem item, char shortcut, int modifiers) {
      item.setAlphabeticShortcut(shortcut, modifiers);
   }

   public static void setContentDescriptionCompat(MenuItem item, CharSequence description) {
      item.setContentDescription(description);
   }

   public static void setIconTintListCompat(MenuItem item, ColorStateList list) {
      item.setIconTintList(list);
   }

   public static void setIconTintModeCompat(MenuItem item, PorterDuff.Mode mode) {
      item.setIconTintMode(mode);
   }

   public static void setNumericShortcutCompat(MenuItem item, char shortcut, int modifiers) {
      item.setNumericShortcut(shortcut, modifiers);
   }

   public static void setTooltipTextCompat(MenuItem item, CharSequence text) {
      item.setTooltipText(text);
   }

   public static void startForegroundServiceCompat(Context context, Intent intent) {
      context.startForegroundService(intent);
   }
}
