/*
 * Builds a snapshot of every configured coordinate as name/value pairs and pushes it to the
 * coordinates topic through CoordinatesStreamService. The Spring-built instance stores its
 * injected service in a static field, so code without a bean reference can call the static send().
 * send() only works after the container has created this component.
 */
package com.beldatia.robots6.proxy.http.dispatchers.services;

import com.beldatia.robots6.background.status.Coordinate;
import com.beldatia.robots6.proxy.configurations.Configurations;
import com.beldatia.robots6.proxy.packet.CoordinateDetails;
import com.beldatia.robots6.proxy.packet.SuccessReply;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class CoordinatesStreamHandler {
    private static final Log logger = LogFactory.getLog(CoordinatesStreamHandler.class);
    /**
     * Static so the static send() can reach it without an instance; the constructor below sets it.
     */
    private static CoordinatesStreamService service;

    @Autowired
    CoordinatesStreamHandler(CoordinatesStreamService service){
        CoordinatesStreamHandler.service = service;
    }

    /**
     * If the bean is not built yet or the coordinate list is not loaded, the resulting
     * NullPointerException is logged as a warning and nothing is sent.
     */
    public static void send(){
        try
        {
            final ArrayList<CoordinateDetails> ret = new ArrayList<>();
            // Read on every call, so each send reflects the current list; an empty list still
            // sends a success reply with no entries.
            List<Coordinate> lists = Configurations.INSTANCE.coordinates.data;
            for (Coordinate c : lists){
                CoordinateDetails cd = new CoordinateDetails();
                cd.name = c.name;
                cd.value = c.getDoubleValue();
                ret.add(cd);
            }
            service.send(new SuccessReply(ret));
        }catch (NullPointerException e){
            logger.warn("The coordinates could not be sent", e);
        }
    }
}
