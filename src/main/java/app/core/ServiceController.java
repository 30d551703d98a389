package app.core;

import java.util.List;

/**
 * Gives ComponentHostService the parts it runs, hears when it was attached and frees its
 * resources when the service is destroyed.
 */
public interface ServiceController {
    List<? extends ServiceComponent<?>> getItems();

    void onAttached();

    void release();
}
