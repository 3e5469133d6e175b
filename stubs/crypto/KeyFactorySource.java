// Stand-in for Tink's EngineWrapper (KeyFactory engine).
package crypto;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;

public interface KeyFactorySource {
    Object getInstance(String algorithm, Provider provider) throws NoSuchAlgorithmException;
}
