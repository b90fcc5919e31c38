/*
 * Loads the Clojure namespace galvotor.pe-infra-assistant.utils when this class is first
 * initialized. The static block first fills the static fields with var handles, symbols and
 * metadata maps through __init0. It then runs load() with this class's loader pushed as a thread
 * binding, and pops that binding even when loading fails. load() switches to the namespace and
 * registers it, then gives each var its metadata and root value in a fixed order: the parse and
 * throw helpers, a timestamp formatter, a URL-safe encoder, a timeout, a key size, one
 * SecureRandom, and the PE version path and its resolver functions. Any failure is rethrown
 * unchecked.
 */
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

/**
 * Each Var field is paired with a metadata map; __init0 fills both, and load() attaches the map to
 * the var before it binds a root value.
 */
public class utils__init {
    public static Var inNsVar;
    public static AFn nsSymbol;
    public static AFn clojureCoreSymbol;
    public static Var parseIntParamVar;
    public static AFn parseIntParamMeta;
    public static Var safeParseInputStreamVar;
    public static AFn safeParseInputStreamMeta;
    public static Var logAndThrowVar;
    public static AFn logAndThrowMeta;
    public static Var filenameTimestampFormatterVar;
    public static AFn filenameTimestampFormatterMeta;
    public static Var urlSafeBase64EncoderVar;
    public static AFn urlSafeBase64EncoderMeta;
    /**
     * Holds the timeout in milliseconds; its value depends on the seconds field below and on a
     * function from another namespace.
     */
    public static Var randomNumberGeneratorTimeoutMsVar;
    public static AFn randomNumberGeneratorTimeoutMsMeta;
    public static Var secToMsVar;
    /**
     * Seconds value handed to sec->ms once during load(); it is never read again afterwards.
     */
    public static Object randomNumberGeneratorTimeoutSecs;
    public static Var keyRandomBitsVar;
    public static AFn keyRandomBitsMeta;
    /**
     * Bound unchanged as the root of key-random-bits; 512 bits is 64 bytes.
     */
    public static Object keyRandomBits;
    public static Var secureRandomInstanceVar;
    public static AFn secureRandomInstanceMeta;
    public static Var peVersionFileVar;
    public static AFn peVersionFileMeta;
    public static Var readPeVersionFileVar;
    public static AFn readPeVersionFileMeta;
    public static Var resolvePeVersionVar;
    public static AFn resolvePeVersionMeta;
    public static Var makePeVersionSupplierVar;
    public static AFn makePeVersionSupplierMeta;

    static {
        // Must run before load(), because load() reads every field above, and those stay null
        // until this fills them.
        __init0();
        // Pushes namespace and loader bindings so that classes resolved while load() runs come
        // through the same loader that loaded this class.
        clojure.lang.Compiler.pushNSandLoader(RT.classForName("galvotor.pe_infra_assistant.utils__init").getClassLoader());
        try {
            load();
        } finally {
            // Runs in finally so the bindings pushed above are removed from this thread even when
            // load() throws.
            Var.popThreadBindings();
        }
    }

    /**
     * Order matters: a root value that calls another var, as the timeout does with sec->ms, needs
     * that var bound first, or the call on an unbound var throws.
     */
    public static void load() {
        try {
            // Switches the current namespace to nsSymbol before any var below is given metadata or
            // a root value.
            IFn inNs = (IFn) inNsVar.getRawRoot();
            inNs.invoke(nsSymbol);
            ((IFn) new utils$loading__6814__auto____26807()).invoke();
            // Register the namespace unless it is clojure.core itself
            if (!((Symbol) nsSymbol).equals(clojureCoreSymbol)) {
                LockingTransaction.runInTransaction((Callable) new utils$fn__26809());
            }
            // Metadata is attached before the root is bound, so the var already carries its
            // arglists and doc when it gets a value.
            parseIntParamVar.setMeta((IPersistentMap) parseIntParamMeta);
            parseIntParamVar.bindRoot(new utils$parse_int_param());
            safeParseInputStreamVar.setMeta((IPersistentMap) safeParseInputStreamMeta);
            safeParseInputStreamVar.bindRoot(new utils$safe_parse_input_stream());
            logAndThrowVar.setMeta((IPersistentMap) logAndThrowMeta);
            logAndThrowVar.bindRoot(new utils$log_and_throw_PLUS_());
            filenameTimestampFormatterVar.setMeta((IPersistentMap) filenameTimestampFormatterMeta);
            // Produces fourteen digits, year down to seconds, with no separators; at a fixed width
            // with four-digit years, these strings sort in time order.
            filenameTimestampFormatterVar.bindRoot(DateTimeFormatter.ofPattern("yyyyMMddHHmmss"));
            urlSafeBase64EncoderVar.setMeta((IPersistentMap) urlSafeBase64EncoderMeta);
            // Uses '-' and '_' in place of '+' and '/' and drops '=' padding, so 3 bytes encode to
            // 4 characters and 1 byte to 2 characters instead of 4. As a worked figure, 64 bytes
            // give 21 full groups plus 2 characters, 86 in all.
            urlSafeBase64EncoderVar.bindRoot(Base64.getUrlEncoder().withoutPadding());
            ((IFn) new utils$fn__26823()).invoke();
            randomNumberGeneratorTimeoutMsVar.setMeta((IPersistentMap) randomNumberGeneratorTimeoutMsMeta);
            // Computed once at load by passing 30 (randomNumberGeneratorTimeoutSecs) to sec->ms.
            // Later changes to that function do not affect this stored value.
            randomNumberGeneratorTimeoutMsVar.bindRoot(((IFn) secToMsVar.getRawRoot()).invoke(randomNumberGeneratorTimeoutSecs));
            keyRandomBitsVar.setMeta((IPersistentMap) keyRandomBitsMeta);
            keyRandomBitsVar.bindRoot(keyRandomBits);
            secureRandomInstanceVar.setMeta((IPersistentMap) secureRandomInstanceMeta);
            // Created once at load; every reader of this var root gets the same generator
            // instance.
            secureRandomInstanceVar.bindRoot(new SecureRandom());
            ((IFn) new utils$fn__26847()).invoke();
            ((IFn) new utils$fn__26872()).invoke();
            ((IFn) new utils$fn__26897()).invoke();
            ((IFn) new utils$fn__26920()).invoke();
            peVersionFileVar.setMeta((IPersistentMap) peVersionFileMeta);
            // A plain string root; the resolver functions bound below reach it through the var, so
            // rebinding this var changes which file they read.
            peVersionFileVar.bindRoot("/opt/galvotor/server/pe_version");
            readPeVersionFileVar.setMeta((IPersistentMap) readPeVersionFileMeta);
            // The reader, the resolver and the supplier factory are bound in sequence. Each was
            // interned in __init0, so a call between them goes through its var and sees whatever
            // root that var holds at call time.
            readPeVersionFileVar.bindRoot(new utils$read_pe_version_file());
            resolvePeVersionVar.setMeta((IPersistentMap) resolvePeVersionMeta);
            resolvePeVersionVar.bindRoot(new utils$resolve_pe_version());
            makePeVersionSupplierVar.setMeta((IPersistentMap) makePeVersionSupplierMeta);
            makePeVersionSupplierVar.bindRoot(new utils$make_pe_version_supplier());
        } catch (Throwable thrown) {
            // Passes the throwable on unchanged. Thrown during static initialization, it reaches
            // the class's first user as ExceptionInInitializerError unless it is already an Error.
            throw rethrow(thrown);
        }
    }

    /**
     * Only interns vars and builds constant maps; no root is bound here, so every var stays
     * unbound until load() runs.
     */
    public static void __init0() {
        inNsVar = (Var) RT.var("clojure.core", "in-ns");
        nsSymbol = (AFn) Symbol.intern(null, "galvotor.pe-infra-assistant.utils");
        clojureCoreSymbol = (AFn) Symbol.intern(null, "clojure.core");
        // RT.var interns the var in the named namespace, creating it if it is absent; calling it
        // again returns the same Var.
        parseIntParamVar = (Var) RT.var("galvotor.pe-infra-assistant.utils", "parse-int-param");
        // Besides arglists and doc, each map records the var's source file and position, which
        // tooling reads back from the var's metadata.
        parseIntParamMeta = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays
        .asList(new Object[]{Tuple.create(Symbol.intern(null, "param"), Symbol.intern(null, "default"))})),
                RT.keyword(null, "doc"), "Parse an integer parameter with a default value", RT
                .keyword(null, "line"), 19, RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
                "galvotor/pe_infra_assistant/utils.clj");
        safeParseInputStreamVar = (Var) RT.var("galvotor.pe-infra-assistant.utils", "safe-parse-input-stream");
        safeParseInputStreamMeta = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays
                .asList(new Object[]{Tuple.create(Symbol.intern(null, "body")), Tuple.create(Symbol.intern(null, "body"), Symbol.intern(null, "key-fn"), Symbol.intern(null, "array-coerce-fn"))})), RT.keyword(null, "doc"), "Given a body stream from an HTTP response, attempt to parse it as JSON.\n  Logs a message and returns nil if the body could not be parsed.", RT.keyword(null, "line"), 29, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/pe_infra_assistant/utils.clj");
        logAndThrowVar = (Var) RT.var("galvotor.pe-infra-assistant.utils", "log-and-throw+");
        logAndThrowMeta = (AFn) RT
                .map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple
                        .create(Symbol.intern(null, "error-map"))})), RT.keyword(null, "doc"), "Takes a throw+ error map. Logs the :msg provided in the map\n  and then throw+s the map.", RT.keyword(null, "line"), 46, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/pe_infra_assistant/utils.clj");
        filenameTimestampFormatterVar = (Var) RT.var("galvotor.pe-infra-assistant.utils", "filename-timestamp-formatter");
        filenameTimestampFormatterMeta = (AFn) RT.map(RT.keyword(null, "line"), 53, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/pe_infra_assistant/utils.clj");
        urlSafeBase64EncoderVar = (Var) RT.var("galvotor.pe-infra-assistant.utils", "url-safe-base64-encoder");
        urlSafeBase64EncoderMeta = (AFn) RT.map(RT.keyword(null, "line"), 55, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/pe_infra_assistant/utils.clj");
        randomNumberGeneratorTimeoutMsVar = (Var) RT.var("galvotor.pe-infra-assistant.utils", "random-number-generator-timeout-ms");
        randomNumberGeneratorTimeoutMsMeta = (AFn) RT.map(RT.keyword(null, "line"), 63, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/pe_infra_assistant/utils.clj");
        // The one var here from another namespace; only its root function is used, during load(),
        // to compute the timeout.
        secToMsVar = (Var) RT.var("galvotor.kitchensink.time", "sec->ms");
        randomNumberGeneratorTimeoutSecs = 30L;
        keyRandomBitsVar = (Var) RT.var("galvotor.pe-infra-assistant.utils", "key-random-bits");
        keyRandomBitsMeta = (AFn) RT.map(RT.keyword(null, "line"), 66, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/pe_infra_assistant/utils.clj");
        keyRandomBits = 512L;
        secureRandomInstanceVar = (Var) RT.var("galvotor.pe-infra-assistant.utils", "secure-random-instance");
        secureRandomInstanceMeta = (AFn) RT.map(RT.keyword(null, "line"), 68, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/pe_infra_assistant/utils.clj");
        peVersionFileVar = (Var) RT.var("galvotor.pe-infra-assistant.utils", "pe-version-file");
        peVersionFileMeta = (AFn) RT.map(RT.keyword(null, "line"), 118, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/pe_infra_assistant/utils.clj", RT.keyword(null, "doc"), "Path to the authoritative PE version marker written by the PE installer.");
        readPeVersionFileVar = (Var) RT.var("galvotor.pe-infra-assistant.utils", "read-pe-version-file");
        // Marked private, so the usual by-name reference to this var from other namespaces is
        // rejected; the doc text describes which read failures become nil.
        readPeVersionFileMeta = (AFn) RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays
                .asList(new Object[]{Tuple.create(Symbol.intern(null, "path"))})), RT.keyword(null, "doc"), "Returns the trimmed contents of `path` if it exists and is non-blank, otherwise nil.\n   Logs a warning and returns nil on a read-related failure (IOException,\n   UncheckedIOException, or SecurityException). Any such failure is treated as\n   absent so the caller can route to the configured fallback. Programming errors\n   (NullPointerException, etc.) propagate unchanged.", RT.keyword(null, "line"), 122, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/pe_infra_assistant/utils.clj");
        resolvePeVersionVar = (Var) RT.var("galvotor.pe-infra-assistant.utils", "resolve-pe-version");
        // Also private; per its doc, a blank override falls through to the file, and failure of
        // both sources throws IllegalStateException.
        resolvePeVersionMeta = (AFn) RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays
                .asList(new Object[]{Tuple.create(Symbol.intern(null, "override"))})), RT.keyword(null, "doc"), "Resolves the PE version. Returns the trimmed `override` if non-blank, otherwise\n   reads `pe-version-file`. Throws IllegalStateException if neither source yields a value.", RT.keyword(null, "line"), 145, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/pe_infra_assistant/utils.clj");
        makePeVersionSupplierVar = (Var) RT.var("galvotor.pe-infra-assistant.utils", "make-pe-version-supplier");
        // The arglist vector carries a Supplier tag, which hints the return type of this function
        // to callers that use its result.
        makePeVersionSupplierMeta = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays
                .asList(new Object[]{((IObj) Tuple.create(Symbol.intern(null, "override"))).withMeta((IPersistentMap) RT.map(RT.keyword(null, "tag"), Symbol.intern(null, "java.util.function.Supplier")))})), RT.keyword(null, "doc"), "Returns a `java.util.function.Supplier<String>` that resolves the PE version\n   on first use and caches the first successful result. Resolution prefers the\n   explicit `override` (typically set in dev conf.d) and otherwise reads the PE\n   version file.\n\n   Resolution is deferred to first use rather than service init so an in-flight\n   PE upgrade that restarts the service before the version file is updated does\n   not lock in a stale value. **Only successful resolutions are cached** \u2014\n   failures are retried on the next call, so a transient race window does not\n   permanently poison the supplier. Under concurrent first reads, the\n   underlying resolver may be invoked more than once before the cache is\n   populated; resolution is idempotent so the first writer wins and the others\n   are discarded.", RT.keyword(null, "line"), 155, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/pe_infra_assistant/utils.clj");
    }

    // Rethrows any throwable without declaring it as checked
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked throwable escape without a throws clause; the
        // RuntimeException return type lets the caller write throw rethrow(thrown) so that branch
        // ends in a throw.
        throw (T) thrown;
    }
}
