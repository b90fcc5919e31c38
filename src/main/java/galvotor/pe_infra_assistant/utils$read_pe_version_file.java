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
    public static final Var const__0 = (Var) RT.var("clojure.tools.logging", "log*");
    public static final Var const__1 = (Var) RT.var("clojure.tools.logging.impl", "get-logger");
    public static final Var const__2 = (Var) RT.var("clojure.tools.logging", "*logger-factory*");
    public static final Object const__3 = Namespace.findOrCreate(Symbol.intern(null, "galvotor.pe-infra-assistant.utils"));
    public static final Keyword const__4 = RT.keyword(null, "warn");

    public static Object invokeStatic(Object path) {
        try {
            Path file = Path.of((String) path);
            if (!Files.exists(file)) {
                return null;
            }
            String version = Files.readString(file).trim();
            return version.isEmpty() ? null : version;
        } catch (IOException | UncheckedIOException | SecurityException e) {
            ((IFn) const__0.getRawRoot()).invoke(((IFn) const__1.getRawRoot()).invoke(const__2.get(), const__3), const__4, e, "Could not read the PE version file " + path);
            return null;
        }
    }

    public Object invoke(Object path) {
        return invokeStatic(path);
    }
}
