/*
 * Process-wide entry point for loading ad images. The Companion creates one instance lazily from
 * AppState.hostContext. That instance wires an HttpFileLoader, backed by a DatabaseFileCache, to a
 * FileBitmapLoader. Each public method wraps its work in a BackgroundTask on a single-thread
 * executor, so requests run one after another in the order they were made and never on the
 * caller's thread.
 */
package app.core;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ImageManager {
   private static ImageManager instance;
   /**
    * Static and single-threaded, so the tasks queued here run strictly in submission order.
    */
   private static final ExecutorService executor = Executors.newSingleThreadExecutor();
   private FileLoader cache;

   private ImageLoader fileLoader;
   public static final ImageManager.Companion companion = new ImageManager.Companion(null);

   public ImageManager(Context context, DefaultConstructorMarker marker) {
      this(context);
   }

   public void load(String path, NativeAdImageSlot target) {
      Intrinsics.checkNotNull(path, StringDecoder.decode(""));
      Intrinsics.checkNotNull(target, StringDecoder.decode(""));
      (new ImageManager.BackgroundTask((Runnable)(new Runnable() {
         @Override
         public final void run() {
            ImageManager.getCache(ImageManager.this).load(path, target);
         }
      }))).executeOnExecutor((Executor)executor, new Object[0]);
   }

   public void loadWithCallback(String path, NativeAdCard card, NativeAdImageSlot target) {
      Intrinsics.checkNotNull(path, StringDecoder.decode(""));
      Intrinsics.checkNotNull(card, StringDecoder.decode(""));
      Intrinsics.checkNotNull(target, StringDecoder.decode(""));
      (new ImageManager.BackgroundTask((Runnable)(new Runnable() {
         @Override
         public final void run() {
            // If the cache returns no path, the card is registered under the source path with the
            // file loader. Otherwise the returned file, card and target go to the file loader's
            // load.
            String downloadedFile = ImageManager.getCache(ImageManager.this).load(path, target);
            if(TextUtils.isEmpty(downloadedFile)) {
               ImageManager.getFileLoader(ImageManager.this).addCallback(path, card);
            } else {
               ImageLoader loader = ImageManager.getFileLoader(ImageManager.this);
               // TextUtils.isEmpty has already excluded null, so this only satisfies the Kotlin
               // null contract.
               if(downloadedFile == null) {
                  Intrinsics.throwNpe();
               }

               loader.load(downloadedFile, card, target);
            }

         }
      }))).executeOnExecutor((Executor)executor, new Object[0]);
   }

   public void loadPlaceholder(NativeAdCard card) {
      Intrinsics.checkNotNull(card, StringDecoder.decode(""));
      (new ImageManager.BackgroundTask((Runnable)(new Runnable() {
         @Override
         public final void run() {
            // Runs on the same queue, so it takes effect after any earlier queued addCallback for
            // this card.
            ImageManager.getFileLoader(ImageManager.this).removeCallback(card);
         }
      }))).executeOnExecutor((Executor)executor, new Object[0]);
   }

   public static final ImageLoader getFileLoader(ImageManager manager) {
      return manager.fileLoader;
   }

   public static final FileLoader getCache(ImageManager manager) {
      return manager.cache;
   }

   public static final ImageManager getInstance() {
      return instance;
   }

   public static final void setInstance(ImageManager value) {
      instance = value;
   }

   private ImageManager(Context context) {
      this.fileLoader = (ImageLoader)(new FileBitmapLoader(context));
      // The HTTP loader gets the same fileLoader instance, so both share one ImageLoader.
      this.cache = (FileLoader)(new HttpFileLoader(context, (FilePathCache)(new DatabaseFileCache(context)), this.fileLoader));
   }

   public static final class Companion {
      /**
       * The first call throws NullPointerException if AppState.hostContext is still null. Later
       * calls return the stored instance without reading the context.
       */
      public final ImageManager getInstance() {
         if(ImageManager.getInstance() == null) {
            final Context context = AppState.hostContext;
            if(context == null) {
               Intrinsics.throwNpe();
            }

            ImageManager.setInstance(new ImageManager(context, null));
         }

         final ImageManager manager = ImageManager.getInstance();
         if(manager == null) {
            Intrinsics.throwNpe();
         }

         return manager;
      }

      private Companion() {}

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }

   /**
    * Adapts a Runnable to AsyncTask. Its result is always null, and nothing follows on the main
    * thread.
    */
   final class BackgroundTask extends AsyncTask<Object, Object, Object> {
      private final Runnable task;

      @Override
      protected Object doInBackground(Object... params) {
         Intrinsics.checkNotNull(params, StringDecoder.decode(""));
         this.task.run();
         return null;
      }

      public BackgroundTask(Runnable task) {
         super();
         Intrinsics.checkNotNull(task, StringDecoder.decode(""));
         this.task = task;
      }
   }
}
