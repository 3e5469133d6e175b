// Stand-in for Firebase Auth's OAuthCredential: holds its provider, tokens and an optional cached request.
package auth;

import credentials.ProviderCredentialData;

public class OAuthCredential extends AuthCredential {
    public final String providerId;
    public final String idToken;
    public final String accessToken;
    public final String secret;
    public final String nonce;
    public final String serverAuthCode;
    public final ProviderCredentialData cached;

    public OAuthCredential(String providerId, String idToken, String accessToken, String secret, String nonce, String serverAuthCode, ProviderCredentialData cached) {
        this.providerId = providerId;
        this.idToken = idToken;
        this.accessToken = accessToken;
        this.secret = secret;
        this.nonce = nonce;
        this.serverAuthCode = serverAuthCode;
        this.cached = cached;
    }

    @Override
    public String getProvider() {
        return providerId;
    }
}
