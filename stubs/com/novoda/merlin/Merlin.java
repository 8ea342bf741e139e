/*
 * Stand-in for Merlin (com.novoda.merlin), which no registry here serves. It watches the
 * network through Android's ConnectivityManager: bind() reports the current status to the
 * bindables and then tells connectables and disconnectables of each network that comes or goes,
 * until unbind(). The builder's c(), d() and b() turn on connectable, disconnectable and
 * bindable callbacks.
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
    private final Set<e_2> connectableSet = new LinkedHashSet<>();
    private final Set<o_2> disconnectableSet = new LinkedHashSet<>();
    private final Set<c_2> bindableSet = new LinkedHashSet<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ConnectivityManager.NetworkCallback callback;

    Merlin(Context context, boolean connectables, boolean disconnectables, boolean bindables) {
        this.connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        this.connectables = connectables;
        this.disconnectables = disconnectables;
        this.bindables = bindables;
    }

    public void registerConnectable(e_2 connectable) {
        check(connectables, "connectable");
        connectableSet.add(connectable);
    }

    public void registerDisconnectable(o_2 disconnectable) {
        check(disconnectables, "disconnectable");
        disconnectableSet.add(disconnectable);
    }

    public void registerBindable(c_2 bindable) {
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
                    for (e_2 connectable : connectableSet) {
                        connectable.j();
                    }
                });
            }

            @Override
            public void onLost(Network network) {
                handler.post(() -> {
                    for (o_2 disconnectable : disconnectableSet) {
                        disconnectable.y();
                    }
                });
            }
        };
        connectivityManager.registerDefaultNetworkCallback(callback);
        // Posted, as a bound service would answer: bindables registered right after bind() hear it.
        handler.post(() -> {
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            NetworkStatus status = new NetworkStatus(info != null && info.isConnected());
            for (c_2 bindable : bindableSet) {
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

        public Builder c() {
            connectables = true;
            return this;
        }

        public Builder d() {
            disconnectables = true;
            return this;
        }

        public Builder b() {
            bindables = true;
            return this;
        }

        public Merlin build(Context context) {
            return new Merlin(context, connectables, disconnectables, bindables);
        }
    }
}
