// Stand-in for AndroidEventBus (org.simple:androideventbus): ThreadMode; only the members this app calls.
package org.simple.eventbus;

/** Where a subscriber method runs: on the main looper, on the posting thread, or on a worker thread. */
public enum ThreadMode {
    MAIN, POST, ASYNC
}
