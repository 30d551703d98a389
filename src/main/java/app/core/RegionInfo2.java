package app.core;

public interface RegionInfo2 {
	public String getId();

	public String getRegionURL(PackageIdentity location);

	public boolean supportGDPR();

	public RegionInfo[] getCountrys();

}
