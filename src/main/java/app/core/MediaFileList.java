/*
 * Holds media entries as a public list of Item2, which is null until assigned.
 */
package app.core;

import java.util.List;

public class MediaFileList {

	public List<Item2> items;

}
