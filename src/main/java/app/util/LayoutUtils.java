/*
 * Static helpers that forward to platform calls. Two record styled-attribute data on a
 * CoordinatorLayout or RecyclerView for view inspection. The third turns on TLS session tickets
 * for a socket.
 */
package app.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.net.ssl.SSLSockets;
import android.util.AttributeSet;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.designkaro.biz.R;

import javax.net.ssl.SSLSocket;

public abstract class LayoutUtils {

    /**
     * The default style attribute is fixed to the coordinator layout style, with no default style
     * resource.
     */
    public static void saveCoordinatorAttributes(CoordinatorLayout layout,
                                                 Context context, int[] attrs,
                                                 AttributeSet attributeset,
                                                 TypedArray a) {
        layout.saveAttributeDataForStyleable(context, attrs, attributeset, a, R.attr.coordinatorLayoutStyle, 0);
    }

    /**
     * Unlike the coordinator helper, the caller supplies defStyleAttr; the default style resource
     * is still 0.
     */
    public static void saveRecyclerAttributes(RecyclerView recyclerView,
                                              Context context, int[] attrs,
                                              AttributeSet attrSet,
                                              TypedArray a, int defStyleAttr) {
        recyclerView.saveAttributeDataForStyleable(context, attrs, attrSet, a, defStyleAttr, 0);
    }

    /**
     * Session tickets let a later connection resume the TLS session without a full handshake.
     */
    public static void enableSessionTickets(SSLSocket socket) {
        SSLSockets.setUseSessionTickets(socket, true);
    }
}
