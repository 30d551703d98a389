/*
 * Wraps one fixed banner view as a no-argument Kotlin function; showBannerAd builds its
 * WeakRefDelegate from it so the banner task can fetch the view later.
 */
package app.core;

import com.dorvitec.business.func.fluyt.WKBaseMaterialViewCompat;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class AdViewSupplier extends Lambda<WKBaseMaterialViewCompat> implements Function0<WKBaseMaterialViewCompat> {
        final WKBaseMaterialViewCompat adView;

        @Override
        public final WKBaseMaterialViewCompat invoke() {
            return adView;
        }

        AdViewSupplier(WKBaseMaterialViewCompat view) {
            super(0);
            adView = view;
        }
    }
