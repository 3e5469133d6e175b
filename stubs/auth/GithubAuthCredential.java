// Stand-in for Firebase Auth's GithubAuthCredential: holds the tokens it is built with.
package auth;

public class GithubAuthCredential extends AuthCredential {
    public final String accessToken;

    public GithubAuthCredential(String accessToken) {
        this.accessToken = accessToken;
    }

    @Override
    public String getProvider() {
        return "github.com";
    }
}
