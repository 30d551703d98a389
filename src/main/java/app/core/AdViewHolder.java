/*
 * Builds a holder of typed child views from a root ad view, finding each child by an id carried in
 * the ViewBinder. If any found view has the wrong type, the cast failure is logged and the shared
 * emptyHolder comes back instead. Ids missing from the layout leave the matching field null,
 * because findViewById returns null for them. Callers therefore cannot assume any field except
 * rootView is set, and even rootView is null on the empty holder.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mopub.common.VisibleForTesting;
import com.mopub.common.logging.MoPubLog;
import com.mopub.nativeads.ViewBinder;

/**
 * ViewHolder for MoPub native ad views.
 */
public class AdViewHolder {

   public View rootView;
   public TextView titleText;
   public TextView bodyText;
   public TextView ctaText;
   public ImageView iconImage;
   public ImageView mainImage;
   public ImageView privacyIcon;

   /**
    * The ViewHolder with some default placeholder values. Use to voluntarily propagate the failure
    * of creation.
    */
   @VisibleForTesting
   static final AdViewHolder emptyHolder = new AdViewHolder();

   private AdViewHolder() {
   }

   public static AdViewHolder bind(final View view, ViewBinder mSubAdViewBinder) {

      // A fresh holder is made per call, so holders from separate binds share no fields.
      final AdViewHolder adViewHolder = new AdViewHolder();
      adViewHolder.rootView = view;
      try {

         adViewHolder.titleText = (TextView) view.findViewById(mSubAdViewBinder.wwo);
         adViewHolder.bodyText = (TextView) view.findViewById(mSubAdViewBinder.wwr);
         adViewHolder.ctaText = (TextView) view.findViewById(mSubAdViewBinder.wwk);
         adViewHolder.mainImage = (ImageView) view.findViewById(mSubAdViewBinder.wwu);
         adViewHolder.iconImage = (ImageView) view.findViewById(mSubAdViewBinder.wwt);
         adViewHolder.privacyIcon = (ImageView) view.findViewById(mSubAdViewBinder.wwf);
         return adViewHolder;

      } catch (ClassCastException exception) {
         MoPubLog.w("Could not cast from id in ViewBinder to expected View type",
                 exception);
      }

      // Reached only after a ClassCastException, and the partly filled holder is dropped.
      return emptyHolder;
   }
}
