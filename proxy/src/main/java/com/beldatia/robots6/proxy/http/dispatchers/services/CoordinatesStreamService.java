/*
 * Publishes a reply to the /topic/coordinates destination through Spring's simple-messaging
 * template, which converts the object into a message payload before sending.
 */
package com.beldatia.robots6.proxy.http.dispatchers.services;

import com.beldatia.robots6.proxy.packet.Reply;

import org.springframework.messaging.simp.SimpMessagingTemplate;
import org.springframework.stereotype.Service;

@Service
public class CoordinatesStreamService {
    private final SimpMessagingTemplate simpMessagingTemplate;

    CoordinatesStreamService(SimpMessagingTemplate simpMessagingTemplate) {
        this.simpMessagingTemplate = simpMessagingTemplate;
    }

    public void send(Reply reply) {
        simpMessagingTemplate.convertAndSend("/topic/coordinates", reply);
    }
}
