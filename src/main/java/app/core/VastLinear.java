/*
 * Groups five public part objects, each of which stays null until set.
 */
package app.core;

public class VastLinear {

    public AdTextHolder display;

    public ResponseHolder extras;

    public RowHolder settings;

    public AdSystemTag policy;

    public MediaFileList itemList;

}
