/*
 * Base for parameter objects that flatten their fields into a key-value map.
 */
package app.core;

import java.util.Map;

public abstract class BaseParams {
    public abstract Map<String, Object> toDPMap();
}
