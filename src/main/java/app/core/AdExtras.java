package app.core;

import java.util.List;

/**
 * Extra data of an ad server response shared by its ad items (tags that steer reporting).
 */
public class AdExtras {
    public List<String> tags;
}
