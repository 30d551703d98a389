/*
 * Plain mutable holder for a type code, label, url and start/end indices.
 */
package app.core;

public class Item2 {

	public int type;
	
	public String label;

	public String url;

	public int startIndex;
	
	public int endIndex;

}
