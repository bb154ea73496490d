/*
 * Vungle SDK init callback that ignores success, errors and auto-cache notifications alike.
 */
package app.ads;

import com.vungle.warren.InitCallback;
import com.vungle.warren.error.VungleException;

public class VungleInitListener implements  InitCallback {
    @Override
    public void onSuccess() {

    }

    @Override
    public void onError(final VungleException exception) {
    }

    @Override
    public void onAutoCacheAdAvailable(final String placementId) {
    }
}
