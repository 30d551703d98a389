/*
 * Holds the link one pager page opens and the string and drawable resources it shows.
 */
package app.core;

public class PageItem {
  public String link;
  
  public int titleRes;
  
  public int imageRes;
  
  public PageItem(String paramString, int paramInt1, int paramInt2) {
    this.link = paramString;
    this.titleRes = paramInt1;
    this.imageRes = paramInt2;
  }
}
