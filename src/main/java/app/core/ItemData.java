package app.core;

/**
 * One verification entry of a VAST ad (XmlResultParser): its vendor key, script resource,
 * executable resource, parameters and tracking events.
 */
public class ItemData {
    public String key;
    public ResourceInfo resource;
    public ThreeStringHolder details;
    public VerificationParameters holder;
    public RowHolder rows;
}
