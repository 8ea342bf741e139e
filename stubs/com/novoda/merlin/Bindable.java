/*
 * Stand-in for Merlin's Bindable (com.novoda.merlin), which no registry here serves: told the
 * network status when Merlin binds.
 */
package com.novoda.merlin;

public interface Bindable {
    void onBind(NetworkStatus networkStatus);
}
