/*
 * Publishes a failure reply to the /topic/alarm destination through Spring's simple-messaging
 * template; it takes FailureReply rather than the general Reply type, so only failure payloads go
 * out on this topic.
 */
package com.beldatia.robots6.proxy.http.dispatchers.services;

import com.beldatia.robots6.proxy.packet.FailureReply;

import org.springframework.messaging.simp.SimpMessagingTemplate;
import org.springframework.stereotype.Service;

@Service
public class WarningStreamService {
    private final SimpMessagingTemplate simpMessagingTemplate;

    WarningStreamService(SimpMessagingTemplate simpMessagingTemplate) {
        this.simpMessagingTemplate = simpMessagingTemplate;
    }

    public void sendWarning(FailureReply reply) {
        simpMessagingTemplate.convertAndSend("/topic/alarm", reply);
    }
}
