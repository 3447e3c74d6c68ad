/*
 * Converts a response body stream into a result object, reporting failures as ParseException.
 */
package com.lib.net.parser;

import java.io.InputStream;
import java.util.Map;

public interface Parser {

    Object parse(InputStream inputStream, Map<String, String> serverExtras, long total) throws ParseException;

}
