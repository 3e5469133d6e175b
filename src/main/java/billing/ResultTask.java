/*
 * Runs one of five jobs chosen by kind, casting the untyped target and payload to match. Kind 0
 * passes a billing result to the client's purchases listener. Kind 1 stores a bound service binder
 * on a connection and posts a follow-up task. Kind 2 compresses a bitmap to PNG and attaches it as
 * an image message to a report builder. Kind 3 places a native ad's view, posts an ActionTask of
 * kind 1 and fills a media container. Any other kind reports a task's exception to a failure
 * listener, and several steps read shared fields under the owner's lock.
 */
package billing;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.IBinder;
import android.os.RemoteException;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import billing.n0_2;
import billing.z_2;

import z6.bk2;
import z6.er;
import z6.ht;
import z6.iv0;
import z6.jt;
import z6.k90;
import z6.kv0;
import z6.nt;
import z6.ow0;
import z6.qe2;
import z6.r02;
import z6.re2;
import z6.rf2;
import z6.rj2;
import z6.rt;
import z6.se2;
import z6.wd0;
import z6.wt;
import z6.xv0;
import z6.yv0;
import z6.z60;

public final class ResultTask implements Runnable {

    public final int kind;
    public final Object target;
    public final Object payload;

    public ResultTask(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Fixes kind at 4, which has no case of its own, so run takes the default branch and reports
     * the task's failure.
     */
    public ResultTask(q7.u_2 listenerHolder, q7.i_2 task) {
        this.kind = 4;
        this.payload = listenerHolder;
        this.target = task;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                BillingClientImpl billingClientImpl = (BillingClientImpl) target;
                BillingResult billingResult = (BillingResult) payload;

                PurchasesUpdatedListener responseListener =
                        ((n0_2) billingClientImpl.d.c).a;
                androidx.appcompat.widget.l_2 broadcastManager = billingClientImpl.d;
                // The listener is read from the n0_2 held in field c of billingClientImpl.d. With
                // none set, the result is only logged. The purchases argument passed is always
                // null.
                if (responseListener != null) {
                    ((n0_2) broadcastManager.c).a.onPurchasesUpdated(billingResult, null);
                } else {
                    h7.i_2.f("BillingClient",
                            "No valid listener is set in BroadcastManager");
                }
                break;
            }
            case 1: {
                l6.n_2 connection = (l6.n_2) target;
                IBinder service = (IBinder) payload;
                synchronized (connection) {
                    try {
                        // A null binder is reported as a failure with code 0 and is never wrapped
                        // or stored.
                        if (service == null) {
                            connection.a(0, "Null service connection");
                        } else {
                            connection.c = new u4.p_2(service);
                            // Field a is set to 2 before the z_2 task is posted, so that task runs
                            // after the new value is in place.
                            connection.a = 2;
                            connection.f.b.execute(new z_2(1, connection));
                        }
                    } catch (RemoteException e) {
                        connection.a(0, e.getMessage());
                    }
                }
                break;
            }
            case 2: {
                z60 collector = (z60) target;
                Bitmap bitmap = (Bitmap) payload;

                qe2 defaultBytes = se2.b;
                re2 output = new re2();
                // The quality argument 0 is ignored for PNG, which is lossless, so the full image
                // is written to output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 0, output);

                // Holding collector.h keeps other holders of that lock from changing collector.a
                // while the image is built and attached.
                synchronized (collector.h) {
                    rf2 reportBuilder = collector.a;
                    rf2 imageBuilder = rj2.v();
                    se2 bytes = output.c();
                    // The builder copies its message before each change
                    if (imageBuilder.c) {
                        imageBuilder.n();
                        imageBuilder.c = false;
                    }
                    rj2.y((rj2) imageBuilder.b, bytes);
                    if (imageBuilder.c) {
                        imageBuilder.n();
                        imageBuilder.c = false;
                    }
                    rj2.x((rj2) imageBuilder.b);
                    if (imageBuilder.c) {
                        imageBuilder.n();
                        imageBuilder.c = false;
                    }
                    rj2.z((rj2) imageBuilder.b);
                    // Builds the image message only after the bytes and both other setters have
                    // been applied to it.
                    rj2 image = (rj2) imageBuilder.l();
                    if (reportBuilder.c) {
                        reportBuilder.n();
                        reportBuilder.c = false;
                    }
                    bk2.G((bk2) reportBuilder.b, image);
                }
                break;
            }
            case 3: {
                yv0 adController = (yv0) target;
                ow0 viewHolder = (ow0) payload;

                /**
                 * 1. Find related view on view hierarchy
                 */
                ViewGroup container;
                // Template containers are searched only when e() or d() on the controller's field
                // c is true. Otherwise container stays null, and a found ad view is wrapped in a
                // new frame below.
                if (adController.c.e() || adController.c.d()) {
                    String[] containerAssetIds = {"1098", "3011"};
                    int i = 0;

                    // Finds the first of "1098" and "3011" whose view is a ViewGroup. Because
                    // container is reset at the top of each pass, a miss on both leaves it null.
                    // For example, a TextView for "1098" and null for "3011" end the loop at i ==
                    // 2 with container null.
                    do {
                        container = null;

                        if (i >= containerAssetIds.length) {
                            break;
                        }

                        View view = viewHolder.R2(containerAssetIds[i]);
                        if (view != null && view instanceof ViewGroup) {
                            container = (ViewGroup) view;
                            break;
                        }
                        i += 1;
                    } while (true);
                } else {
                    container = null;
                }

                Context context = viewHolder.d().getContext();

                RelativeLayout.LayoutParams layoutParams =
                        new RelativeLayout.LayoutParams(-2, -2);

                kv0 nativeAd = adController.d;
                View existingView;
                synchronized (nativeAd) {
                    existingView = nativeAd.d;
                }

                // adView becomes the ad's existing view when nativeAd.d is set, else a new jt
                // wrapper when nativeAd.c is an ht, else null.
                View adView;
                if (existingView != null) {
                    synchronized (nativeAd) {
                        adView = nativeAd.d;
                    }
                    nt templateInfo = adController.i;
                    // Template layout params are applied only when no container was found. Inside
                    // a container the view keeps the params it already had.
                    if (templateInfo != null && container == null) {
                        yv0.b(layoutParams, templateInfo.e);
                        adView.setLayoutParams(layoutParams);
                    }
                } else {
                    rt content;
                    synchronized (nativeAd) {
                        content = nativeAd.c;
                    }
                    if (content instanceof ht) {
                        rt currentContent;
                        synchronized (nativeAd) {
                            currentContent = nativeAd.c;
                        }
                        ht adInfo = (ht) currentContent;
                        if (container == null) {
                            yv0.b(layoutParams, adInfo.h);
                        }

                        jt adContainer =
                                new jt(context, adInfo, layoutParams);
                        adContainer.setContentDescription(
                                (CharSequence) v5.o_2.d.c.a(er.H2));
                        adView = adContainer;
                    } else {
                        adView = null;
                    }
                }

                if (adView != null) {
                    // A view may have only one parent, and addView on a view that still has one
                    // throws IllegalStateException, so the view is detached first.
                    if (adView.getParent() instanceof ViewGroup) {
                        ((ViewGroup) adView.getParent()).removeView(adView);
                    }

                    // With a container, the ad replaces all of its children. Without one, the ad
                    // is wrapped in a full-size q5.h_2 frame that is added to viewHolder.b(), but
                    // only if that parent exists.
                    if (container != null) {
                        /**
                         * Use template view
                         */
                        container.removeAllViews();
                        container.addView(adView);
                    } else {
                        FrameLayout.LayoutParams frameLayoutParams =
                                new FrameLayout.LayoutParams(-1, -1);
                        q5.h_2 googleAdView = new q5.h_2(viewHolder.d().getContext());
                        googleAdView.setLayoutParams(frameLayoutParams);
                        googleAdView.addView(adView);
                        ViewGroup parent = viewHolder.b();
                        if (parent != null) {
                            parent.addView(googleAdView);
                        }
                    }
                    viewHolder.r0(viewHolder.l(), adView);
                }

                r02 assetIds = xv0.n;
                int count = assetIds.d;
                ViewGroup viewGroup = null;
                // Takes the first ViewGroup found for the ids in xv0.n, in list order. viewGroup
                // stays null when none match.
                for (int i = 0; i < count; i++) {
                    View candidate = viewHolder.R2((String) assetIds.get(i));
                    if (candidate instanceof ViewGroup) {
                        viewGroup = (ViewGroup) candidate;
                        break;
                    }
                }

                // The kind 1 ActionTask is posted through h.execute whether or not a group was
                // found. A null viewGroup makes its last t0 argument false.
                adController.h.execute(new ActionTask(1, adController, viewGroup));

                /**
                 * 2. Insert media or the main image into the found container
                 */
                if (viewGroup != null) {
                    // Three outcomes follow. If c(viewGroup, true) succeeds, the ad's j() object
                    // gets the c5.l_2 callback. If the Boolean for er.y7 is false or c(viewGroup,
                    // false) fails, the group is cleared and gets the main image. Otherwise the
                    // ad's field j gets the callback.
                    if (adController.c(viewGroup, true)) {
                        kv0 currentAd = adController.d;
                        if (currentAd.j() == null) {
                            // Returning ends run just as break would, since nothing follows the
                            // switch. The same holds for the other returns below.
                            return;
                        }
                        currentAd.j().k0(new c5.l_2(viewHolder, viewGroup));
                    } else {
                        if (!(Boolean) v5.o_2.d.c.a(er.y7)
                                || !adController.c(viewGroup, false)) {
                            // The group is emptied before anything else is checked. It stays empty
                            // if the holder's view or its context is null, the image wrapper or
                            // drawable is null, or a RemoteException occurs.
                            viewGroup.removeAllViews();

                            View ad = viewHolder.d();
                            Context context2 = null;
                            if (ad != null) {
                                context2 = ad.getContext();
                            }

                            if (context2 != null) {
                                iv0 imageSource = adController.j;
                                wt mainDrawable;
                                synchronized (imageSource) {
                                    mainDrawable = imageSource.a;
                                }
                                if (mainDrawable != null) {
                                    x6.a_2 mainImageUri;
                                    try {
                                        // A null wrapper or a RemoteException ends the task
                                        // without adding an image. The exception is only logged.
                                        mainImageUri = mainDrawable.c();
                                        if (mainImageUri == null) {
                                            return;
                                        }
                                    } catch (RemoteException e) {
                                        k90.g("Could not get main image drawable");
                                        return;
                                    }
                                    Drawable drawable = (Drawable) x6.b_2.s0(mainImageUri);
                                    if (drawable == null) {
                                        return;
                                    }
                                    ImageView imageView = new ImageView(context2);
                                    imageView.setImageDrawable(drawable);
                                    x6.a_2 scaleTypeWrapper = viewHolder.i();
                                    ImageView.ScaleType scaleType;
                                    // CENTER_INSIDE is used unless the holder supplies a scale
                                    // type and the Boolean for er.E4 is true. For example, a
                                    // non-null wrapper with E4 false still yields CENTER_INSIDE.
                                    if (scaleTypeWrapper == null) {
                                        scaleType = ImageView.ScaleType.CENTER_INSIDE;
                                    } else if ((Boolean) v5.o_2.d.c.a(er.E4)) {
                                        scaleType = (ImageView.ScaleType)
                                                x6.b_2.s0(scaleTypeWrapper);
                                    } else {
                                        scaleType = ImageView.ScaleType.CENTER_INSIDE;
                                    }
                                    imageView.setScaleType(scaleType);
                                    imageView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));

                                    viewGroup.addView(imageView);
                                }
                            } else {
                                return;
                            }
                        } else {
                            kv0 currentAd = adController.d;
                            wd0 mediaContent;
                            synchronized (currentAd) {
                                mediaContent = currentAd.j;
                            }
                            // With no media content the task ends, and the group keeps its
                            // existing children because this path never cleared it.
                            if (mediaContent == null) {
                                return;
                            }
                            wd0 content;
                            synchronized (currentAd) {
                                content = currentAd.j;
                            }
                            content.k0(new c5.l_2(viewHolder, viewGroup));
                        }
                    }
                }
                break;
            }
            default: {
                // Lock b guards listener c. With no listener set, nothing is reported. The
                // exception from target.l() is passed to p6.n_2.h before onFailure receives it.
                synchronized (((q7.u_2) payload).b) {
                    q7.e_2 listener = ((q7.u_2) payload).c;
                    if (listener != null) {
                        Exception exception = ((q7.i_2) target).l();
                        p6.n_2.h(exception);
                        listener.onFailure(exception);
                    }
                }
                break;
            }
        }
    }
}
