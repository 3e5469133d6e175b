// Stands in for Play services' Messenger wrapper: refuses a binder that is not alive.
package u4;

import android.os.IBinder;
import android.os.RemoteException;

public class p_2 {

    public final IBinder a;

    public p_2(IBinder binder) throws RemoteException {
        if (!binder.isBinderAlive()) {
            throw new RemoteException("Binder is not alive");
        }
        this.a = binder;
    }
}
