/*
 * Sends one blocking HTTP request through HttpURLConnection and returns the response body as a
 * UTF-8 string. StartupChecker calls it from a worker thread, because the call waits for the
 * network.
 */
package appdata;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;

public class HttpHelper {

    /**
     * GET sends params as the query string, POST as a form body. Returns the response body, or ""
     * on any failure (bad address, no answer, an error status).
     */
    public String makeHttpRequest(String url, String method, List<NameValuePair> params) {
        HttpURLConnection connection = null;
        try {
            // Joins the name=value pairs with &, and URL-encodes each name and value as UTF-8. For
            // example, a→1 and b→"x y" gives a=1&b=x+y.
            StringBuilder query = new StringBuilder();
            for (NameValuePair pair : params) {
                if (query.length() > 0) {
                    query.append('&');
                }
                query.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(pair.getValue(), "UTF-8"));
            }
            if (method.equals("GET") && query.length() > 0) {
                // If the address already has a query, the pairs are joined to it with &; otherwise
                // a ? starts a new query.
                url += (url.contains("?") ? "&" : "?") + query;
            }
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Connecting and reading each wait at most 15 s, so a silent server ends in the
            // empty-string result instead of hanging the thread.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setRequestMethod(method);
            if (method.equals("POST")) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                OutputStream out = connection.getOutputStream();
                out.write(query.toString().getBytes("UTF-8"));
                out.close();
            }
            // For a status of 400 or above, getInputStream throws, which leads to the catch and
            // the empty result.
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Copies the body in 4 KB chunks until read reports the end of the stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            in.close();
            return body.toString("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            // Runs on success and on failure alike, after the body has been fully read or the
            // request has failed.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
