/*
 * Tests HttpHelper.makeHttpRequest end to end against a real local HTTP server started before each
 * test. The server echoes the method, raw query, Content-Type header and body, separated by
 * spaces, so each assertion reads exactly what went over the wire; the path /fail answers with
 * status 500. Every failure case must come back as an empty string.
 */
package appdata;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** makeHttpRequest against a server on this machine; the server answers with what it received. */
@RunWith(RobolectricTestRunner.class)
public class HttpHelperTest {
    HttpServer server;
    String base;
    final List<NameValuePair> params = Arrays.<NameValuePair>asList(
            new BasicNameValuePair("app", "a b&c"), new BasicNameValuePair("n", "é"));
    final HttpHelper http = new HttpHelper();

    @Before
    public void start() throws Exception {
        // Port 0 lets the system choose a free port; base is built from the bound address after
        // start.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            InputStream in = ex.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            for (int b; (b = in.read()) >= 0; ) body.write(b);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            // A missing query or header prints as null and an empty body leaves a trailing space,
            // which the expected strings below depend on.
            byte[] out = (ex.getRequestMethod() + " " + ex.getRequestURI().getRawQuery() + " " + type + " " + body)
                    .getBytes("UTF-8");
            ex.sendResponseHeaders(ex.getRequestURI().getPath().equals("/fail") ? 500 : 200, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void getAppendsEncodedQuery() {
        // Parameters are form-encoded in UTF-8: space becomes +, & becomes %26 and é becomes
        // %C3%A9; an existing query stays first and the new pairs follow after &.
        assertEquals("GET app=a+b%26c&n=%C3%A9 null ", http.makeHttpRequest(base + "/data", "GET", params));
        assertEquals("GET k=v&app=a+b%26c&n=%C3%A9 null ", http.makeHttpRequest(base + "/data?k=v", "GET", params));
        assertEquals("GET null null ", http.makeHttpRequest(base + "/data", "GET", Collections.<NameValuePair>emptyList()));
    }

    @Test
    public void postSendsFormBody() {
        assertEquals("POST null application/x-www-form-urlencoded app=a+b%26c&n=%C3%A9",
                http.makeHttpRequest(base + "/data", "POST", params));
    }

    @Test
    public void failuresGiveEmptyText() throws Exception {
        assertEquals("", http.makeHttpRequest(base + "/fail", "GET", params));
        int closed;
        // Opening then closing a socket gives a port with nothing listening, so the POST below
        // meets a refused connection.
        try (ServerSocket s = new ServerSocket(0)) {
            closed = s.getLocalPort();
        }
        assertEquals("", http.makeHttpRequest("http://127.0.0.1:" + closed + "/", "POST", params));
        assertEquals("", http.makeHttpRequest("", "GET", params));
        assertEquals("", http.makeHttpRequest("not a url", "POST", params));
    }
}
