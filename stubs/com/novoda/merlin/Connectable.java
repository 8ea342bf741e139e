/*
 * Stand-in for Merlin's Connectable (com.novoda.merlin), which no registry here serves:
 * onConnect() runs when a network comes.
 */
package com.novoda.merlin;

public interface Connectable {
    void onConnect();
}
