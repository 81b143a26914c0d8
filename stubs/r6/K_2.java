/* Stand-in for Google Mobile Ads' remote interstitial (renamed in the code as r6.K_2): a() response info, L0 paid-event listener. */
package r6;

import android.os.RemoteException;

public class K_2 {
    public J0_2 paidListener;
    public r0_2 responseInfo;

    public r0_2 a() throws RemoteException {
        return responseInfo;
    }

    public void L0(J0_2 listener) throws RemoteException {
        this.paidListener = listener;
    }
}
