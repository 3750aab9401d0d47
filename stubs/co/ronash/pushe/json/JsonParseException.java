// Stand-in for the Pushe push SDK's JsonParseException (co.ronash.pushe.json.JsonParseException):
// thrown when a text or JSON object cannot be read into a JsonMap or JsonArray.
package co.ronash.pushe.json;

public class JsonParseException extends Exception {

    public JsonParseException(Throwable cause) {
        super(cause);
    }
}
