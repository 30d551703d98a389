/*
 * Fetches a bitmap from a URL in an AsyncTask started through AsyncTaskRunner and passes it to a
 * callback. Null stands for any failure. doInBackground opens the URL stream and decodes it, and
 * onPostExecute passes the result to deliverBitmap, which skips a null callback.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.text.TextUtils;

import java.io.InputStream;
import java.net.URL;

public class UrlBitmapLoader {
    
    public interface BitmapCallback {
        void onBitmapLoaded(Bitmap bitmap);
    }
    
    private static void deliverBitmap(BitmapCallback callback, Bitmap bitmap) {
        if (callback != null) {
            callback.onBitmapLoaded(bitmap);
        }
    }
    
    public static void loadBitmap(String imageUrl, BitmapCallback callback) {
        // An empty or null URL answers null at once, on the caller's thread, without starting a
        // task.
        if (TextUtils.isEmpty(imageUrl)) {
            deliverBitmap(callback, null);
            return;
        }
        
        try {
            LoadBitmapTask task = new LoadBitmapTask(callback);
            AsyncTaskRunner.execute(task, new String[]{imageUrl});
        } catch (Exception e) {
            Logger5.logException(e);
            deliverBitmap(callback, null);
        }
    }
    
    static class LoadBitmapTask extends AsyncTask {
        private BitmapCallback callback;
        
        LoadBitmapTask(BitmapCallback callback) {
            this.callback = callback;
        }
        
        @Override
        protected Object doInBackground(Object... params) {
            return decodeFromUrl((String[]) params);
        }
        
        @Override
        protected void onPostExecute(Object result) {
            deliverResult((Bitmap) result);
        }
        
        protected Bitmap decodeFromUrl(String[] params) {
            String url = params[0];
            InputStream inputStream = null;
            try {
                inputStream = new URL(url).openStream();
                // decodeStream returns null for data it cannot decode. That null, like the null
                // from a caught exception, reaches the callback as it is.
                return BitmapFactory.decodeStream(inputStream);
            } catch (Exception e) {
                Logger5.logException(e);
                return null;
            } finally {
                // The stream is closed whether decoding succeeded or failed.
                StreamUtils.closeQuietly(inputStream);
            }
        }
        
        protected void deliverResult(Bitmap bitmap) {
            UrlBitmapLoader.deliverBitmap(callback, bitmap);
        }
    }
}
