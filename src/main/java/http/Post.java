/*
 * Interface building a request from a URL string and a list; PostDefaults treats the list as
 * omitted, passing null, when mask has bit 2 set, e.g. mask 2.
 */
package http;

import java.util.List;

public interface Post {
    Request withParams(String str, List list);

    public static abstract class PostDefaults {
        public static Request withParams(Post post, String url, List list, int mask, Object obj) {
            // A non-null last argument is always rejected.
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: post");
            }
            if ((mask & 2) != 0) {
                list = null;
            }
            return post.withParams(url, list);
        }
    }
}
