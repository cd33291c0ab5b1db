// Stand-in for an obfuscated SDK helper: the work id of a work spec and uninterrupted future reads.
package com.bumptech.glide;

import app.data.WorkId;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class c_2 {
    private c_2() {
    }

    public static WorkId l(String spec) {
        return new WorkId(spec);
    }

    /** The value of a finished future; an interrupt meanwhile is kept for the caller's thread. */
    public static Object n(Future job) throws ExecutionException {
        boolean interrupted = false;
        try {
            while (true) {
                try {
                    return job.get();
                } catch (InterruptedException e) {
                    interrupted = true;
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
