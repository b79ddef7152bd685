/*
 * Saves one bitmap to a path on whatever thread runs it, trying BitmapCache.saveBitmap up to three
 * times and recording each outcome. Whether the save succeeds or finally fails, the bitmap ends up
 * soft-referenced in softCache and is dropped from memoryCache.
 */
package app.bitmap;

import android.graphics.Bitmap;

import com.flurry.android.FlurryAgent;

import java.lang.ref.SoftReference;

public final class BitmapStoreTask implements Runnable {
   public final Bitmap bitmap;
   public final String path;

   public BitmapStoreTask(Bitmap bitmap, String path) {

      this.bitmap = bitmap;
      this.path = path;
   }

   @Override
   public final void run() {

      int attempt = 0;

      // attempt counts only failures, and a success breaks out early: two failures then a success
      // record StoreRetry, StoreRetry, StoreSuccess and leave attempt at 2.
      while(attempt < 3) {
         if (!BitmapCache.INSTANCE.saveBitmap(this.bitmap, this.path)) {
            BitmapCache.INSTANCE.recordStatus(this.path, BitmapCache.CacheStatus.StoreRetry);
            ++attempt;
            continue;
         }

         BitmapCache.INSTANCE.recordStatus(this.path, BitmapCache.CacheStatus.StoreSuccess);
         BitmapCache.softCache.put(this.path, new SoftReference<>(this.bitmap));
         BitmapCache.memoryCache.remove(this.path);
         break;
      }

      // Reached only after three failed saves; StoreFailed is recorded and a Flurry error is
      // logged with the path.
      if (attempt >= 3) {
         BitmapCache.softCache.put(this.path, new SoftReference<>(this.bitmap));
         BitmapCache.memoryCache.remove(this.path);
         BitmapCache.INSTANCE.recordStatus(this.path, BitmapCache.CacheStatus.StoreFailed);
         FlurryAgent.onError("error", "storeBitmapToLocal", this.path);
      }

   }
}
