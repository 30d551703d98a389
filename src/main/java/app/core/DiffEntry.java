package app.core;

/**
 * A change to one A/B-test record for DbSyncWriter: the record and its state
 * (1 insert, 2 delete, 3 update the type, 4 rewrite the extras).
 */
class DiffEntry {
    SyncEntry item;
    int state;

    DiffEntry(SyncEntry item, int state) {
        this.item = item;
        this.state = state;
    }
}
