package galvotor.pe_infra_assistant;

import clojure.lang.AFunction;

public final class utils$parse_int_param extends AFunction {
    public static Object invokeStatic(Object param, Object default_) {
        if (param == null) {
            return default_;
        }
        try {
            return Integer.parseInt((String) param);
        } catch (NumberFormatException e) {
            return default_;
        }
    }

    public Object invoke(Object param, Object default_) {
        return invokeStatic(param, default_);
    }
}
