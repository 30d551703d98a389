/*
 * Checked exception that carries either a message string or a wrapped cause.
 */
package app.core;

public class ParserException extends Exception {

    public ParserException(String location) {
        super(location);
    }

    ParserException(Throwable suppressedException) {
        super(suppressedException);
    }

}
