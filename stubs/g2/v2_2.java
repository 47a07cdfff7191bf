package g2;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.w10;

import java.util.ArrayList;

/**
 * Stand-in for Google Mobile Ads' initialization manager (no ads are served here): initialization
 * completes at once and tells the queued listeners.
 */
public final class v2_2 {
    private static final v2_2 instance = new v2_2();

    public final Object a = new Object();
    public final ArrayList<e2.b_2> b = new ArrayList<>();
    public boolean c;
    public boolean d;
    public final Object e = new Object();
    public Client f;

    public static v2_2 c() {
        return instance;
    }

    /** Initialization status: whether it has completed. */
    public boolean b() {
        return d;
    }

    public void a(Context context) throws RemoteException {
        if (f == null) {
            f = new Client();
        }
    }

    public void e(Context context) {
        ArrayList<e2.b_2> listeners;
        synchronized (a) {
            d = true;
            c = false;
            listeners = new ArrayList<>(b);
            b.clear();
        }
        for (e2.b_2 listener : listeners) {
            listener.a();
        }
    }

    /** The ads service's client. */
    public static final class Client {
        public void F3(u2_2 statusListener) {
        }

        public void U0(w10 adapterCreator) {
        }
    }
}
