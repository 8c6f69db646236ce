/*
 * Stand-in for the robot controller, a device that is not rebuilt here. It speaks the controller's
 * protocol as PacketSender expects it (one JSON object a line each way) and keeps a small state that
 * commands change and queries read, so that the proxy and the communication library run without
 * the device.
 */
package com.beldatia.robots6.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.beldatia.robots6.communication.packet.PacketConstants;
import com.beldatia.robots6.communication.packet.commandpacket.command.constants.CommandConstants;
import com.beldatia.robots6.communication.packet.commandpacket.command.constants.ReplyStatus;
import com.beldatia.robots6.communication.packet.requestpacket.address.RequestConstants;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import javax.xml.parsers.DocumentBuilderFactory;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RobotController {
    private final List<String> molds = List.of("MOLD-A", "MOLD-B");
    private final long input;
    private long alarm;
    /**
     * One output word per board, board N answering "output-N".
     */
    private final long[] outputs = new long[8];
    private final Map<Integer, Integer> registers = new HashMap<>();
    private final Map<String, Integer> counters = new LinkedHashMap<>();
    private String mold = molds.get(0);
    private String mode = "stop";
    private int speed = 100;

    /**
     * Register start addresses and the per-coordinate scales (axis, world) of the proxy's files.
     */
    private final int axisAddress;
    private final int worldAddress;
    private final double[][] scales;

    public RobotController(long input, long alarm, File addresses, File coordinates) throws Exception {
        this.input = input;
        this.alarm = alarm;
        Element address = parse(addresses).getDocumentElement();
        axisAddress = Integer.parseInt(text(address, "axis"));
        worldAddress = Integer.parseInt(text(address, "world"));
        NodeList scaleList = parse(coordinates).getElementsByTagName("intScale");
        scales = new double[scaleList.getLength()][];
        for (int i = 0; i < scales.length; i++) {
            Element scale = (Element) scaleList.item(i);
            scales[i] = new double[]{Double.parseDouble(text(scale, "axis")), Double.parseDouble(text(scale, "world"))};
        }
    }

    /**
     * Options: --port=N (9760), --input=N (the input word), --alarm=N (the current alarm number).
     * Reads config/addresses.xml and config/coordinates.xml from the folder it is started in.
     */
    public static void main(String[] args) throws Exception {
        Map<String, String> options = new HashMap<>();
        for (String arg : args) {
            String[] pair = arg.replaceFirst("^--", "").split("=", 2);
            options.put(pair[0], pair.length > 1 ? pair[1] : "");
        }
        RobotController controller = new RobotController(
                Long.parseLong(options.getOrDefault("input", "0")),
                Long.parseLong(options.getOrDefault("alarm", "0")),
                new File("config/addresses.xml"), new File("config/coordinates.xml"));
        ServerSocket server = new ServerSocket(Integer.parseInt(options.getOrDefault("port", "9760")));
        System.out.println("Robot controller stand-in listening on port " + server.getLocalPort());
        controller.serve(server);
    }

    /**
     * Accepts connections until the server socket closes, each served on its own thread.
     */
    public void serve(ServerSocket server) {
        while (!server.isClosed()) {
            try {
                Socket socket = server.accept();
                new Thread(() -> talk(socket)).start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void talk(Socket socket) {
        try (socket;
             BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
             PrintWriter out = new PrintWriter(socket.getOutputStream(), true)) {
            for (String line = in.readLine(); line != null; line = in.readLine()) {
                if (!line.isBlank()) out.println(answer(line));
            }
        } catch (IOException e) {
            System.out.println("Connection closed: " + e.getMessage());
        }
    }

    synchronized String answer(String line) {
        JSONObject packet = JSON.parseObject(line);
        JSONObject reply = new JSONObject(true);
        if (PacketConstants.REQUEST_SEND_TYPE.equals(packet.getString(PacketConstants.COMMAND_TYPE))) {
            JSONArray data = new JSONArray();
            for (String name : packet.getJSONArray(PacketConstants.REQUEST_SEND_DATA).toJavaList(String.class)) {
                try {
                    data.add(query(name));
                } catch (RuntimeException e) {
                    data.add("");
                }
            }
            reply.put(PacketConstants.COMMAND_TYPE, PacketConstants.REQUEST_RECV_TYPE);
            reply.put(PacketConstants.REQUEST_RECV_DATA, data);
        } else {
            boolean done;
            try {
                done = command(packet.getJSONArray(PacketConstants.COMMAND_SEND_DATA).toJavaList(String.class));
            } catch (RuntimeException e) {
                done = false;
            }
            reply.put(PacketConstants.COMMAND_TYPE, PacketConstants.COMMAND_RECV_TYPE);
            reply.put(PacketConstants.COMMAND_RECV_DATA, List.of(ReplyStatus.parse(done).value()));
        }
        return reply.toJSONString();
    }

    /**
     * The value of one query item: a String, or a list for moldList and counterList.
     */
    private Object query(String name) {
        RequestConstants item = RequestConstants.parse(name);
        int n = item.value().endsWith("-") ? Integer.parseInt(name.substring(item.value().length())) : 0;
        return switch (item) {
            case VERSION -> "1.0";
            case MACHINE_NAME -> "robot controller stand-in";
            case CUR_ACCOUNT -> "operator";
            case CUR_MOLD -> mold;
            case CUR_MODE -> mode;
            case CUR_SPEED -> String.valueOf(speed);
            case CUR_ALARM -> String.valueOf(alarm);
            case BOARD_IO_NUM -> "1";
            case AXIS_NUM -> String.valueOf(scales.length);
            case INPUT_N -> String.valueOf(n == 0 ? input : 0);
            case OUTPUT_N -> String.valueOf(outputs[n]);
            case AXIS_N -> String.valueOf(registers.getOrDefault(axisAddress + n, 0) / scales[n][0]);
            case WORLD_N -> String.valueOf(registers.getOrDefault(worldAddress + n, 0) / scales[n][1]);
            case MOLD_LIST -> molds;
            case COUNTER_LIST -> List.copyOf(counters.keySet());
            case COUNTER_N -> String.valueOf(List.copyOf(counters.values()).get(n));
            case CUR_CYCLE, LAST_CYCLE, CUR_TORQUE, ORIGIN -> "0";
        };
    }

    /**
     * Carries out one command [name, args...]; false, or an exception, answers "err".
     */
    private boolean command(List<String> data) {
        List<String> args = data.subList(1, data.size());
        switch (CommandConstants.parse(data.get(0))) {
            case START_BUTTON -> mode = "run";
            case STOP_BUTTON -> mode = "stop";
            case ACTION_STOP -> mode = "actionStop";
            case ACTION_PAUSE -> mode = "actionPause";
            case ACTION_SINGLE_CYCLE -> mode = "singleCycle";
            case CLEAR_ALARM -> alarm = 0;
            case CLEAR_ALARM_CONTINUE -> {
                alarm = 0;
                mode = "run";
            }
            case MODIFY_GSPD -> speed = Integer.parseInt(args.get(0));
            case SWITCH_MOLD -> {
                if (!molds.contains(args.get(0))) return false;
                mold = args.get(0);
            }
            case MODIFY_OUTPUT -> {
                int board = Integer.parseInt(args.get(0));
                int point = Integer.parseInt(args.get(1));
                if (point < 0 || point > 31) return false;
                long bit = 1L << point;
                outputs[board] = "1".equals(args.get(2)) ? outputs[board] | bit : outputs[board] & ~bit;
            }
            case MODIFY_COUNTER -> counters.put(args.get(0), Integer.parseInt(args.get(1)));
            case MODIFY_STACK_DATA -> {
                return args.size() == 7;
            }
            case REWRITE_DATA -> registers.put(Integer.parseInt(args.get(0)), Integer.parseInt(args.get(1)));
            case REWRITE_DATA_LIST -> {
                int address = Integer.parseInt(args.get(0));
                int count = Integer.parseInt(args.get(1));
                if (args.size() != 3 + count) return false;
                for (int i = 0; i < count; i++) registers.put(address + i, Integer.parseInt(args.get(3 + i)));
            }
        }
        return true;
    }

    private static Document parse(File file) throws Exception {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file);
    }

    private static String text(Element parent, String tag) {
        return parent.getElementsByTagName(tag).item(0).getTextContent().trim();
    }
}
