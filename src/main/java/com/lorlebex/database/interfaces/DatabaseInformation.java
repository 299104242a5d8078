/*
 * Reports whether the database was migrated and which classes need synchronization.
 */
package com.lorlebex.database.interfaces;

import java.util.List;

public interface DatabaseInformation {

    boolean wasMigrated();

    List<Class> getClassesNeedingSynchronization();
}
