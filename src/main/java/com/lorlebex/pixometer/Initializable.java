package com.lorlebex.pixometer;

/**
 * Initializable is well suited for e.g. Fragment or Activity life cycle. Usually the implementing
 * class has a defined order on how methods get called.
 */
public interface Initializable {
    /**
     * Should load the views for this class.
     */
    void initViews();

    /**
     * Should do whatever needs to be done to set up the UI once all views are loaded.
     */
    void initUI();

    /**
     * Should load the data for this class.
     */
    void initData();
}
