/*
 * Checked exception that carries the library Error explaining why a response could not be parsed.
 */
package com.lib.net.parser;

public class ParseException extends Exception {

    private com.lib.net.error.Error mError;

    public ParseException(com.lib.net.error.Error error) {
        mError = error;
    }

    public com.lib.net.error.Error getError() {
        return mError;
    }

}
