/*
 * Stand-in for Merlin's bindable callback (com.novoda.merlin), which no registry here serves,
 * under the name the app calls it by: told the network status when Merlin binds.
 */
package com.novoda.merlin;

public interface c_2 {
    void onBind(NetworkStatus networkStatus);
}
