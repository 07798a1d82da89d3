// Stand-in for the ad service (not rebuilt here): see README.
package ads;

/**
 * Stand-in for the ad service, which is not rebuilt here: it never has an ad to show.
 */
public class AdStandIn {
    public static boolean hasAd() {
        return false;
    }
}
