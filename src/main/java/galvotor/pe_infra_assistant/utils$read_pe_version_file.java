/*
 * Reads a version string from the file at the given path and trims it. It returns null when the
 * file is missing, holds only whitespace, or cannot be read. A read failure is logged as a warning
 * through clojure.tools.logging instead of being thrown. A null path is not caught and throws
 * NullPointerException.
 */
package galvotor.pe_infra_assistant;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.Namespace;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

public final class utils$read_pe_version_file extends AFunction {
    public static final Var logVar = RT.var("clojure.tools.logging", "log*");
    public static final Var getLoggerVar = RT.var("clojure.tools.logging.impl", "get-logger");
    public static final Var loggerFactoryVar = RT.var("clojure.tools.logging", "*logger-factory*");
    /**
     * The logger is looked up for this namespace on each failure, through whatever logger factory
     * is bound at that moment.
     */
    public static final Object ns = Namespace.findOrCreate(Symbol.intern(null, "galvotor.pe-infra-assistant.utils"));
    public static final Keyword warnKeyword = RT.keyword(null, "warn");

    public static Object invokeStatic(Object path) {
        try {
            Path file = Path.of((String) path);
            // A missing file is an expected case, so it gives null without a warning.
            if (!Files.exists(file)) {
                return null;
            }
            // trim removes newlines as well as spaces, so a file holding "  \n" becomes empty and
            // gives null. A directory passes the exists check, but reading it throws, so it takes
            // the logged path below.
            String version = Files.readString(file).trim();
            return version.isEmpty() ? null : version;
        } catch (IOException | UncheckedIOException | SecurityException e) {
            ((IFn) logVar.getRawRoot()).invoke(((IFn) getLoggerVar.getRawRoot()).invoke(loggerFactoryVar.get(), ns), warnKeyword, e, "Could not read the PE version file " + path);
            return null;
        }
    }

    public Object invoke(Object path) {
        return invokeStatic(path);
    }
}
