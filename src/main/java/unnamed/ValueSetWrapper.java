/*
 * Wraps a ValueSet and reads a title, a description and a count from fixed integer keys. It
 * substitutes "" or 0 whenever the wrapped set is absent or empty.
 */
package unnamed;

import android.util.SparseArray;

import com.byazt.nk.ja;
import com.bykv.vk.openvk.api.proto.ValueSet;

public class ValueSetWrapper {
    public ValueSet values;

    /**
     * When key 8424 holds a non-empty SparseArray and ja.yn(...).dh() gives a non-null result,
     * that result replaces the given set; otherwise the input is kept. A null input leaves values
     * null, so isValid is false.
     */
    public ValueSetWrapper(ValueSet valueSet) {
        if (valueSet != null) {
            SparseArray sparseArray = valueSet.objectValue(8424, SparseArray.class);
            ValueSet converted = null;
            if (sparseArray != null) {
                if (sparseArray.size() > 0) {
                    converted = ja.yn(sparseArray).dh();
                }
            }
            if (converted != null) {
                this.values = converted;
            } else {
                this.values = valueSet;
            }
        }
    }

    public static ValueSetWrapper of(ValueSet valueSet) {
        return new ValueSetWrapper(valueSet);
    }

    public String getTitle() {
        if (isValid()) {
            return values.stringValue(8003);
        } else {
            return "";
        }
    }

    public String getDescription() {
        if (isValid()) {
            return values.stringValue(8010);
        } else {
            return "";
        }
    }

    public int getCount() {
        if (isValid()) {
            return values.intValue(8561);
        } else {
            return 0;
        }
    }

    public final boolean isValid() {
        // Guards every getter, so none of them reads from a null or empty set.
        return values != null && !values.isEmpty();
    }
}
