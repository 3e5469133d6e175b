// Stand-in for Tink's EngineWrapper (engine lookup by algorithm and provider).
package ads;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;

public interface Factory {
    Object createKeyFactory(String algorithm, Provider provider) throws NoSuchAlgorithmException;
}
