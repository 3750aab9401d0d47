/*
 * Tests the local test server over real HTTP. Each test gets a fresh Server seeded with one hobby
 * category (id 7, price 20), started with port 0 and stopped after the test; call reads the port
 * from server.port(). Requests go through call, which sends a bearer token and parses the reply as
 * a JSON object, and newUser makes an account and returns its token. The tests check that sync
 * lists are kept per user, that sign-in accepts only the code the server made, and that purchases
 * fail until test code grants golden.
 */
package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ServerTest {

    Server server;
    final HttpClient http = HttpClient.newHttpClient();

    @Before
    public void start() throws Exception {
        server = new Server(Seed.of("{\"hobbyCategories\":{\"package\":{\"version\":1,\"list\":[{\"id\":7,\"price\":20,\"text\":\"یوگا\"}]}}}"));
        server.start(0);
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * A null body sends a GET and any other body a JSON POST, and every request carries the
     * Version and Liomid headers. The reply must be a JSON object, or getAsJsonObject throws.
     */
    JsonObject call(String token, String path, String body) throws Exception {
        HttpRequest.Builder b = HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + server.port() + "/" + path))
                .header("Authorization", "Bearer " + token).header("Version", "18").header("Liomid", "1");
        b = body == null ? b.GET() : b.header("Content-Type", "application/json").POST(HttpRequest.BodyPublishers.ofString(body));
        return JsonParser.parseString(http.send(b.build(), HttpResponse.BodyHandlers.ofString()).body()).getAsJsonObject();
    }

    String newUser() throws Exception {
        // The token is empty because no account exists yet.
        return call("", "users/new_prag", null).getAsJsonObject("data").get("token").getAsString();
    }

    @Test
    public void syncListsAreKeptPerUser() throws Exception {
        String a = newUser(), b = newUser();
        // The POST stores a list for user a, and the GET with a null body below reads it back.
        call(a, "todo/syncTodo", "{\"listTodo\":[{\"text\":\"خرید\"}]}");
        assertEquals("خرید", call(a, "todo/syncTodo", null).getAsJsonArray("listTodo").get(0).getAsJsonObject().get("text").getAsString());
        // User b gets an empty list, which shows that the list is kept per token.
        assertEquals(0, call(b, "todo/syncTodo", null).getAsJsonArray("listTodo").size());
    }

    @Test
    public void signInAcceptsOnlyTheCodeItMade() throws Exception {
        String token = newUser();
        assertTrue(call(token, "users/loginV3", "{\"mobile\":\"09120000000\"}").get("success").getAsBoolean());
        // The code is read straight from the server's state for that mobile number.
        int code = server.loginCodeOf("09120000000");
        // code + 1 always differs from the real code, so validation must fail.
        assertFalse(call(token, "users/validate", "{\"mobile\":\"09120000000\",\"code\":" + (code + 1) + "}").get("success").getAsBoolean());
        JsonObject ok = call(token, "users/validate", "{\"mobile\":\"09120000000\",\"code\":" + code + "}");
        assertTrue(ok.get("success").getAsBoolean());
        // A successful validation answers with the same token that made the request.
        assertEquals(token, ok.getAsJsonObject("data").get("token").getAsString());
    }

    @Test
    public void billingAnswersUnpaidUntilTestCodePays() throws Exception {
        String token = newUser();
        assertFalse(call(token, "shop/buy", "{\"id\":3,\"offCode\":\"\",\"gate\":\"\"}").get("success").getAsBoolean());
        assertEquals("", call(token, "users/checkSubs", null).get("premiumEndDate").getAsString());
        assertEquals(0, call(token, "users/properties", null).get("golden").getAsInt());
        assertFalse(call(token, "hobbies/buy", "{\"id\":7}").get("success").getAsBoolean());
        assertEquals(0, call(token, "hobbies/checkValid", "{\"cat\":7}").get("bought").getAsInt());

        // Golden is set directly on the user record, without HTTP, because no request in these
        // tests pays.
        server.users.get(server.userIdOf(token)).golden = 50; // paid, by test code only

        assertTrue(call(token, "hobbies/buy", "{\"id\":7}").get("success").getAsBoolean());
        assertEquals(1, call(token, "hobbies/checkValid", "{\"cat\":7}").get("bought").getAsInt());
        // 50 golden minus the seeded price of 20 leaves 30.
        assertEquals(30, call(token, "users/properties", null).get("golden").getAsInt());
    }
}
