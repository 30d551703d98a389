/*
 * Final AdSlotLoader subclass whose protected constructor passes null to its parent.
 */
package app.core;

public final class RecordBaseImpl extends AdSlotLoader {
    protected RecordBaseImpl() {
        super(null);
    }

}
