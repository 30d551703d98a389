/*
 * Kinds of page change: moving to another page, closing, or pausing.
 */
package app.core;

public enum PageTransitionType {
   //页面跳转
   PAGE_TRANSFOR,

   CLOSE,

   PAUSE,
}
