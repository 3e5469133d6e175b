/*
 * Runs one of four jobs chosen by kind, casting the untyped target and payload to what that job
 * needs. Kind 0 cancels a future that is still running and then runs an optional fallback. Kind 1
 * passes the native ad's e() value to t0. Kind 2 applies the consent string in metadata to a
 * service and may then call l. Any other kind hands target to a listener held under a lock.
 */
package billing;

import android.view.View;
import android.view.ViewGroup;

import java.util.concurrent.Future;

import m7.d3_2;
import m7.f6_2;
import m7.v5_2;

import z6.kv0;
import z6.yv0;

public final class ActionTask implements Runnable {

    public final int kind;
    public final Object target;
    public final Object payload;

    public ActionTask(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Sets the same fields as the other constructor with its arguments in another order, so both
     * calls build an identical task.
     */
    public ActionTask(Object payload, Object target, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                Future<?> future = (Future<?>) target;
                Runnable task = (Runnable) payload;
                // Acts only on a future that has not finished, so the fallback task runs only
                // right after this cancellation, never for a completed future.
                if (!future.isDone() && !future.isCancelled()) {
                    future.cancel(true);
                    h7.i_2.f("BillingClient",
                            "Async task is taking too long, cancel it!");
                    if (task != null) {
                        task.run();
                    }
                }
                break;
            }
            case 1: {
                yv0 adController = (yv0) target;
                ViewGroup viewGroup = (ViewGroup) payload;
                kv0 nativeAd = adController.d;
                View view;
                synchronized (nativeAd) {
                    view = nativeAd.m;
                }
                if (view != null) {
                    // Values 1 and 2 are sent as their own digit, and 6 sends "2" then "1". The
                    // last argument is true when a view group was found.
                    if (nativeAd.e() == 2 || nativeAd.e() == 1) {
                        adController.a.t0(adController.b.f, String.valueOf(nativeAd.e()), viewGroup != null);
                    } else if (nativeAd.e() == 6) {
                        adController.a.t0(adController.b.f, "2", viewGroup != null);
                        adController.a.t0(adController.b.f, "1", viewGroup != null);
                    }
                }
                break;
            }
            case 2: {
                d3_2 serviceHolder = (d3_2) payload;
                serviceHolder.a.a();

                v5_2 service = serviceHolder.a;
                f6_2 metadata = (f6_2) target;

                service.s().a();
                service.b();
                p6.n_2.e(metadata.a);
                m7.h_2 consent = m7.h_2.b(metadata.v);
                m7.h_2 storedConsent = service.K(metadata.a);
                service.f().n.c(metadata.a, consent, "Setting consent, package, consent");

                service.n(metadata.a, consent);
                if (consent.g(storedConsent, (m7.g_2[]) consent.a.keySet().toArray(new m7.g_2[0]))) {
                    service.l(metadata);
                }
                break;
            }
            default: {
                synchronized (((q7.t_2) payload).b) {
                    q7.d_2 listener = ((q7.t_2) payload).c;
                    if (listener != null) {
                        listener.a((q7.i_2) target);
                    }
                }
                break;
            }
        }
    }
}
