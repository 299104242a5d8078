/*
 * Tests the app's WebService against an in-process com.sun HttpServer on a free loopback port.
 * Each test registers handlers in routes, keyed by method and path. A single root context logs
 * every request with its query into requests, and answers 404 to anything without a route. setUp
 * writes this server into NetworkPreferences and then obtains the WebService from Injector, and
 * tearDown stops the server.
 */
package com.lorlebex.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.lorlebex.database.models.BuildingModel;
import com.lorlebex.network.miscellaneous.DuplicateException;
import com.lorlebex.network.miscellaneous.ForbiddenException;
import com.lorlebex.network.miscellaneous.NetworkException;
import com.lorlebex.network.responses.LorlebexErrorStatus;
import com.lorlebex.network.utils.NetworkPreferences;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's WebService against a small HTTP server on this machine, reached through the server
 * URL setting.
 */
@RunWith(RobolectricTestRunner.class)
public class WebServiceManagerTest {

    /**
     * One handler for a method and path; it must send a response itself, usually through reply.
     */
    private interface Route {
        void answer(HttpExchange exchange) throws IOException;
    }

    /**
     * Keys have the form "GET /api/v2/buildings/", with no query, so a single route answers every
     * page of a list.
     */
    private final Map<String, Route> routes = new HashMap<>();
    /**
     * Entries keep the query, so tests can assert the exact page parameters the client sent.
     */
    private final List<String> requests = new ArrayList<>();
    private HttpServer server;
    private String base;
    private WebService webService;

    @Before
    public void setUp() throws IOException {
        // Port 0 lets the system pick a free port, and a backlog of 0 uses the default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.getRequestBody().readAllBytes();
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
            // The route is looked up by method and path only; the query is left for the route
            // itself to inspect.
            Route route = routes.get(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath());
            if (route == null) {
                // A null body sends the status with no content, which is how unrouted requests get
                // a bare 404.
                reply(exchange, 404, null);
            } else {
                route.answer(exchange);
            }
        });
        server.start();
        // The base URL is built from the port actually bound, and ends in a slash because paths
        // such as "api/v2/..." are appended directly.
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";

        Context context = RuntimeEnvironment.getApplication();
        NetworkPreferences.setContext(context);
        NetworkPreferences.setServerUrl(base);
        webService = Injector.getWebService(context);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void buildingsAreReadPageByPageFollowingNext() throws NetworkException {
        routes.put("GET /api/v2/buildings/", exchange -> {
            // The first request has no page parameter, so only the URL taken from the first
            // answer's next field reaches this branch.
            if (exchange.getRequestURI().getQuery().contains("page=2")) {
                reply(exchange, 200, "{\"count\": 3, \"next\": null, \"previous\": \"" + base + "api/v2/buildings/\","
                        + " \"results\": [" + building(3, "Essen") + "]}");
            } else {
                reply(exchange, 200, "{\"count\": 3, \"next\": \"" + base + "api/v2/buildings/?page=2\", \"previous\": null,"
                        + " \"results\": [" + building(1, "Dortmund") + ", " + building(2, "Bochum") + "]}");
            }
        });

        // getBuildings keeps following next until it is null, and joins the results of all pages
        // into one list.
        List<BuildingModel> buildings = webService.getBuildings();

        assertEquals(3, buildings.size());
        assertEquals(Arrays.asList("Dortmund", "Bochum", "Essen"),
                Arrays.asList(buildings.get(0).getCity(), buildings.get(1).getCity(), buildings.get(2).getCity()));
        // The item's url is taken from the JSON unchanged, including this server's port.
        assertEquals(base + "api/v2/buildings/3/", buildings.get(2).getUrl());
        // The client adds page_size=1000 to the first request and to the next URL it follows,
        // which shows in the logged query order.
        assertEquals(Arrays.asList("GET /api/v2/buildings/?page_size=1000", "GET /api/v2/buildings/?page=2&page_size=1000"),
                requests);
    }

    @Test
    public void errorAnswersBecomeTheMatchingExceptions() throws NetworkException {
        // wrong password: status from X-Lorlebex-Error, text from the quoted-printable message header
        routes.put("POST /api/v2/access-token/", exchange -> reply(exchange, 400, "{}",
                "X-Lorlebex-Error", "3", "X-Lorlebex-Error-Msg", "Falsches Passwort f=C3=BCr reader"));
        NetworkException wrongPassword = assertThrows(NetworkException.class,
                () -> webService.userGetAccessToken("reader@example.org", "wrong", true));
        // A 400 answer yields NetworkException itself, not a subclass, so the exact class is
        // checked.
        assertEquals(NetworkException.class, wrongPassword.getClass());
        assertEquals(LorlebexErrorStatus.WRONG_PASSWORD, wrongPassword.getLorlebexErrorStatus());
        // The header's "=C3=BC" is decoded as UTF-8 into the single character the expected message
        // holds.
        assertEquals("Falsches Passwort f\u00fcr reader", wrongPassword.getMessage());

        // 403: the text comes from the JSON body when there is no message header
        routes.put("GET /api/v2/buildings/", exchange -> reply(exchange, 403,
                "{\"detail\": [\"Account inactive\"]}", "X-Lorlebex-Error", "1"));
        ForbiddenException forbidden = assertThrows(ForbiddenException.class, () -> webService.getBuildings());
        assertEquals(LorlebexErrorStatus.ACCOUNT_INACTIVE, forbidden.getLorlebexErrorStatus());
        // The message is the first entry of the body's detail array.
        assertEquals("Account inactive", forbidden.getMessage());

        // 409 with the URL of the existing item
        String existing = base + "api/v2/buildings/7/";
        routes.put("POST /api/v2/buildings/", exchange -> reply(exchange, 409, "{}",
                "X-Lorlebex-Error", "6", "X-Lorlebex-Duplicate-URL", existing));
        DuplicateException duplicate = assertThrows(DuplicateException.class,
                () -> webService.postBuilding(new BuildingModel()));
        // The DuplicateException carries the URL from the X-Lorlebex-Duplicate-URL header.
        assertEquals(existing, duplicate.getDuplicateUrl());
        assertEquals(LorlebexErrorStatus.ALREADY_EXISTS, duplicate.getLorlebexErrorStatus());

        // 409 without a duplicate URL (an e-mail address already registered) stays a plain NetworkException
        routes.put("POST /api/v2/users/", exchange -> reply(exchange, 409, "{}", "X-Lorlebex-Error", "6"));
        NetworkException registered = assertThrows(NetworkException.class,
                () -> webService.userRegistration("reader@example.org", "secret"));
        // The exact class is checked, because a DuplicateException would also pass assertThrows.
        assertEquals(NetworkException.class, registered.getClass());
        assertEquals(LorlebexErrorStatus.ALREADY_EXISTS, registered.getLorlebexErrorStatus());

        // 404 on deleting a reading the server no longer has counts as deleted
        assertTrue(webService.deleteReading(base + "api/v2/readings/9/"));
    }

    /**
     * Builds one building item whose url, changed_hash and street_number derive from id; for
     * example, id 2 gives ".../buildings/2/", "h2" and "2".
     */
    private String building(int id, String city) {
        return "{\"url\": \"" + base + "api/v2/buildings/" + id + "/\", \"changed_hash\": \"h" + id + "\","
                + " \"city\": \"" + city + "\", \"street\": \"Hauptstra\u00dfe\", \"street_number\": \"" + id + "\"}";
    }

    private static void reply(HttpExchange exchange, int code, String body, String... headers) throws IOException {
        // Headers come as name and value pairs; an odd count throws ArrayIndexOutOfBoundsException
        // on the last name.
        for (int i = 0; i < headers.length; i += 2) {
            exchange.getResponseHeaders().add(headers[i], headers[i + 1]);
        }
        if (body == null) {
            // A length of -1 tells HttpServer that no response body follows.
            exchange.sendResponseHeaders(code, -1);
        } else {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // The JSON content type is only added when there is a body, and the length sent is the
            // UTF-8 byte count, not the character count.
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(code, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        // Closing ends the exchange, including the no-body case that never opened the response
        // stream.
        exchange.close();
    }
}
