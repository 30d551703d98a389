package app.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import app.core.PackageResolver;
import app.core.StringDecoder;

/**
 * Job S44: the custom-tab browser, once looked up, is kept until its package changes. The package
 * broadcast the receiver waits for has a hidden action, so a real replace leaves the browser kept;
 * only a broadcast under that hidden action clears it.
 */
@RunWith(RobolectricTestRunner.class)
public class PackageReceiverTest {

    @Test
    public void browserIsKeptUntilTheHiddenPackageAction() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.activityInfo.name = "Main";
        packages.addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("http://")), browser);
        ResolveInfo tabs = new ResolveInfo();
        tabs.serviceInfo = new ServiceInfo();
        tabs.serviceInfo.packageName = "org.example.browser";
        tabs.serviceInfo.name = "Tabs";
        packages.addResolveInfoForIntent(new Intent("android.support.customtabs.action.CustomTabsService").setPackage("org.example.browser"), tabs);
        PackageResolver.clearResolvedPackage(); // a new process
        assertEquals("org.example.browser", PackageResolver.resolvePackageName(app));
        Uri data = Uri.parse("package:org.example.browser");

        new PackageReceiver().onReceive(app, new Intent(Intent.ACTION_PACKAGE_REPLACED, data));
        assertEquals("org.example.browser", PackageResolver.getResolvedPackage());

        new PackageReceiver().onReceive(app, new Intent(StringDecoder.decode(""), data));
        assertNull(PackageResolver.getResolvedPackage());
    }
}
