/*
 * Serializable holder of three public string fields: type, value, path.
 */
package app.core;

import java.io.Serializable;

public class ResourceDescriptor implements Serializable {	
	private static final long serialVersionUID = 1L;
	public String type;
	public String value;
	public String path;
}
