/*
 * Tests JsonReader's path tracking, name selection and depth limit through BufferReader, a minimal
 * subclass that reads only brackets, braces and selected names from an okio Buffer. Each begin
 * call pushes a scope onto the reader's stack, and the path text is built from pathNames and
 * pathIndices at each level, so the subclass must keep those arrays up to date. Errors raised
 * through throwSyntaxError and the depth limit both report the current path.
 */
package json;

import static org.junit.Assert.*;

import java.io.IOException;

import okio.Buffer;

import org.junit.Test;

public class JsonReaderTest {

    /** The smallest concrete reader: objects, arrays and selected names from okio bytes. */
    static final class BufferReader extends JsonReader {
        final Buffer source;

        BufferReader(String json) {
            source = new Buffer().writeUtf8(json);
            // The constructor pushes the first scope, so the stack holds one level before any
            // array or object is opened.
            push(6);
        }

        private void expect(char c) throws IOException {
            while (!source.exhausted() && ",: ".indexOf(source.getByte(0)) >= 0) source.readByte();
            // The loop above skips commas, colons and spaces; then c must be the next byte, and
            // running out of input counts as the same syntax error.
            if (source.exhausted() || source.getByte(0) != c) throwSyntaxError("Expected " + c);
            source.readByte();
        }

        /**
         * The new array's index starts at 0, which getPath prints as [0].
         */
        @Override public void beginArray() throws IOException { expect('['); push(1); pathIndices[stackSize - 1] = 0; }
        @Override public void endArray() {}
        @Override public void beginObject() throws IOException { expect('{'); push(3); }
        /**
         * Closing drops the name of the level being left and advances the enclosing index, so
         * after an element the path moves from a[0] to a[1].
         */
        @Override public void endObject() throws IOException { expect('}'); pathNames[--stackSize] = null; pathIndices[stackSize - 1]++; }

        @Override public int selectName(JsonReaderOptions options) throws IOException {
            expect('"');
            // select matches the bytes that follow against the options' trie and returns the
            // option index, or -1 when none matches.
            int index = source.select(options.trie);
            if (index == -1) throwSyntaxError("Unexpected name");
            // The path records the plain string, not its encoded form.
            pathNames[stackSize - 1] = options.strings[index];
            return index;
        }

        @Override public int nextInt() { return 0; }
        @Override public boolean hasNext() { return false; }
        @Override public String nextString() { return null; }
        @Override public double nextDouble() { return 0; }
        @Override public void skipValue() {}
        @Override public void skipName() {}
        @Override public int peek() { return 0; }
        @Override public boolean nextBoolean() { return false; }
        @Override public void close() {}
    }

    @Test
    public void pathFollowsNestingSelectNameMatchesEscapedNamesErrorsCarryPath() throws IOException {
        BufferReader reader = new BufferReader("{\"a\":[{},{\"b\\\"c\":1}]}");
        JsonReader.JsonReaderOptions top = JsonReader.JsonReaderOptions.of("x", "a");
        // The name holds a quote, which the JSON text writes escaped; the options encode it the
        // same way, so the bytes match.
        JsonReader.JsonReaderOptions inner = JsonReader.JsonReaderOptions.of("b\"c");

        reader.beginObject();
        // Inside an object, before any name is selected, the path ends in a bare dot.
        assertEquals("$.", reader.getPath());
        assertEquals(1, reader.selectName(top));
        assertEquals("$.a", reader.getPath());
        reader.beginArray();
        assertEquals("$.a[0]", reader.getPath());
        reader.beginObject();
        reader.endObject();
        assertEquals("$.a[1]", reader.getPath());
        reader.beginObject();
        assertEquals(0, reader.selectName(inner));
        assertEquals("$.a[1].b\"c", reader.getPath());
        // After the name the next byte is 1, not [, so beginArray fails and the message gets the
        // current path.
        JsonSyntaxException e = assertThrows(JsonSyntaxException.class, reader::beginArray);
        assertEquals("Expected [ at path $.a[1].b\"c", e.getMessage());
    }

    @Test
    public void nestingStopsAt256Levels() throws IOException {
        StringBuilder json = new StringBuilder();
        for (int i = 0; i < 300; i++) json.append('[');
        BufferReader reader = new BufferReader(json.toString());
        try {
            for (int i = 0; i < 300; i++) reader.beginArray();
            fail();
        } catch (JsonUsageException e) {
            // The constructor's level plus 255 arrays bring the stack to 256, and the next push
            // throws.
            assertEquals(256, reader.stackSize);
            // The message begins with the path as it stood when the limit was hit.
            assertTrue(e.getMessage().startsWith("Nesting too deep at $[0][0]"));
        }
    }
}
