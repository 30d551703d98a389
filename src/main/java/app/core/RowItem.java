/*
 * Plain data holder for one row: public fields with no logic, set and read directly by other code;
 * unset ints stay 0 and references null.
 */
package app.core;

public class RowItem
{
	// ----------------------------------------------------------------------------
	// Fields
	// ----------------------------------------------------------------------------

	public RowHolder player;
	public ValueBoxB header;
	public ValueHolder extra;

	public ClickTrackingUrl subtitle;
	public ValueBoxC format;
	public StringPair source;
	public String title;
	public int width;
	public int height;
}
