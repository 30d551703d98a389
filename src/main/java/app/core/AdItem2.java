package app.core;

public class AdItem2 {
    public String adId;
    public HeaderData linearAd;
    public DocumentModel nonLinearAd;

    public AdItem2() {
        
    }
}
