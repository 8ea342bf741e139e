/*
 * Stand-in for Merlin's Disconnectable (com.novoda.merlin), which no registry here serves:
 * onDisconnect() runs when the network goes.
 */
package com.novoda.merlin;

public interface Disconnectable {
    void onDisconnect();
}
