/*
 * Tests the utils namespace. It covers the values bound when the namespace loads, parse-int-param,
 * and safe-parse-input-stream with default and custom key and array functions. It also covers
 * log-and-throw+ and reading the version from an override or a file. That includes a supplier that
 * throws while no version exists and keeps the first version it gets.
 */
package galvotor.pe_infra_assistant;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import clojure.java.api.Clojure;
import clojure.lang.ExceptionInfo;
import clojure.lang.IFn;
import clojure.lang.Var;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.util.function.Supplier;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class UtilsTest {
    static final String NS = "galvotor.pe-infra-assistant.utils";

    static {
        Clojure.var("clojure.core", "require").invoke(Clojure.read(NS));
    }

    /**
     * This returns the Var itself, which is invoked as a function, or cast back to Var to deref or
     * rebind.
     */
    static IFn fn(String name) {
        return Clojure.var(NS, name);
    }

    /**
     * With no extra arguments the one-argument parser is used. Otherwise the first extra is the
     * key function and the second the array-coerce function.
     */
    static Object json(String text, Object... keyAndArrayFns) {
        ByteArrayInputStream body = new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
        return keyAndArrayFns.length == 0 ? fn("safe-parse-input-stream").invoke(body) : fn("safe-parse-input-stream").invoke(body, keyAndArrayFns[0], keyAndArrayFns[1]);
    }

    @Test
    void loadingBindsTheValuesAndRegistersTheNamespace() {
        // loaded-libs holds the symbols of namespaces loaded through require, so this checks that
        // the namespace is registered.
        assertTrue((Boolean) Clojure.var("clojure.core", "contains?").invoke(Clojure.var("clojure.core", "loaded-libs").invoke(), Clojure.read(NS)));
        // The values are compared as Long, the type these vars hold.
        assertEquals(30000L, ((Var) fn("random-number-generator-timeout-ms")).deref());
        assertEquals(512L, ((Var) fn("key-random-bits")).deref());
        assertInstanceOf(SecureRandom.class, ((Var) fn("secure-random-instance")).deref());
        // Formatting a fixed time checks the pattern: year, month, day, hour, minute and second as
        // digits with no separators.
        assertEquals("20260102030405", ((java.time.format.DateTimeFormatter) ((Var) fn("filename-timestamp-formatter")).deref()).format(LocalDateTime.of(2026, 1, 2, 3, 4, 5)));
        // Two fixed bytes give three characters with no trailing "=", which shows the encoder
        // omits padding and uses the URL-safe - and _.
        assertEquals("-_8", ((java.util.Base64.Encoder) ((Var) fn("url-safe-base64-encoder")).deref()).encodeToString(new byte[] {(byte) 0xfb, (byte) 0xff}));
    }

    @Test
    void parseIntParamFallsBackToTheDefault() {
        assertEquals(42, fn("parse-int-param").invoke("42", 7));
        assertEquals(7, fn("parse-int-param").invoke(null, 7));
        // A partly numeric string is not parsed leniently; it falls back to the default.
        assertEquals(7, fn("parse-int-param").invoke("4x2", 7));
    }

    @Test
    void safeParseInputStreamParsesOrGivesNil() {
        assertEquals(Clojure.read("{:a {:b [1 2]}}"), json("{\"a\": {\"b\": [1, 2]}}"));
        // identity as the key function keeps names as strings, so this function sees "tags" as-is
        // and picks a set only for that name.
        IFn setForTags = (IFn) Clojure.var("clojure.core", "eval").invoke(Clojure.read("(fn [name] (if (= name \"tags\") #{} []))"));
        // Duplicates in tags collapse in the set, while ids stays a vector.
        assertEquals(Clojure.read("{\"tags\" #{\"x\" \"y\"} \"ids\" [1 2]}"), json("{\"tags\": [\"x\", \"y\", \"x\"], \"ids\": [1, 2]}", Clojure.var("clojure.core", "identity"), setForTags));
        assertNull(json("{not json"));
    }

    @Test
    void logAndThrowThrowsTheMap() {
        Object errorMap = Clojure.read("{:kind :bad-request :msg \"No such node\"}");
        // The thrown ExceptionInfo takes its message from the map's :msg, and its data is the
        // whole map.
        ExceptionInfo thrown = assertThrows(ExceptionInfo.class, () -> fn("log-and-throw+").invoke(errorMap));
        assertEquals("No such node", thrown.getMessage());
        assertEquals(errorMap, thrown.getData());
    }

    @Test
    void peVersionComesFromTheOverrideOrTheFile(@TempDir Path dir) throws Exception {
        Path file = dir.resolve("pe_version");
        IFn read = fn("read-pe-version-file");
        // An absent file, a whitespace-only file and a directory each give nil. Only a null path
        // throws.
        assertNull(read.invoke(file.toString()));
        Files.writeString(file, "  \n");
        assertNull(read.invoke(file.toString()));
        assertNull(read.invoke(dir.toString()));
        assertThrows(NullPointerException.class, () -> read.invoke(null));

        Var versionFile = (Var) fn("pe-version-file");
        // The root is saved and restored in finally, so other tests see the original path.
        Object fixedPath = versionFile.getRawRoot();
        versionFile.bindRoot(file.toString());
        try {
            assertEquals("2025.9.1", fn("resolve-pe-version").invoke(" 2025.9.1\n"));
            // A blank override falls through to the file, which is still blank, so resolution
            // throws.
            assertThrows(IllegalStateException.class, () -> fn("resolve-pe-version").invoke(" "));
            // The first get throws because the file is blank, so failures are not kept. Once a
            // read succeeds, the trimmed value is kept, and rewriting the file later changes
            // nothing.
            Supplier<?> supplier = (Supplier<?>) fn("make-pe-version-supplier").invoke(null);
            assertThrows(IllegalStateException.class, supplier::get);
            Files.writeString(file, " 2025.8.0\n");
            assertEquals("2025.8.0", supplier.get());
            Files.writeString(file, "2026.1.0");
            assertEquals("2025.8.0", supplier.get());
        } finally {
            versionFile.bindRoot(fixedPath);
        }
    }
}
