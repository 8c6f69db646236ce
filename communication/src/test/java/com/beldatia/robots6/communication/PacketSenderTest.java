/*
 * Checks that PacketSender.INSTANCE, one shared sender that each test re-points with setup,
 * recovers from a controller it could not reach, from a connection the controller drops, and from
 * a reply that comes after its timeout. Each test starts a local controller through serve. The
 * speeds read back through speed show which query that controller counted and on which connection.
 */
package com.beldatia.robots6.communication;

import com.beldatia.robots6.communication.packet.requestpacket.RequestPacket;
import com.beldatia.robots6.communication.packet.requestpacket.address.CurrentSpeed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

/**
 * Each test serves the sender from a small controller here, which answers every query line with
 * the count of queries so far as the current speed.
 */
class PacketSenderTest {
    /**
     * A new test instance gets a fresh counter, so each test counts from zero. It is atomic
     * because each accepted connection is answered on its own thread.
     */
    private final AtomicInteger queries = new AtomicInteger();

    @Test
    void connectsAgainAfterAFailedSetupAndADroppedConnection() throws Exception {
        // Binding to port 0 and closing again gives a free port where nothing listens yet, so
        // setup is handed a controller that cannot be reached.
        int port;
        try (ServerSocket probe = new ServerSocket(0)) {
            port = probe.getLocalPort();
        }
        PacketSender.INSTANCE.setup("localhost", port, 1000);
        try (ServerSocket server = new ServerSocket(port)) {
            // The first connection is dropped after its one reply.
            serve(server, 0, true);

            // Speed 1 comes from the first connection, which answer then closes. The next send
            // therefore gets an empty result. The following 2 can only come from a newly accepted
            // connection, since the first one's loop has ended.
            assertEquals(1, speed());
            assertFalse(PacketSender.INSTANCE.send(query(new CurrentSpeed())).isPresent());
            assertEquals(2, speed());
        }
    }

    @Test
    void aLateReplyIsNotTakenForTheNextOne() throws Exception {
        try (ServerSocket server = new ServerSocket(0)) {
            // The first reply comes after the sender's timeout.
            serve(server, 600, false);
            PacketSender.INSTANCE.setup("localhost", server.getLocalPort(), 300);

            // The 600 ms delay outlasts the 300 ms timeout. Speed 2 then shows that the second
            // query got its own reply and not the late one carrying 1.
            assertFalse(PacketSender.INSTANCE.send(query(new CurrentSpeed())).isPresent());
            assertEquals(2, speed());
        }
    }

    private int speed() {
        CurrentSpeed speed = new CurrentSpeed();
        PacketSender.INSTANCE.send(query(speed));
        return speed.getValue();
    }

    private static RequestPacket query(CurrentSpeed speed) {
        return RequestPacket.getBuilder().addRequestContent(speed).create();
    }

    private void serve(ServerSocket server, long firstDelay, boolean dropFirst) {
        Thread thread = new Thread(() -> {
            try {
                while (true) {
                    Socket socket = server.accept();
                    new Thread(() -> answer(socket, firstDelay, dropFirst)).start();
                }
            } catch (IOException closed) {
                // the test is over
            }
        });
        // A daemon thread blocked in accept cannot keep the test JVM alive. Closing the server at
        // the end of the test ends the loop through IOException.
        thread.setDaemon(true);
        thread.start();
    }

    private void answer(Socket socket, long firstDelay, boolean dropFirst) {
        try (socket) {
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
            PrintWriter out = new PrintWriter(socket.getOutputStream(), true);
            while (in.readLine() != null) {
                // The count is taken before the delay and the reply, so it follows the order in
                // which lines arrive across all connections. The line's content is never read.
                int count = queries.incrementAndGet();
                if (count == 1) Thread.sleep(firstDelay);
                out.println("{\"cmdType\":\"queryEcho\",\"queryData\":[\"" + count + "\"]}");
                if (count == 1 && dropFirst) return;
            }
        } catch (IOException | InterruptedException e) {
            // the sender closed the connection
        }
    }
}
