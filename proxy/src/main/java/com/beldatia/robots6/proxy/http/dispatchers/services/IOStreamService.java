/*
 * Publishes an input/output reply to the /topic/io destination through Spring's simple-messaging
 * template, which converts the reply into a message payload first.
 */
package com.beldatia.robots6.proxy.http.dispatchers.services;

import com.beldatia.robots6.proxy.packet.Reply;

import org.springframework.messaging.simp.SimpMessagingTemplate;
import org.springframework.stereotype.Service;

@Service
public class IOStreamService {
    private final SimpMessagingTemplate simpMessagingTemplate;

    IOStreamService(SimpMessagingTemplate simpMessagingTemplate) {
        this.simpMessagingTemplate = simpMessagingTemplate;
    }

    public void sendIO(Reply reply) {
        simpMessagingTemplate.convertAndSend("/topic/io", reply);
    }
}
