package com.lorlebex.database.database;

/**
 * Interface used for retrieving data from the database
 * @param <T> type of data that is returned
 */
public interface DatabaseListener<T> {
    /**
     * Called once per query with the result of type T.
     */
    void onDataReceived(T data);
}
