// Stand-in for Firebase Auth's TwitterAuthCredential: holds the tokens it is built with.
package auth;

public class TwitterAuthCredential extends AuthCredential {
    public final String accessToken;
    public final String secret;

    public TwitterAuthCredential(String accessToken, String secret) {
        this.accessToken = accessToken;
        this.secret = secret;
    }

    @Override
    public String getProvider() {
        return "twitter.com";
    }
}
