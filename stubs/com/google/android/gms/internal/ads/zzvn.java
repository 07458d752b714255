// Stand-in for Google's mobile ads SDK (an ad service, not rebuilt here): a native ad loader's builder, holding
// the unit id and the listeners that AdLoader reports to.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public class zzvn {
    public final String adUnitId;
    public zzaer unifiedListener;
    public c.b.b.b.a.r.f.a appInstallListener;
    public c.b.b.b.a.b_2 adListener;

    public zzvn(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void zza(zzaer listener) throws RemoteException {
        this.unifiedListener = listener;
    }

    public void zza(c.b.b.b.a.r.f.a listener) throws RemoteException {
        this.appInstallListener = listener;
    }

    public void zzb(c.b.b.b.a.b_2 listener) throws RemoteException {
        this.adListener = listener;
    }

    public zzvn zzpd() throws RemoteException {
        return this;
    }
}
