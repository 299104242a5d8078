/*
 * Single-method callback that hands a DatabaseInformation to its implementer through onOpened.
 */
package com.lorlebex.database.interfaces;

public interface DatabaseOpenListener {

    void onOpened(DatabaseInformation database);
}
