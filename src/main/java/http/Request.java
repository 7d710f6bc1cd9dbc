/*
 * Interface for an HTTP request exposing URL, method, body, headers, parameters, properties,
 * options, settings and session; its with methods return a Request, so calls can be chained, and
 * RequestDefaults fills a default second charset.
 */
package http;

import callbacks.RequestCallback;

import java.net.URL;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import session.Session;
import text.DefaultCharsets;

public interface Request extends RequestProvider {
    Collection getHeaders(String str);

    RequestOptions getOptions();

    void setUrl(URL url);

    RequestSettings getSettings();

    Request withCallback(RequestCallback callback);

    Request withCharset(String charset, Charset charset2);

    Request withProperties(Map map);

    Body getBody();

    HttpMethod getMethod();

    List getParameters();

    Request withBody(Body body);

    URL getUrl();

    Session getSession();

    void setSettings(RequestSettings instance);

    Request withOption(String key, Object value);

    Request withInterceptor(RequestCallback interceptor);

    void setParameters(List list);

    Map getProperties();

    public static abstract class RequestDefaults {
        public static Request withCharset(Request request, String charset, Charset charset2, int mask, Object obj) {
            // Any non-null final argument throws, so callers pass null here.
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: body");
            }
            // Bit 2 in mask marks the second charset as omitted and swaps in
            // DefaultCharsets.DEFAULT; with mask 0 the given charset is kept.
            if ((mask & 2) != 0) {
                charset2 = DefaultCharsets.DEFAULT;
            }
            return request.withCharset(charset, charset2);
        }
    }
}
