/*
 * Page name with optional alternatives. getName returns the payload's host name only when
 * alternatives exist and the payload is a MultipleHostPage; otherwise it returns the fixed name.
 */
package com.lib.router;

public class PageInfo {
    private String name;
    private String[] alternative;

    public PageInfo(String name, String[] alternative) {
        this.name = name;
        this.alternative = alternative;
    }

    public PageInfo(String name) {
        this(name, null);
    }

    public String getName(Object data) {
        if (alternative == null || alternative.length == 0) return name;
        if (data instanceof MultipleHostPage) {
            MultipleHostPage page = (MultipleHostPage) data;
            return page.getHostName();
        }
        return name;
    }
}
