/*
 * Sets up STOMP messaging over WebSocket at /robot-s6, with a SockJS fallback whose frames use the
 * fastjson codec, and an in-memory broker for /topic and /user destinations.
 */
package com.beldatia.robots6.proxy.configurations.web;

import com.alibaba.fastjson.support.spring.FastjsonSockJsMessageCodec;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Configuration;
import org.springframework.messaging.simp.config.MessageBrokerRegistry;
import org.springframework.scheduling.concurrent.ThreadPoolTaskScheduler;
import org.springframework.web.socket.config.annotation.EnableWebSocketMessageBroker;
import org.springframework.web.socket.config.annotation.StompEndpointRegistry;
import org.springframework.web.socket.config.annotation.WebSocketMessageBrokerConfigurer;
import org.springframework.web.socket.server.support.DefaultHandshakeHandler;

@Configuration
@EnableWebSocketMessageBroker
public class MvcWsMessageConfigurer implements WebSocketMessageBrokerConfigurer {
    /**
     * Origins of the web pages, besides the proxy's own, that may open the endpoint.
     */
    @Value("${robots6.init.allowed-origins}")
    private String[] allowedOrigins;

    @Override
    public void registerStompEndpoints(StompEndpointRegistry registry) {
        registry.addEndpoint("/robot-s6")
                .setHandshakeHandler(new DefaultHandshakeHandler())
                .setAllowedOriginPatterns(allowedOrigins)
                .withSockJS()
                .setMessageCodec(new FastjsonSockJsMessageCodec());
    }

    @Override
    public void configureMessageBroker(MessageBrokerRegistry config) {
        // A heartbeat value on the simple broker needs a TaskScheduler. This one has a single
        // thread and is built here, outside Spring's bean lifecycle, so initialize() has to be
        // called by hand.
        ThreadPoolTaskScheduler te = new ThreadPoolTaskScheduler();
        te.setPoolSize(1);
        te.setThreadNamePrefix("ws-heartbeat-thread-");
        te.initialize();
        config.enableSimpleBroker("/topic", "/user")
                .setHeartbeatValue(new long[]{5000, 5000})
                .setTaskScheduler(te);
        // Client messages sent to /app destinations go to application handlers instead of straight
        // to the broker.
        config.setApplicationDestinationPrefixes("/app");
    }
}
