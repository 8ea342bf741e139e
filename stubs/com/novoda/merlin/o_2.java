/*
 * Stand-in for Merlin's disconnectable callback (com.novoda.merlin), which no registry here
 * serves, under the name the app calls it by: y() runs when the network goes.
 */
package com.novoda.merlin;

public interface o_2 {
    void y();
}
