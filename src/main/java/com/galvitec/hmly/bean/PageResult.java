/*
 * Exposes one page's records and its total, size, current and pages counters through getters only;
 * a plain new instance has records null and every counter 0.
 */
package com.galvitec.hmly.bean;

import java.util.List;

/**
 * One page of a paged REST list.
 */
public class PageResult<T> {

    private List<T> records;
    private int total;
    private int size;
    private int current;
    private int pages;

    public List<T> getRecords() {
        return records;
    }

    public int getTotal() {
        return total;
    }

    public int getSize() {
        return size;
    }

    public int getCurrent() {
        return current;
    }

    public int getPages() {
        return pages;
    }
}
