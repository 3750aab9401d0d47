// Stand-in for the Pushe push SDK's IdGenerator (co.ronash.pushe.json.IdGenerator): makes a
// random letters-and-digits id of the given length, used to key stored task extras.
package co.ronash.pushe.json;

import java.security.SecureRandom;

public final class IdGenerator {
    private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    private IdGenerator() {
    }

    public static String generate(int length) {
        StringBuilder id = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            id.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return id.toString();
    }
}
