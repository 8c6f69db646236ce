/*
 * A single shared scheduler that polls the device on a fixed-rate timer. Each tick runs every
 * registered query and then pushes the IO and coordinate streams, so those streams carry freshly
 * read state. cancel() stops the timer and marks it cancelled. The next read() then builds a new
 * Timer.
 */
package com.beldatia.robots6.background;

import com.beldatia.robots6.proxy.configurations.Configurations;
import com.beldatia.robots6.proxy.http.dispatchers.services.CoordinatesStreamHandler;
import com.beldatia.robots6.proxy.http.dispatchers.services.IOStreamHandler;

import java.util.HashSet;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public enum ReadExecutor {
    INSTANCE;

    private final Log logger = LogFactory.getLog(ReadExecutor.class);

    private Timer timer;

    /**
     * Starts true so that the first read() creates and starts a timer.
     */
    private boolean cancel = true;

    public boolean isCancelled() {
        return cancel;
    }

    public void cancel() {
        timer.cancel();
        logger.trace("Cancel the read execution");
        timer.purge();
        logger.trace("Cleanup the timer");
        cancel = true;
    }

    /**
     * A HashSet, so the order in which the queries run within a tick is not fixed.
     */
    private Set<Query> queries = new HashSet<>();

    ReadExecutor() {
        queries.add(new InputsQuery());
        queries.add(new OutputsQuery());
        queries.add(new CoordinatesQuery());
        queries.add(new AlarmsQuery());
    }

    public void read() {
        if (cancel) {
            logger.trace("Timer is cancelled, create a new timer");
            // A cancelled Timer cannot schedule tasks again, so a fresh one is created here.
            timer = new Timer();
            timer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    queries.forEach(Query::read);
                    IOStreamHandler.send();
                    CoordinatesStreamHandler.send();
                }
            }, 0, Configurations.INSTANCE.readFrequency);
            cancel = false;
        } else {
            logger.trace("The timer is running");
        }
    }
}
