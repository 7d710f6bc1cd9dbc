/*
 * Interface turning a Response into an object, possibly throwing IOException.
 */
package http;

import java.io.IOException;

public interface ResponseParser {
    Object parse(Response response) throws IOException;
}
