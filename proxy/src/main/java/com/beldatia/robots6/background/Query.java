/*
 * One polling step that ReadExecutor's timer runs for every registered query.
 */
package com.beldatia.robots6.background;

@FunctionalInterface
public interface Query {
    public void read();
}
