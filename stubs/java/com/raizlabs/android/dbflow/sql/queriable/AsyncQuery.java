/**
 * Stand-in for DBFlow 4.x (not served by any registry here): what Where.async() returns.
 * Unlike DBFlow, execute() runs the statement synchronously on the calling thread, so its effect
 * is in the database when execute() returns (simpler and deterministic for tests).
 */
package com.raizlabs.android.dbflow.sql.queriable;

public class AsyncQuery<T> {

    private final Runnable work;

    public AsyncQuery(Runnable work) {
        this.work = work;
    }

    public void execute() {
        work.run();
    }
}
