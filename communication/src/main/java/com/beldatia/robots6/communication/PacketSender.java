package com.beldatia.robots6.communication;

import com.beldatia.robots6.communication.packet.RecvPacket;
import com.beldatia.robots6.communication.packet.SendPacket;
import com.beldatia.robots6.communication.packet.commandpacket.CommandPacket;
import com.beldatia.robots6.communication.packet.commandpacket.CommandRecvPacket;
import com.beldatia.robots6.communication.packet.requestpacket.RequestPacket;
import com.beldatia.robots6.communication.packet.requestpacket.RequestRecvPacket;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Socket;
import java.util.Optional;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Packet Sending Class
 **/
public enum PacketSender {
    /**
     * Single shared instance. setup must run before the first send, which connects with the
     * parameters that setup stores.
     */
    INSTANCE;

    private int timeout;
    private String ip;
    private int port;

    private Socket socket;
    private BufferedReader reader;

    private final Log logger;

    PacketSender() {
        logger = LogFactory.getLog(PacketSender.class);
    }

    /**
     * Setup the Socket attribute
     *
     * @param ip      Remote Device IP
     * @param port    Remote Device port
     * @param timeout Socket Timeout (in milliseconds)
     */
    public void setup(String ip, int port, int timeout) {
        logger.trace("Setup the attributes");
        // Close old connection if connected
        if (socket != null && socket.isConnected()) {
            logger.trace("The program is connected to remote device, try to disconnect.");
            try {
                socket.close();
                logger.trace("Disconnect to remote device.");
            } catch (IOException e) {
                logger.error("Cannot disconnect to remote device", e);
            }
        }

        // Setup parameters
        this.ip = ip;
        this.port = port;
        this.timeout = timeout;

        // setup never throws: if the connection fails, the error is only logged, the socket field
        // keeps its previous value, and the next send tries to connect again.
        try {
            // Setup Socket
            socket = new Socket(ip, port);
            reader = new BufferedReader(new InputStreamReader(socket.getInputStream()));
            // Read timeout in milliseconds. A reply slower than this raises an IOException, so
            // send returns empty.
            socket.setSoTimeout(timeout);
            socket.setKeepAlive(true); // enable keep alive
            // Disables Nagle buffering, so the short JSON line leaves at once instead of waiting
            // to be batched.
            socket.setTcpNoDelay(true); // set tcp no delay
        } catch (IOException e) {
            logger.fatal(String.format("Invalid Socket parameters. (%s:%d - %d)", ip, port, timeout), e);
        }

    }

    /**
     * Send Packet
     *
     * @param sendPacket Packet to send
     * @return {@link Optional<RecvPacket>} Received Packet.
     * <p>
     * Empty if an error occurs, which is logged.
     */
    public synchronized Optional<RecvPacket> send(SendPacket sendPacket) {
        // send sendPacket
        try {
            // Runs under the instance lock, so the request and reply of concurrent callers do not
            // interleave on the one socket. Reconnects with the stored parameters and the same
            // options as setup, when setup could not connect or the last send closed the socket.
            if (socket == null || socket.isClosed()) {
                logger.trace("Connection is closed. Try to connect");
                socket = new Socket(this.ip, this.port);
                reader = new BufferedReader(new InputStreamReader(socket.getInputStream()));
                socket.setKeepAlive(true);
                socket.setSoTimeout(this.timeout);
                socket.setTcpNoDelay(true);
            }

            String sendString = sendPacket.toJson();
            byte[] sendBuffer = sendString.getBytes();

            OutputStream os = socket.getOutputStream();
            os.write(sendBuffer);
            // Each packet ends with a newline, and the reply is read as a single line by readLine
            // below.
            os.write("\n".getBytes()); // This line is important
            os.flush();

            logger.trace(String.format("Sent '%s'(%d bytes) to remote device", sendString, sendBuffer.length));

            // Receive data, through the connection's one reader, which keeps any bytes read past
            // the line. Blocks until a whole line arrives, the stream ends, or the read timeout
            // expires.
            String recvString = reader.readLine();
            // A null line means the remote end closed the stream: close it, so the next send
            // connects again.
            if (recvString == null) {
                socket.close();
                return Optional.empty();
            }
            logger.trace(String.format("Read '%s'(%d bytes) from remote device", recvString, recvString.length()));

            // An empty reply line also gives an empty result, without parsing.
            if (recvString.length() == 0) {
                return Optional.empty();
            }

            // Analysis Type of sendPacket
            RecvPacket recvPacket = null;
            // The reply type follows the request type. Any other SendPacket leaves recvPacket
            // null, so the result is empty.
            if (sendPacket instanceof RequestPacket) {
                recvPacket = RequestRecvPacket.fromJson(recvString, (RequestPacket) sendPacket);
            }
            if (sendPacket instanceof CommandPacket) {
                recvPacket = CommandRecvPacket.fromJson(recvString, (CommandPacket) sendPacket);
            }


            logger.debug(String.format("Check ReceivePacket null: %b", recvPacket));
            return Optional.ofNullable(recvPacket);
        } catch (IOException e) {
            logger.error("Sending packet failed", e);
            // Closed, so that a late reply is not read as the next one and the next send connects
            // again.
            try {
                if (socket != null) socket.close();
            } catch (IOException ce) {
                logger.error("Cannot disconnect to remote device", ce);
            }
            return Optional.empty();
        }
    }
}
