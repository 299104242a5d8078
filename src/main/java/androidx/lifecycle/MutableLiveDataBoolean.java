package androidx.lifecycle;

/**
 * Widens setValue and postValue to public; getValue never returns null.
 */
public class MutableLiveDataBoolean extends LiveData<Boolean> {
    @Override
    public void postValue(Boolean value) {
        super.postValue(value);
    }

    @Override
    public void setValue(Boolean value) {
        super.setValue(value);
    }

    @Override
    public Boolean getValue() {
        //ensure the boolean is never null to avoid NullPointerException on unboxing
        return super.getValue() != null && super.getValue();
    }
}
