// Stand-in for the Tapsell ad SDK's entry class (ir.tapsell.sdk.Tapsell), which no registry serves.
// No ad service is rebuilt: the VAST tag is empty, and the video ads loader plays no ad with it.
package ir.tapsell.sdk;

public final class Tapsell {

    private Tapsell() {
    }

    public static String getVastTag(String zoneId) {
        return "";
    }
}
