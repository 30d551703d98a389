/*
 * Holds one ad's id and two part objects; each starts null.
 */
package app.core;

public class VastAdElement {
    public String adId;
    public HeaderData linearAd;
    public DocumentModel nonLinearAd;

    public VastAdElement() {
        
    }
}
