/*
 * Merges the current input and output flag maps into one map and pushes it to the io topic through
 * IOStreamService. The injected service is kept in a static field so the static send() works once
 * the bean exists. A null map or a missing service is logged as a warning instead of thrown.
 */
package com.beldatia.robots6.proxy.http.dispatchers.services;

import com.beldatia.robots6.proxy.configurations.Configurations;
import com.beldatia.robots6.proxy.packet.SuccessReply;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class IOStreamHandler {
    private static final Log logger = LogFactory.getLog(IOStreamHandler.class);
    private static IOStreamService service;

    @Autowired
    IOStreamHandler(IOStreamService service) {
        IOStreamHandler.service = service;
    }

    public static void send() {
        try {
            Map<String, Boolean> input = Configurations.INSTANCE.inputs.map;
            Map<String, Boolean> output = Configurations.INSTANCE.outputs.map;
            HashMap<String, Boolean> io = new HashMap<>(input);
            // Outputs are added after inputs, so an output with the same name as an input replaces
            // that input's value in the reply.
            io.putAll(output);
            SuccessReply reply = new SuccessReply(io);
            service.sendIO(reply);
        } catch (NullPointerException e) {
            logger.warn("The inputs and outputs could not be sent", e);
        }
    }
}
