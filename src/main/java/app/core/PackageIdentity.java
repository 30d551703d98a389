/*
 * Read-only access to three identifying strings; each implementation decides where they come from.
 */
package app.core;

/**
 * 一组应用标识：应用 key、包名与渠道。
 */
public interface PackageIdentity {
    String getAppKey();

    String getPackageName();

    String getChannel();
}
