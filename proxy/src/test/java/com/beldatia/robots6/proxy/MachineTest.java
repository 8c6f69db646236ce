/*
 * Checks the proxy's pushed STOMP topics through a SockJS client, the origin check of the SockJS
 * endpoint, and that each machine command route reaches the test controller. The two @Order tests
 * run first, in their order. The origin test has no @Order, so OrderAnnotation runs it after them.
 * Messages land in per-topic queues that next drains with a time limit. Commands are checked by
 * querying the controller's mode through the library rather than through a route.
 */
package com.beldatia.robots6.proxy;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.beldatia.robots6.communication.packet.requestpacket.address.CurrentMode;
import com.beldatia.robots6.utils.text.Failure;

import java.lang.reflect.Type;
import java.net.URI;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.springframework.messaging.simp.stomp.StompFrameHandler;
import org.springframework.messaging.simp.stomp.StompHeaders;
import org.springframework.messaging.simp.stomp.StompSession;
import org.springframework.messaging.simp.stomp.StompSessionHandlerAdapter;
import org.springframework.web.socket.client.standard.StandardWebSocketClient;
import org.springframework.web.socket.messaging.WebSocketStompClient;
import org.springframework.web.socket.sockjs.client.SockJsClient;
import org.springframework.web.socket.sockjs.client.WebSocketTransport;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The streams first, while the stand-in's alarm is still raised, then the commands, which clear it.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class MachineTest extends ProxyTestBase {

    /**
     * Filled by the streaming test before it subscribes. Each frame handler holds its own queue,
     * so frames arriving on other threads never touch the map itself.
     */
    private final Map<String, BlockingQueue<JSONObject>> messages = new HashMap<>();

    private JSONObject next(String topic) throws InterruptedException {
        // poll gives null when nothing comes within ten seconds, which fails the test with the
        // topic named.
        JSONObject message = messages.get(topic).poll(10, TimeUnit.SECONDS);
        assertNotNull(message, "no message on " + topic);
        return message;
    }

    @Test
    @Order(1)
    void streamsIoCoordinatesAndAlarmsUntilTheAlarmIsCleared() throws Exception {
        WebSocketStompClient client = new WebSocketStompClient(
                new SockJsClient(List.of(new WebSocketTransport(new StandardWebSocketClient()))));
        StompSession session = client.connectAsync("http://localhost:" + port + "/robot-s6",
                new StompSessionHandlerAdapter() {}).get(10, TimeUnit.SECONDS);
        for (String topic : List.of("/topic/io", "/topic/coordinates", "/topic/alarm")) {
            BlockingQueue<JSONObject> queue = new LinkedBlockingQueue<>();
            messages.put(topic, queue);
            session.subscribe(topic, new StompFrameHandler() {
                @Override
                public Type getPayloadType(StompHeaders headers) {
                    // Asking for raw bytes lets the handler parse the JSON itself, as UTF-8.
                    return byte[].class;
                }

                @Override
                public void handleFrame(StompHeaders headers, Object payload) {
                    queue.add(JSON.parseObject(new String((byte[]) payload, StandardCharsets.UTF_8)));
                }
            });
        }

        // The first message of each topic already reflects the controller's starting state: X47
        // on, X as the first coordinate, and the raised alarm with its text in additional.
        assertTrue(next("/topic/io").getJSONObject("data").getBooleanValue("X47"));
        assertEquals("X", next("/topic/coordinates").getJSONArray("data").getJSONObject(0).getString("name"));
        JSONObject alarm = next("/topic/alarm").getJSONArray("data").getJSONObject(0);
        assertEquals(Failure.ALARM.getCode(), alarm.getIntValue("code"));
        assertEquals("Servo alarm", alarm.getString("additional"));

        // Clearing sets the controller's alarm to 0. The first wait lets alarm messages sent
        // before the clear arrive, and they are then dropped. An empty queue after the second wait
        // shows that the topic sends nothing while no alarm is raised.
        assertTrue(post("/api/clearAlarm", null).getBooleanValue("status"));
        awaitPolls();
        messages.get("/topic/alarm").clear();
        awaitPolls();
        assertTrue(messages.get("/topic/alarm").isEmpty());
        session.disconnect();
    }

    @Test
    void sockJsAllowsPagesOfTheConfiguredOriginsOnly() throws Exception {
        HttpResponse<String> info = info("http://other.example");
        assertEquals(200, info.statusCode());
        assertEquals("http://other.example", info.headers().firstValue("Access-Control-Allow-Origin").orElse(null));
        assertEquals(403, info("http://elsewhere.example").statusCode());
    }

    private HttpResponse<String> info(String origin) throws Exception {
        return HTTP.send(HttpRequest.newBuilder(URI.create("http://localhost:" + port + "/robot-s6/info"))
                .header("Origin", origin).build(), HttpResponse.BodyHandlers.ofString());
    }

    private void assertCommand(String route, String mode) throws Exception {
        assertTrue(post(route, null).getBooleanValue("status"), route);
        // The mode is read from the controller itself, so this shows the command arrived, not just
        // that the route answered true.
        assertEquals(mode, query(new CurrentMode()), route);
    }

    @Test
    @Order(2)
    void eachMachineCommandReachesTheController() throws Exception {
        // Order matters: each expected mode follows from the one before it, and clearAlarm can
        // only show stop because /api/stop ran just before it.
        assertCommand("/api/start", "run");
        assertCommand("/api/actionPause", "actionPause");
        assertCommand("/api/actionStop", "actionStop");
        assertCommand("/api/stop", "stop");
        // Clearing the alarm leaves the mode; clearing it and continuing runs again.
        assertCommand("/api/clearAlarm", "stop");
        assertCommand("/api/clearAlarmContinue", "run");
    }
}
