// Stand-in for Firebase Auth's verify-assertion request data: holds the eight values it is built with.
package credentials;

public final class ProviderCredentialData {
    public final String idToken;
    public final String accessToken;
    public final String providerId;
    public final String secret;
    public final String serverAuthCode;
    public final String tenantNonce;
    public final String rawNonce;
    public final String authCode;

    public ProviderCredentialData(String idToken, String accessToken, String providerId, String secret, String serverAuthCode, String tenantNonce, String rawNonce, String authCode) {
        this.idToken = idToken;
        this.accessToken = accessToken;
        this.providerId = providerId;
        this.secret = secret;
        this.serverAuthCode = serverAuthCode;
        this.tenantNonce = tenantNonce;
        this.rawNonce = rawNonce;
        this.authCode = authCode;
    }
}
