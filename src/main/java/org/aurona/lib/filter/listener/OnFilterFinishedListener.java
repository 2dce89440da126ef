/*
 * A callback run when a filter's work has finished.
 */
package org.aurona.lib.filter.listener;

public interface OnFilterFinishedListener {
    void postFinished();
}
