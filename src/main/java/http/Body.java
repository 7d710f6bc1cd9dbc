/*
 * Interface for a message body that reports its length, headers, streaming and emptiness, and
 * copies or writes its bytes; BodyFactory.wrap puts any body into a WrappedBody.
 */
package http;

import body.WrappedBody;

import java.io.IOException;
import java.io.OutputStream;

public interface Body {
    Long getLength();

    String getHeader(String str);

    boolean isStreaming();

    byte[] toByteArray() throws IOException;

    boolean isEmpty();

    long writeTo(OutputStream outputStream) throws IOException;

    public static abstract class BodyFactory {
        public static WrappedBody wrap(final Body body) {
            return new WrappedBody(body);
        }
    }
}
