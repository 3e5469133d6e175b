/*
 * Pairs a numeric response code with a debug message. toString looks the code up in the h7.a_2.c
 * map and uses RESPONSE_CODE_UNSPECIFIED for any code the map lacks.
 */
package billing;

public final class BillingResult {

    public int responseCode;
    public String debugMessage;

    @Override
    public String toString() {
        int code = responseCode;
        int ignored = h7.i_2.a;
        h7.g_2 codeNames = h7.a_2.c;
        Integer key = code;
        return "Response Code: "
                + (!codeNames.containsKey(key) ? h7.a_2.RESPONSE_CODE_UNSPECIFIED : (h7.a_2) codeNames.get(key)).toString()
                + ", Debug Message: " + debugMessage;
    }

    public static Builder newBuilder() { return new Builder(); }

    /**
     * Builder class to construct {@link BillingResult} fields.
     */
    public static final class Builder {

        public int responseCode;
        /**
         * Defaults to the empty string, so a built result has a non-null message unless null is
         * assigned here.
         */
        public String debugMessage = "";

        public BillingResult build() {
            final BillingResult result = new BillingResult();
            result.responseCode = responseCode;
            result.debugMessage = debugMessage;
            return result;
        }
    }
}
