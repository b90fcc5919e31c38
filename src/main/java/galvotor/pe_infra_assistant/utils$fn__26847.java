/*
 * Each call returns nil and touches no state, so running it at load changes nothing.
 */
package galvotor.pe_infra_assistant;

import clojure.lang.AFunction;

/**
 * A top-level form run at load. Nothing names what it defines and nothing calls it, so it evaluates to nil.
 */
public final class utils$fn__26847 extends AFunction {
    public static Object invokeStatic() {
        return null;
    }

    public Object invoke() {
        return invokeStatic();
    }
}
