/*
 * Picks the version from a non-blank override, trimmed, or else from the file that the
 * pe-version-file var names, read through read-pe-version-file. It throws when neither yields a
 * version.
 */
package galvotor.pe_infra_assistant;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

public final class utils$resolve_pe_version extends AFunction {
    public static final Var readPeVersionFileVar = RT.var("galvotor.pe-infra-assistant.utils", "read-pe-version-file");
    /**
     * Both vars are read on every call, so rebinding the root of pe-version-file takes effect on
     * the next call.
     */
    public static final Var peVersionFileVar = RT.var("galvotor.pe-infra-assistant.utils", "pe-version-file");

    public static Object invokeStatic(Object override) {
        if (override != null && !((String) override).isBlank()) {
            return ((String) override).trim();
        }
        Object version = ((IFn) readPeVersionFileVar.getRawRoot()).invoke(peVersionFileVar.get());
        if (version == null) {
            // For example, an override of " " with a blank or missing file reaches this point and
            // throws an exception whose message names the path that was read.
            throw new IllegalStateException("No PE version: no override is set and " + peVersionFileVar.get() + " holds none");
        }
        return version;
    }

    public Object invoke(Object override) {
        return invokeStatic(override);
    }
}
