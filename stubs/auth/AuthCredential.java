// Stand-in for Firebase Auth's AuthCredential.
package auth;

public abstract class AuthCredential {
    public abstract String getProvider();
}
