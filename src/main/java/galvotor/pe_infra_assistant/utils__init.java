package galvotor.pe_infra_assistant;

import clojure.lang.AFn;
import clojure.lang.IFn;
import clojure.lang.IObj;
import clojure.lang.IPersistentMap;
import clojure.lang.LockingTransaction;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Tuple;
import clojure.lang.Var;

import java.security.SecureRandom;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.Base64;
import java.util.concurrent.Callable;

public class utils__init {
    public static Var const__0;
    public static AFn const__1;
    public static AFn const__2;
    public static Var const__3;
    public static AFn const__12;
    public static Var const__13;
    public static AFn const__16;
    public static Var const__17;
    public static AFn const__20;
    public static Var const__21;
    public static AFn const__23;
    public static Var const__24;
    public static AFn const__26;
    public static Var const__27;
    public static AFn const__29;
    public static Var const__30;
    public static Object const__31;
    public static Var const__32;
    public static AFn const__34;
    public static Object const__35;
    public static Var const__36;
    public static AFn const__38;
    public static Var const__39;
    public static AFn const__41;
    public static Var const__42;
    public static AFn const__46;
    public static Var const__47;
    public static AFn const__50;
    public static Var const__51;
    public static AFn const__54;

    static {
        // Must run before load(), because load() reads every const__ field, and those stay null
        // until this fills them.
        __init0();
        clojure.lang.Compiler.pushNSandLoader(RT.classForName("galvotor.pe_infra_assistant.utils__init").getClassLoader());
        try {
            load();
        } finally {
            // Pops the bindings pushed just above, even when load() throws, so the thread's
            // binding stack stays balanced.
            Var.popThreadBindings();
        }
    }

    public static void load() {
        try {
            // Switches the current namespace to const__1 before any var below is given metadata or
            // a root value.
            IFn inNs = (IFn) const__0.getRawRoot();
            inNs.invoke(const__1);
            ((IFn) new utils$loading__6814__auto____26807()).invoke();
            // Register the namespace unless it is clojure.core itself
            if (!((Symbol) const__1).equals(const__2)) {
                LockingTransaction.runInTransaction((Callable) new utils$fn__26809());
            }
            Var parseIntParam = const__3;
            // Metadata is set before the root, so arglists and doc are already present when the
            // function becomes callable.
            parseIntParam.setMeta((IPersistentMap) const__12);
            parseIntParam.bindRoot(new utils$parse_int_param());
            Var safeParseInputStream = const__13;
            safeParseInputStream.setMeta((IPersistentMap) const__16);
            safeParseInputStream.bindRoot(new utils$safe_parse_input_stream());
            Var logAndThrow = const__17;
            logAndThrow.setMeta((IPersistentMap) const__20);
            logAndThrow.bindRoot(new utils$log_and_throw_PLUS_());
            Var filenameTimestampFormatter = const__21;
            filenameTimestampFormatter.setMeta((IPersistentMap) const__23);
            // Gives 14 fixed-width digits with no separators, usable in file names. For four-digit
            // years, equal-width stamps sort lexically in time order.
            filenameTimestampFormatter.bindRoot(DateTimeFormatter.ofPattern((String) "yyyyMMddHHmmss"));
            Var urlSafeBase64Encoder = const__24;
            urlSafeBase64Encoder.setMeta((IPersistentMap) const__26);
            // Uses '-' and '_' in place of '+' and '/', with no '=' padding. For example, 16 bytes
            // encode to 22 characters instead of 24.
            urlSafeBase64Encoder.bindRoot(((Base64.Encoder) Base64.getUrlEncoder()).withoutPadding());
            ((IFn) new utils$fn__26823()).invoke();
            Var randomNumberGeneratorTimeoutMs = const__27;
            randomNumberGeneratorTimeoutMs.setMeta((IPersistentMap) const__29);
            // Computed once at load by passing 30 (const__31) to sec->ms. Later changes to that
            // function do not affect this stored value.
            randomNumberGeneratorTimeoutMs.bindRoot(((IFn) const__30.getRawRoot()).invoke(const__31));
            Var keyRandomBits = const__32;
            keyRandomBits.setMeta((IPersistentMap) const__34);
            // 512 bits is 64 bytes.
            keyRandomBits.bindRoot(const__35);
            Var secureRandomInstance = const__36;
            secureRandomInstance.setMeta((IPersistentMap) const__38);
            // One instance, created at load, is shared by every caller of this var.
            secureRandomInstance.bindRoot(new SecureRandom());
            ((IFn) new utils$fn__26847()).invoke();
            ((IFn) new utils$fn__26872()).invoke();
            ((IFn) new utils$fn__26897()).invoke();
            ((IFn) new utils$fn__26920()).invoke();
            Var peVersionFile = const__39;
            peVersionFile.setMeta((IPersistentMap) const__41);
            // A fixed absolute path, read when the version is resolved rather than here at load
            // time, so a missing file does not fail loading.
            peVersionFile.bindRoot("/opt/galvotor/server/pe_version");
            Var readPeVersionFile = const__42;
            readPeVersionFile.setMeta((IPersistentMap) const__46);
            readPeVersionFile.bindRoot(new utils$read_pe_version_file());
            Var resolvePeVersion = const__47;
            resolvePeVersion.setMeta((IPersistentMap) const__50);
            resolvePeVersion.bindRoot(new utils$resolve_pe_version());
            // Bound after read-pe-version-file and resolve-pe-version. Per its doc string, the
            // supplier resolves on first use and caches only successful results.
            Var makePeVersionSupplier = const__51;
            makePeVersionSupplier.setMeta((IPersistentMap) const__54);
            makePeVersionSupplier.bindRoot(new utils$make_pe_version_supplier());
        } catch (Throwable thrown) {
            // Throwables leave the static initializer unwrapped here, and the JVM then reports
            // them as ExceptionInInitializerError for this class.
            throw rethrow(thrown);
        }
    }

    /**
     * Interns every var this namespace defines and builds their metadata maps. RT.var creates a
     * var if it is absent, so this works before any root is bound.
     */
    public static void __init0() {
        const__0 = (Var) RT.var("clojure.core", "in-ns");
        const__1 = (AFn) Symbol.intern(null, "galvotor.pe-infra-assistant.utils");
        const__2 = (AFn) Symbol.intern(null, "clojure.core");
        const__3 = (Var) RT.var("galvotor.pe-infra-assistant.utils", "parse-int-param");
        const__12 = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays
        .asList(new Object[]{Tuple.create(Symbol.intern(null, "param"), Symbol.intern(null, "default"))})),
                RT.keyword(null, "doc"), "Parse an integer parameter with a default value", RT
                .keyword(null, "line"), 19, RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
                "galvotor/pe_infra_assistant/utils.clj");
        const__13 = (Var) RT.var("galvotor.pe-infra-assistant.utils", "safe-parse-input-stream");
        const__16 = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays
                .asList(new Object[]{Tuple.create(Symbol.intern(null, "body")), Tuple.create(Symbol.intern(null, "body"), Symbol.intern(null, "key-fn"), Symbol.intern(null, "array-coerce-fn"))})), RT.keyword(null, "doc"), "Given a body stream from an HTTP response, attempt to parse it as JSON.\n  Logs a message and returns nil if the body could not be parsed.", RT.keyword(null, "line"), 29, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/pe_infra_assistant/utils.clj");
        const__17 = (Var) RT.var("galvotor.pe-infra-assistant.utils", "log-and-throw+");
        const__20 = (AFn) RT
                .map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple
                        .create(Symbol.intern(null, "error-map"))})), RT.keyword(null, "doc"), "Takes a throw+ error map. Logs the :msg provided in the map\n  and then throw+s the map.", RT.keyword(null, "line"), 46, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/pe_infra_assistant/utils.clj");
        const__21 = (Var) RT.var("galvotor.pe-infra-assistant.utils", "filename-timestamp-formatter");
        const__23 = (AFn) RT.map(RT.keyword(null, "line"), 53, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/pe_infra_assistant/utils.clj");
        const__24 = (Var) RT.var("galvotor.pe-infra-assistant.utils", "url-safe-base64-encoder");
        const__26 = (AFn) RT.map(RT.keyword(null, "line"), 55, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/pe_infra_assistant/utils.clj");
        const__27 = (Var) RT.var("galvotor.pe-infra-assistant.utils", "random-number-generator-timeout-ms");
        const__29 = (AFn) RT.map(RT.keyword(null, "line"), 63, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/pe_infra_assistant/utils.clj");
        const__30 = (Var) RT.var("galvotor.kitchensink.time", "sec->ms");
        // A boxed Long, passed to sec->ms as is.
        const__31 = 30L;
        const__32 = (Var) RT.var("galvotor.pe-infra-assistant.utils", "key-random-bits");
        const__34 = (AFn) RT.map(RT.keyword(null, "line"), 66, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/pe_infra_assistant/utils.clj");
        const__35 = 512L;
        const__36 = (Var) RT.var("galvotor.pe-infra-assistant.utils", "secure-random-instance");
        const__38 = (AFn) RT.map(RT.keyword(null, "line"), 68, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/pe_infra_assistant/utils.clj");
        const__39 = (Var) RT.var("galvotor.pe-infra-assistant.utils", "pe-version-file");
        const__41 = (AFn) RT.map(RT.keyword(null, "line"), 118, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/pe_infra_assistant/utils.clj", RT.keyword(null, "doc"), "Path to the authoritative PE version marker written by the PE installer.");
        const__42 = (Var) RT.var("galvotor.pe-infra-assistant.utils", "read-pe-version-file");
        // Marked private, so the var is excluded from the namespace's public mappings.
        const__46 = (AFn) RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays
                .asList(new Object[]{Tuple.create(Symbol.intern(null, "path"))})), RT.keyword(null, "doc"), "Returns the trimmed contents of `path` if it exists and is non-blank, otherwise nil.\n   Logs a warning and returns nil on a read-related failure (IOException,\n   UncheckedIOException, or SecurityException). Any such failure is treated as\n   absent so the caller can route to the configured fallback. Programming errors\n   (NullPointerException, etc.) propagate unchanged.", RT.keyword(null, "line"), 122, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/pe_infra_assistant/utils.clj");
        const__47 = (Var) RT.var("galvotor.pe-infra-assistant.utils", "resolve-pe-version");
        const__50 = (AFn) RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays
                .asList(new Object[]{Tuple.create(Symbol.intern(null, "override"))})), RT.keyword(null, "doc"), "Resolves the PE version. Returns the trimmed `override` if non-blank, otherwise\n   reads `pe-version-file`. Throws IllegalStateException if neither source yields a value.", RT.keyword(null, "line"), 145, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/pe_infra_assistant/utils.clj");
        const__51 = (Var) RT.var("galvotor.pe-infra-assistant.utils", "make-pe-version-supplier");
        // The tag on the arglist marks the return value as a java.util.function.Supplier.
        const__54 = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays
                .asList(new Object[]{((IObj) Tuple.create(Symbol.intern(null, "override"))).withMeta((IPersistentMap) RT.map(RT.keyword(null, "tag"), Symbol.intern(null, "java.util.function.Supplier")))})), RT.keyword(null, "doc"), "Returns a `java.util.function.Supplier<String>` that resolves the PE version\n   on first use and caches the first successful result. Resolution prefers the\n   explicit `override` (typically set in dev conf.d) and otherwise reads the PE\n   version file.\n\n   Resolution is deferred to first use rather than service init so an in-flight\n   PE upgrade that restarts the service before the version file is updated does\n   not lock in a stale value. **Only successful resolutions are cached** \u2014\n   failures are retried on the next call, so a transient race window does not\n   permanently poison the supplier. Under concurrent first reads, the\n   underlying resolver may be invoked more than once before the cache is\n   populated; resolution is idempotent so the first writer wins and the others\n   are discarded.", RT.keyword(null, "line"), 155, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/pe_infra_assistant/utils.clj");
    }

    // Rethrows any throwable without declaring it as checked
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked and erased at run time, so the original throwable is thrown as is,
        // including checked exceptions, without wrapping. The RuntimeException return type is
        // never produced; it only lets callers write throw rethrow(...) so the compiler sees the
        // branch end.
        throw (T) thrown;
    }
}
