package com.lorlebex.pixometer;

/**
 * Class triggers data binding generation.
 */
public class DataBindingTriggerClass {
}
