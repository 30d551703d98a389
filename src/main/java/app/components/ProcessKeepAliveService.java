/*
 * A final, empty subclass that takes all its behavior from KeepAliveService.
 */
package app.components;

import app.core.KeepAliveService;

public final class ProcessKeepAliveService extends KeepAliveService {
}
