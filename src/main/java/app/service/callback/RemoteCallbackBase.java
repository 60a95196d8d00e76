/*
 * Empty interface that extends IInterface and adds no methods of its own.
 */
package app.service.callback;

import android.os.IInterface;

public interface RemoteCallbackBase extends IInterface {
}
