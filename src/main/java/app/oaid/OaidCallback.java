package app.oaid;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/** The callback that OaidService registers with the remote OAID service; Stub is its binder. */
public interface OaidCallback extends IInterface {

    abstract class Stub extends Binder implements OaidCallback {

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
