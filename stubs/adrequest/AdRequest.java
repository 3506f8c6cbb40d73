/* Stand-in for the newer Google Mobile Ads AdRequest (the service is not served here): an empty request object. */
package adrequest;

public class AdRequest {

    public AdRequest(Builder builder) {
    }

    public static class Builder {

        public Builder() {
        }
    }
}
