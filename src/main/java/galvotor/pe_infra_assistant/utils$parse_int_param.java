/*
 * Returns the parameter parsed as an int, or the given default when the parameter is null or not a
 * valid integer.
 */
package galvotor.pe_infra_assistant;

import clojure.lang.AFunction;

public final class utils$parse_int_param extends AFunction {
    public static Object invokeStatic(Object param, Object defaultValue) {
        if (param == null) {
            return defaultValue;
        }
        try {
            // Integer.parseInt accepts only an optional sign and decimal digits, so "4x2",
            // surrounding spaces, an empty string or a value outside int range all throw and fall
            // back to the default.
            return Integer.parseInt((String) param);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public Object invoke(Object param, Object defaultValue) {
        return invokeStatic(param, defaultValue);
    }
}
