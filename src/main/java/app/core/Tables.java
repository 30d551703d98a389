package app.core;

/**
 * The tables of the EventBus database.
 */
public final class Tables {
    /**
     * The ad impression sessions (AdRequestState rows).
     */
    public static final Table adRequests = new Table(StringDecoder.decode(""));

    private Tables() {
    }

    public static final class Table {
        private final String createSql;

        public Table(String createSql) {
            this.createSql = createSql;
        }

        public final String getCreateSql() {
            return this.createSql;
        }
    }
}
