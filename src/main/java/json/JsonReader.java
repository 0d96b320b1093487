/*
 * Base for a pull-style JSON reader. Subclasses implement the traversal methods and record their
 * nesting in three parallel stacks indexed by depth. `push` grows these stacks, and `getPath`
 * turns them into a `$`-rooted path that syntax and usage errors carry. `JsonReaderOptions`
 * pre-encodes expected property names as escaped JSON bytes in an okio `Options` trie, for
 * `selectName` to match against.
 */
package json;

import android.support.v4.media.StringBuilders;

import java.io.Closeable;
import java.io.IOException;
import java.util.Arrays;

import okio.Buffer;
import okio.ByteString;
import okio.Options;

public abstract class JsonReader implements Closeable {
    public static final String[] REPLACEMENT_CHARS;

    static {
        // Escape table for ASCII codes 0 to 127. A null entry means the character is written
        // unchanged.
        REPLACEMENT_CHARS = new String[128];
        for (int i = 0; i <= 31; ++i) {
            JsonReader.REPLACEMENT_CHARS[i] = String.format("\\u%04x", i);
        }
        JsonReader.REPLACEMENT_CHARS[34] = "\\\"";
        JsonReader.REPLACEMENT_CHARS[92] = "\\\\";
        JsonReader.REPLACEMENT_CHARS[9] = "\\t";
        JsonReader.REPLACEMENT_CHARS[8] = "\\b";
        JsonReader.REPLACEMENT_CHARS[10] = "\\n";
        JsonReader.REPLACEMENT_CHARS[13] = "\\r";
        JsonReader.REPLACEMENT_CHARS[12] = "\\f";
    }

    /**
     * Entry `i` of `scopes`, `pathNames` and `pathIndices` describes nesting level `i`.
     * `stackSize` is the current depth and the next free slot.
     */
    public int[] scopes = new int[32];
    public String[] pathNames = new String[32];
    public int[] pathIndices = new int[32];
    public int stackSize;

    public abstract void beginArray() throws IOException;

    public abstract void endArray() throws IOException;

    public abstract void beginObject() throws IOException;

    public abstract void endObject() throws IOException;

    public abstract boolean hasNext() throws IOException;

    public abstract String nextString() throws IOException;

    public abstract double nextDouble() throws IOException;

    public abstract int nextInt() throws IOException;

    public abstract void skipValue() throws IOException;

    public abstract void skipName() throws IOException;

    public abstract int peek() throws IOException;

    public abstract boolean nextBoolean() throws IOException;

    public abstract int selectName(final JsonReaderOptions options2) throws IOException;

    public final void push(final int newTop) {
        // Capacity doubles from 32 to 64, 128 and 256. A push at depth 256 with full arrays
        // throws, so nesting never exceeds 256 levels.
        if (this.stackSize == this.scopes.length) {
            if (this.stackSize == 256) {
                throw new JsonUsageException("Nesting too deep at " + this.getPath());
            }
            // All three arrays are grown together so each depth keeps matching slots in every
            // array.
            this.scopes = Arrays.copyOf(this.scopes, this.scopes.length * 2);
            this.pathNames = Arrays.copyOf(this.pathNames, this.pathNames.length * 2);
            this.pathIndices = Arrays.copyOf(this.pathIndices, this.pathIndices.length * 2);
        }
        this.scopes[this.stackSize++] = newTop;
    }

    /**
     * Always throws; it never returns normally.
     */
    public final void throwSyntaxError(final String s) throws JsonSyntaxException {
        throw new JsonSyntaxException(StringBuilders.of(s, " at path ").append(this.getPath()).toString());
    }

    /**
     * Example: with scopes `[1, 3]`, `pathIndices[0] = 2` and `pathNames[1] = "id"`, this returns
     * `$[2].id`. A scope of 3 to 5 with a null name adds only the dot. Scope values outside 1 to 5
     * add nothing.
     */
    public final String getPath() {
        final int size = this.stackSize;
        final int[] scopes = this.scopes;
        final String[] pathNames = this.pathNames;
        final int[] pathIndices = this.pathIndices;
        final StringBuilder sb = new StringBuilder("$");
        for (int i = 0; i < size; ++i) {
            switch (scopes[i]) {
                case 1:
                case 2: {
                    sb.append('[').append(pathIndices[i]).append(']');
                    break;
                }
                case 3:
                case 4:
                case 5: {
                    sb.append('.');
                    if (pathNames[i] != null) {
                        sb.append(pathNames[i]);
                        break;
                    }
                    break;
                }
            }
        }
        return sb.toString();
    }

    /**
     * Holds the caller's names alongside a trie of their encoded forms, in the same order.
     */
    public static final class JsonReaderOptions
    {
        public final String[] strings;
        public final Options trie;

        public JsonReaderOptions(final String[] strings, final Options trie) {
            this.strings = strings;
            this.trie = trie;
        }

        /**
         * Each name becomes `"name"` with JSON escapes, minus the opening quote. The closing quote
         * stays in the stored bytes.
         */
        public static JsonReaderOptions of(final String... array) {
            try {
                final ByteString[] array3 = new ByteString[array.length];
                final Buffer buffer = new Buffer();
                int i = 0;
                // One buffer is reused for all names. Each pass reads it empty again, so the next
                // name starts clean.
                while (i < array3.length) {
                    final String s = array[i];
                    final String[] replacements = JsonReader.REPLACEMENT_CHARS;
                    // Write the name as a quoted, escaped JSON string.
                    buffer.writeByte(34);
                    final int length = s.length();
                    int last = 0;
                    for (int j = 0; j < length; ++j) {
                        final char c = s.charAt(j);
                        String replacement;
                        // ASCII characters without a table entry are skipped here and copied later
                        // in bulk with their neighbours.
                        if (c < '\u0080') {
                            replacement = replacements[c];
                            if (replacement == null) {
                                continue;
                            }
                        } else if (c == '\u2028') {
                            replacement = "\\u2028";
                        } else {
                            if (c != '\u2029') {
                                continue;
                            }
                            replacement = "\\u2029";
                        }
                        // Flushes the unescaped run before the replacement. For `a<TAB>b`: `a` is
                        // written, then `\t`, `last` becomes 2, and after the loop `b` follows,
                        // giving `"a\tb"`.
                        if (last < j) {
                            buffer.writeUtf8(s, last, j);
                        }
                        buffer.writeUtf8(replacement);
                        last = j + 1;
                    }
                    if (last < length) {
                        buffer.writeUtf8(s, last, length);
                    }
                    buffer.writeByte(34);
                    // Drop the opening quote; the rest becomes the option's bytes.
                    buffer.readByte();
                    array3[i] = buffer.readByteString(buffer.size());
                    ++i;
                }
                // A copy, so later changes to the caller's array do not alter these options.
                final String[] array5 = array.clone();
                Options.Companion.getClass();
                return new JsonReaderOptions(array5, Options.Companion.of(array3));
            }
            catch (IOException cause) {
                throw new AssertionError(cause);
            }
        }
    }
}
