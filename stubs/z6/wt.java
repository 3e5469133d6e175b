// Stands in for a Google Mobile Ads internal: a native-ad image across the SDK's binder.
package z6;

import android.os.RemoteException;

public interface wt {

    x6.a_2 c() throws RemoteException;
}
