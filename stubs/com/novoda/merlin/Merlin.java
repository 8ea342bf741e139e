/*
 * Stand-in for Merlin (com.novoda.merlin), which no registry here serves. It watches the
 * network through Android's ConnectivityManager: bind() reports the current status to the
 * bindables and then tells connectables and disconnectables of each network that comes or goes,
 * until unbind(). The builder's with...Callbacks() calls turn each kind of callback on.
 */
package com.novoda.merlin;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashSet;
import java.util.Set;

public class Merlin {

    private final ConnectivityManager connectivityManager;
    private final boolean connectables, disconnectables, bindables;
    private final Set<Connectable> connectableSet = new LinkedHashSet<>();
    private final Set<Disconnectable> disconnectableSet = new LinkedHashSet<>();
    private final Set<Bindable> bindableSet = new LinkedHashSet<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ConnectivityManager.NetworkCallback callback;

    Merlin(Context context, boolean connectables, boolean disconnectables, boolean bindables) {
        this.connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        this.connectables = connectables;
        this.disconnectables = disconnectables;
        this.bindables = bindables;
    }

    public void registerConnectable(Connectable connectable) {
        check(connectables, "connectable");
        connectableSet.add(connectable);
    }

    public void registerDisconnectable(Disconnectable disconnectable) {
        check(disconnectables, "disconnectable");
        disconnectableSet.add(disconnectable);
    }

    public void registerBindable(Bindable bindable) {
        check(bindables, "bindable");
        bindableSet.add(bindable);
    }

    private static void check(boolean enabled, String kind) {
        if (!enabled) {
            throw new IllegalStateException(kind + " callbacks were not turned on in Merlin.Builder");
        }
    }

    public void bind() {
        if (callback != null) {
            return;
        }
        callback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                handler.post(() -> {
                    for (Connectable connectable : connectableSet) {
                        connectable.onConnect();
                    }
                });
            }

            @Override
            public void onLost(Network network) {
                handler.post(() -> {
                    for (Disconnectable disconnectable : disconnectableSet) {
                        disconnectable.onDisconnect();
                    }
                });
            }
        };
        connectivityManager.registerDefaultNetworkCallback(callback);
        // Posted, as a bound service would answer: bindables registered right after bind() hear it.
        handler.post(() -> {
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            // Available means only that the active network reports connected; the library can also
            // check that an endpoint responds.
            NetworkStatus status = new NetworkStatus(info != null && info.isConnected());
            for (Bindable bindable : bindableSet) {
                bindable.onBind(status);
            }
        });
    }

    public void unbind() {
        if (callback != null) {
            connectivityManager.unregisterNetworkCallback(callback);
            callback = null;
        }
    }

    public static class Builder {

        private boolean connectables, disconnectables, bindables;

        public Builder withConnectableCallbacks() {
            connectables = true;
            return this;
        }

        public Builder withDisconnectableCallbacks() {
            disconnectables = true;
            return this;
        }

        public Builder withBindableCallbacks() {
            bindables = true;
            return this;
        }

        public Merlin build(Context context) {
            return new Merlin(context, connectables, disconnectables, bindables);
        }
    }
}
