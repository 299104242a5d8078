package com.lorlebex.database;

import org.joda.time.DateTime;

/**
 * interface that specifies what needs to be implemented by any synchronisable model to be properly handled by the DataBaseService
 */
public interface Synchronizable {
    /**
     * Local change time of this model, kept beside the changed hash.
     */
    DateTime getLastLocalChange();

    long getId();

    String getUrl();

    void setUrl(String url);

    void setId(long id);

    String getChangedHash();

}
