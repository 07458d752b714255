// Stand-in for Google's mobile ads SDK (an ad service, not rebuilt here): a native ad loader's builder, holding
// the unit id and the listeners that AdLoader reports to.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.formats.NativeAppInstallAd;

public class zzvn {
    public final String adUnitId;
    public zzaer unifiedListener;
    public NativeAppInstallAd.OnAppInstallAdLoadedListener appInstallListener;
    public AdListener adListener;

    public zzvn(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void zza(zzaer listener) throws RemoteException {
        this.unifiedListener = listener;
    }

    public void zza(NativeAppInstallAd.OnAppInstallAdLoadedListener listener) throws RemoteException {
        this.appInstallListener = listener;
    }

    public void zzb(AdListener listener) throws RemoteException {
        this.adListener = listener;
    }

    public zzvn zzpd() throws RemoteException {
        return this;
    }
}
