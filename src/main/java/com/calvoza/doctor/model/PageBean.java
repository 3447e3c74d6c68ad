/*
 * Holds read-only paging state. getHasNextPage and isHasNextPage return the same field, so either
 * name works for a parser or a caller.
 */
package com.calvoza.doctor.model;

/**
 * Paging block of a list reply ("paginator").
 */
public class PageBean {
    private int pageNum;
    private int total;
    private boolean hasNextPage;
    private int nextPage;

    public int getPageNum() { return pageNum; }
    public int getTotal() { return total; }
    public boolean getHasNextPage() { return hasNextPage; }
    public int getNextPage() { return nextPage; }
    public boolean isHasNextPage() { return hasNextPage; }
}
