/*
 * Accessors for the splash feature: its manager, settings, resume and counter materials, an
 * enabled flag and release.
 */
package app.core;

import com.dorvitec.business.func.material.enterskip.SplashCounterMaterial;
import com.dorvitec.business.func.material.resume.ResumeMaterial;

public interface SplashComponent {
    SplashAdManager getSplashManager();

    ResumeMaterial getResumeMaterial();

    SplashSettings getSettings();

    SplashCounterMaterial getSplashMaterial();

    boolean isEnabled();

    void release();

    void setEnabled(boolean enabled);
}
