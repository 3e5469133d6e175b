/*
 * Mutable holder for a single token string, null until assigned.
 */
package billing;

public final class TokenHolder {

    public String token;
}
