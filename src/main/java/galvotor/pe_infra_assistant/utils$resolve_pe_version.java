package galvotor.pe_infra_assistant;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

public final class utils$resolve_pe_version extends AFunction {
    public static final Var const__0 = (Var) RT.var("galvotor.pe-infra-assistant.utils", "read-pe-version-file");
    public static final Var const__1 = (Var) RT.var("galvotor.pe-infra-assistant.utils", "pe-version-file");

    public static Object invokeStatic(Object override) {
        if (override != null && !((String) override).isBlank()) {
            return ((String) override).trim();
        }
        Object version = ((IFn) const__0.getRawRoot()).invoke(const__1.get());
        if (version == null) {
            throw new IllegalStateException("No PE version: no override is set and " + const__1.get() + " holds none");
        }
        return version;
    }

    public Object invoke(Object override) {
        return invokeStatic(override);
    }
}
