/*
 * Wraps one alarm in a FailureReply under the ALARM failure and pushes it to the alarm topic
 * through WarningStreamService. The static service field, set by the Spring-built instance, lets
 * callers use the static send(). Any NullPointerException is logged as a warning and nothing is
 * sent.
 */
package com.beldatia.robots6.proxy.http.dispatchers.services;

import com.beldatia.robots6.communication.packet.requestpacket.address.CurrentAlarmInformation;
import com.beldatia.robots6.proxy.packet.FailureReply;
import com.beldatia.robots6.utils.text.Failure;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class WarningStreamHandler {
    private static final Log logger = LogFactory.getLog(WarningStreamHandler.class);
    private static WarningStreamService service;

    @Autowired
    WarningStreamHandler(WarningStreamService service) {
        WarningStreamHandler.service = service;
    }

    public static void send(CurrentAlarmInformation cai) {
        try {
            FailureReply fr = new FailureReply();
            // A null alarm is accepted: the entry then has a code and a description but no
            // additional text.
            fr.add(Failure.ALARM, cai);
            service.sendWarning(fr);
        } catch (NullPointerException e) {
            logger.warn("The alarm could not be sent", e);
        }
    }
}
