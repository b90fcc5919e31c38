/*
 * Returns a Supplier that resolves the version lazily through resolve-pe-version, passing override
 * along, and caches the first non-nil result for every later get.
 */
package galvotor.pe_infra_assistant;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

public final class utils$make_pe_version_supplier extends AFunction {
    public static final Var resolvePeVersionVar = RT.var("galvotor.pe-infra-assistant.utils", "resolve-pe-version");

    public static Object invokeStatic(Object override) {
        AtomicReference<Object> cache = new AtomicReference<>();
        return new Supplier<Object>() {
            public Object get() {
                // A nil result is never cached, so each get resolves again until a value appears.
                // Two concurrent first calls may both resolve, but compareAndSet keeps only the
                // first value, and both return it.
                if (cache.get() == null) {
                    // A failure throws before anything is cached, so the next call tries again.
                    cache.compareAndSet(null, ((IFn) resolvePeVersionVar.getRawRoot()).invoke(override));
                }
                return cache.get();
            }
        };
    }

    public Object invoke(Object override) {
        return invokeStatic(override);
    }
}
