// Stand-in for the Metrix analytics SDK (ir.metrix.Metrix), which no registry serves. No analytics
// service is rebuilt: events, store name and push token go nowhere.
package ir.metrix;

public final class Metrix {

    private Metrix() {
    }

    public static void newEvent(String slug) {
    }

    public static void setStore(String storeName) {
    }

    public static void setPushToken(String token) {
    }
}
