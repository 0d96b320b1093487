/*
 * Callable that hands its stored stream and key to StreamDecoder.decode and returns the result;
 * exceptions propagate, and the stream is not closed here.
 */
package app.image;

import java.io.InputStream;
import java.util.concurrent.Callable;

public final class StreamLoadTask implements Callable {
	
		public final String key;
		public final InputStream stream;
		
		public StreamLoadTask(InputStream inputStream, String key) {
			stream = inputStream;
			this.key = key;
		}
		
		@Override
		public final Object call() throws Exception {
			return StreamDecoder.decode(stream, key);
		}
		
}
