/*
 * Privacy region contract: id, region URL per package, GDPR flag, countries.
 */
package app.core;

public interface PrivacyRegionSpec {
	public String getId();

	public String getRegionURL(PackageIdentity location);

	public boolean supportGDPR();

	public RegionInfo[] getCountrys();

}
