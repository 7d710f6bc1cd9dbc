/*
 * Interface for objects that can supply their associated Request.
 */
package http;

public interface RequestProvider {
    Request getRequest();
}
