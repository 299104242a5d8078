/*
 * Adds the app module's mapper as the single delegate, so every layout DataBindingUtil looks up is
 * resolved by it.
 */
package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil instantiates; the data binding compiler normally
 * writes it. It hands every layout to the app module's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.lorlebex.pixometer.DataBinderMapperImpl());
  }
}
