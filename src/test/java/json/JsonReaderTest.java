package json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.IOException;

import okio.Buffer;

import org.junit.Test;

public class JsonReaderTest {

    /** The smallest concrete reader: objects, arrays, selected names and ints from okio bytes. */
    static final class BufferReader extends JsonReader {
        final Buffer source;

        BufferReader(String json) {
            source = new Buffer().writeUtf8(json);
            push(6);
        }

        private void expect(char c) throws IOException {
            while (!source.exhausted() && ",: ".indexOf(source.getByte(0)) >= 0) source.readByte();
            if (source.exhausted() || source.getByte(0) != c) throwSyntaxError("Expected " + c);
            source.readByte();
        }

        @Override public void beginArray() throws IOException { expect('['); push(1); pathIndices[stackSize - 1] = 0; }
        @Override public void endArray() throws IOException { expect(']'); stackSize--; pathIndices[stackSize - 1]++; }
        @Override public void beginObject() throws IOException { expect('{'); push(3); }
        @Override public void endObject() throws IOException { expect('}'); pathNames[--stackSize] = null; pathIndices[stackSize - 1]++; }

        @Override public int selectName(JsonReaderOptions options) throws IOException {
            expect('"');
            int index = source.select(options.trie);
            if (index == -1) throwSyntaxError("Unexpected name");
            pathNames[stackSize - 1] = options.strings[index];
            return index;
        }

        @Override public int nextInt() { throw new UnsupportedOperationException(); }
        @Override public boolean hasNext() { throw new UnsupportedOperationException(); }
        @Override public String nextString() { throw new UnsupportedOperationException(); }
        @Override public double nextDouble() { throw new UnsupportedOperationException(); }
        @Override public void skipValue() { throw new UnsupportedOperationException(); }
        @Override public void skipName() { throw new UnsupportedOperationException(); }
        @Override public int peek() { throw new UnsupportedOperationException(); }
        @Override public boolean nextBoolean() { throw new UnsupportedOperationException(); }
        @Override public void close() {}
    }

    @Test
    public void pathFollowsNestingAndSelectNameMatchesEscapedNames() throws IOException {
        BufferReader reader = new BufferReader("{\"a\":[{},{\"b\\\"c\":1}]}");
        JsonReader.JsonReaderOptions top = JsonReader.JsonReaderOptions.of("x", "a");
        JsonReader.JsonReaderOptions inner = JsonReader.JsonReaderOptions.of("b\"c");

        reader.beginObject();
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
    }

    @Test
    public void syntaxErrorCarriesThePath() throws IOException {
        BufferReader reader = new BufferReader("{\"a\":{}}");
        reader.beginObject();
        reader.selectName(JsonReader.JsonReaderOptions.of("a"));
        try {
            reader.beginArray();
            fail();
        } catch (JsonSyntaxException e) {
            assertEquals("Expected [ at path $.a", e.getMessage());
        }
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
            assertEquals(256, reader.stackSize);
            assertTrue(e.getMessage().startsWith("Nesting too deep at $[0][0]"));
        }
    }
}
