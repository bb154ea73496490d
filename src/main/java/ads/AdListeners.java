/*
 * Declares a callback that receives a view once loading succeeds.
 */
package ads;

import android.view.View;

public interface AdListeners {
    interface OnLoadListener {
        void onLoadSuccess(View view);
    }
}
