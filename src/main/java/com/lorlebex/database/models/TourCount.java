/*
 * Plain holder of two counters that start at 0, so a fresh instance reads 0 of 0 until both
 * setters are called.
 */
package com.lorlebex.database.models;

/**
 * Result of counting the reading requests of one tour: all of them and the closed ones.
 */
public class TourCount {

    private int total;
    private int closed;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getClosed() {
        return closed;
    }

    public void setClosed(int closed) {
        this.closed = closed;
    }
}
