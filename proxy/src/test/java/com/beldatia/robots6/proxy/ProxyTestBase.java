package com.beldatia.robots6.proxy;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.beldatia.robots6.communication.PacketSender;
import com.beldatia.robots6.communication.packet.requestpacket.RequestContent;
import com.beldatia.robots6.communication.packet.requestpacket.RequestPacket;
import com.beldatia.robots6.stub.RobotController;
import com.beldatia.robots6.utils.text.Failure;

import java.io.File;
import java.net.ServerSocket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.server.LocalServerPort;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

/**
 * The proxy as it runs, on a random port, connected to the robot controller stand-in that is
 * started here on a free port. All test classes share this one application and stand-in.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT,
        properties = {"robots6.init.language=ZH", "robots6.init.read-frequency=100",
                "robots6.init.allowed-origins=http://other.example"})
abstract class ProxyTestBase {
    /** Input word of the stand-in: bits 0, 2 and 31, that is X10, X12 and X47. */
    static final long INPUT_WORD = 0x80000005L;
    /** Alarm number of the stand-in, "Servo alarm" in config/alarms.xml. */
    static final long ALARM = 2;

    static final HttpClient HTTP = HttpClient.newHttpClient();

    @LocalServerPort
    int port;

    @DynamicPropertySource
    static void robotController(DynamicPropertyRegistry registry) throws Exception {
        RobotController controller = new RobotController(INPUT_WORD, ALARM,
                new File("config/addresses.xml"), new File("config/coordinates.xml"));
        ServerSocket server = new ServerSocket(0);
        Thread thread = new Thread(() -> controller.serve(server));
        thread.setDaemon(true);
        thread.start();
        registry.add("robots6.init.robot-port", server::getLocalPort);
    }

    JSONObject call(String method, String route, String contentType, String body) throws Exception {
        HttpRequest request = HttpRequest.newBuilder(URI.create("http://localhost:" + port + route))
                .header("Content-Type", contentType)
                .method(method, body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(body))
                .build();
        return JSON.parseObject(HTTP.send(request, HttpResponse.BodyHandlers.ofString()).body());
    }

    JSONObject get(String route, String json) throws Exception {
        return call("GET", route, "application/json", json);
    }

    JSONObject post(String route, String json) throws Exception {
        return call("POST", route, "application/json", json);
    }

    /** Waits for a few of the proxy's polls. */
    static void awaitPolls() throws InterruptedException {
        Thread.sleep(500);
    }

    /** Queries one item from the stand-in through the library, over the proxy's connection. */
    static <T> T query(RequestContent<T> item) {
        PacketSender.INSTANCE.send(RequestPacket.getBuilder().addRequestContent(item).create()).orElseThrow();
        return item.getValue();
    }

    static void assertFailure(Failure failure, JSONObject reply) {
        assertFalse(reply.getBooleanValue("status"), reply.toJSONString());
        assertEquals(failure.getCode(), reply.getJSONArray("data").getJSONObject(0).getIntValue("code"), reply.toJSONString());
    }
}
