/*
 * Bridges an Android service binding into Compose state. On connect it publishes the binder as a
 * ContainerState, or null when the binder is another type. On disconnect it clears the state to
 * null, so observers recompose.
 */
package app.ui.screen;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import androidx.compose.runtime.MutableState;

import model.ContainerState;

public final class BoundServiceConnection implements ServiceConnection {

    public final MutableState sink;

    public BoundServiceConnection(MutableState sink) {
        this.sink = sink;
    }

    public void onServiceConnected(ComponentName name, IBinder binder) {
        ContainerState rootServer =
                (binder instanceof ContainerState) ? (ContainerState) binder : null;

        sink.setValue(rootServer);
    }

    public void onServiceDisconnected(ComponentName name) {
        sink.setValue(null);
    }
}
