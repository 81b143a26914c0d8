/* Stand-in for Google Mobile Ads' remote rewarded ad (renamed in the code as hc_2): i() response info, u1 paid-event listener. */
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public interface hc_2 {
    r6.r0_2 i() throws RemoteException;

    void u1(r6.J0_2 listener) throws RemoteException;
}
