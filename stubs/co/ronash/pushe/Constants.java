// Stand-in for the Pushe push SDK's Constants (co.ronash.pushe.Constants), whose get() turns the
// SDK's hidden keys into text. The callers' arguments were blanked and nothing is decoded here:
// get returns its argument as it is.
package co.ronash.pushe;

public final class Constants {

    private Constants() {
    }

    public static String get(String key) {
        return key;
    }
}
