/*
 * Checks that WebApi.call reports two kinds of failure in the same way: response code -2, status
 * false and a non-null message. The first failure is a refused connection. The second is an HTTP
 * 200 reply whose JSON body has no Status field. Both requests go to the loopback address: the
 * first to a port freed just before the call, the second to a local HttpServer that always answers
 * with the same body.
 */
package com.mivoria.amortizationloancalculator.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.mivoria.amortizationloancalculator.models.WebApiResponse;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebApiTest {

    /**
     * Every request in this test goes through here with the same body, content type and flags, so
     * only the URL varies between the two cases.
     */
    private static WebApiResponse post(String url) {
        return new WebApi(RuntimeEnvironment.getApplication()).call(url, WebApi.Verbs.POST,
                WebApi.contentTypeToString(WebApi.ContentTypes.APP_JSON), "{\"id\":\"x\"}", true);
    }

    @Test
    public void failuresComeBackAsCodeMinusTwo() throws Exception {
        int port;
        // Binding to port 0 lets the system pick a free port. Closing the socket at once leaves
        // nothing listening on it, so the next connection to that port is refused.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = socket.getLocalPort();
        }
        WebApiResponse refused = post("http://127.0.0.1:" + port + "/x");
        assertEquals(-2, refused.responseCode);
        assertFalse(refused.status);
        assertNotNull(refused.message);
        assertTrue(refused.message, refused.message.contains("refused"));

        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The body has Message and Payload but no Status, and the assertions below expect
            // WebApi to report this as a failure even though the HTTP code is 200.
            byte[] body = "{\"Message\":\"m\",\"Payload\":\"\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            WebApiResponse noStatus = post("http://127.0.0.1:" + server.getAddress().getPort() + "/x");
            assertEquals(-2, noStatus.responseCode);
            assertFalse(noStatus.status);
            assertTrue(noStatus.message, noStatus.message.contains("Status"));
        } finally {
            // Stopping in finally with no delay shuts the server down even when an assertion
            // fails.
            server.stop(0);
        }
    }
}
