/*
 * Stand-in for Merlin's connectable callback (com.novoda.merlin), which no registry here serves,
 * under the name the app calls it by: j() runs when a network comes.
 */
package com.novoda.merlin;

public interface e_2 {
    void j();
}
