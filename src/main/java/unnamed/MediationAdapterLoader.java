/*
 * Loads a mediation adapter when applyFunction is called with id 8100, and reports whether loading
 * worked. loadAdapter chooses the adapter in this order: a custom class name from the
 * configuration, then a factory registered in ProviderRegistry, then the default adapter class
 * name. The resulting object is given a SparseArray of setup values, but only if it is a
 * java.util.function.Function.
 */
package unnamed;

import android.util.SparseArray;

import com.byazt.fe.r;
import com.bykv.vk.openvk.api.proto.ValueSet;

import java.util.function.Function;

public class MediationAdapterLoader extends com.byazt.mu.yn {

    /**
     * Objects that are not a Function are skipped silently. The setup map carries the current
     * mediation context and the value set's own sparse array, or null when no value set was
     * passed.
     */
    private void invokeAdapterSetup(Object obj, ValueSet valueSet) {
        if (obj instanceof Function) {
            SparseArray sparseArray = new SparseArray();
            Function function = (Function) obj;
            sparseArray.put(8009, MediationContext.current());
            sparseArray.put(8424, valueSet == null ? null : valueSet.sparseArray());
            sparseArray.put(-99999987, 8240);
            sparseArray.put(-99999985, Void.class);
            function.apply(sparseArray);
        }
    }

    @Override
    public SparseArray get() {
        return null;
    }

    @Override
    public Object applyFunction(int functionId, ValueSet valueSet, Class cls) {
        // Any other function id gives null rather than false.
        if (functionId != 8100) {
            return null;
        }
        return Boolean.valueOf(loadAdapter(valueSet));
    }

    public final boolean loadAdapter(ValueSet valueSet) {
        MediationConfig config = MediationConfig.from(valueSet);
        // Set once the adapter class comes from the custom configuration; no upgrade hint is logged then.
        boolean customAdapter = false;
        try {
            Class<?> cls;
            if (config.hasCustomConfig() && config.getCustomConfig() != null) {
                customAdapter = true;
                cls = Class.forName(config.getCustomConfig().stringValue(8536));
            } else {
                String name = config.getProviderName();
                String key = config.getProviderKey();
                // The factory lookup needs both a provider name and a key, plus a registration for
                // that pair. Otherwise the code falls back to the adapter class name.
                Function factory = (name == null || key == null) ? null : ProviderRegistry.isRegistered(name, key) ? ProviderRegistry.getFactory(key) : null;
                if (factory != null) {
                    SparseArray<Object> sparseArray = new SparseArray<>();
                    sparseArray.put(-99999987, 10000);
                    sparseArray.put(-99999985, Object.class);
                    // The factory builds the adapter instance, which then gets the same setup call
                    // as an instance created by reflection.
                    invokeAdapterSetup(factory.apply(sparseArray), valueSet);
                    return true;
                }
                cls = Class.forName(config.getAdapterClassName());
            }
            // Needs a public no-argument constructor. Failures from newInstance or from the setup
            // call land in the Throwable catch and return false.
            invokeAdapterSetup(cls.newInstance(), valueSet);
            return true;
        } catch (ClassNotFoundException | NoClassDefFoundError e) {
            r.yn(e);
            if (!customAdapter) {
                r.l("TTMediationSDK", "当前接入的ADN-Adapter版本可能不适配，68版本起SDK和所有Adapter都需要升级，请检查接入的版本是否正确");
            }
            return false;
        } catch (Throwable th) {
            r.yn(th);
            return false;
        }
    }
}
