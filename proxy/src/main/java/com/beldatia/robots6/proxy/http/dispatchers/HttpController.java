/*
 * Exposes the robot proxy's REST API under /api. The read endpoints answer from the status kept in
 * Configurations.INSTANCE. The write and command endpoints validate the request, then hand values
 * to the coordinate or output writers or build a packet for PacketSender, and turn the outcome
 * into a success reply or a failure code. Each command button goes through getReplyStatus, which
 * maps the robot's reply status, or the lack of a reply, onto one reply.
 */
package com.beldatia.robots6.proxy.http.dispatchers;

import com.beldatia.robots6.background.CoordinatesQuery;
import com.beldatia.robots6.background.OutputsQuery;
import com.beldatia.robots6.background.status.CoordinateStatus;
import com.beldatia.robots6.background.status.CoordinateValue;
import com.beldatia.robots6.communication.PacketSender;
import com.beldatia.robots6.communication.packet.commandpacket.CommandContent;
import com.beldatia.robots6.communication.packet.commandpacket.CommandPacket;
import com.beldatia.robots6.communication.packet.commandpacket.CommandRecvPacket;
import com.beldatia.robots6.communication.packet.commandpacket.command.ActionPause;
import com.beldatia.robots6.communication.packet.commandpacket.command.ActionStop;
import com.beldatia.robots6.communication.packet.commandpacket.command.ClearAlarm;
import com.beldatia.robots6.communication.packet.commandpacket.command.ClearAlarmContinue;
import com.beldatia.robots6.communication.packet.commandpacket.command.StartButton;
import com.beldatia.robots6.communication.packet.commandpacket.command.StopButton;
import com.beldatia.robots6.communication.packet.commandpacket.command.SwitchMold;
import com.beldatia.robots6.communication.packet.commandpacket.command.constants.ReplyStatus;
import com.beldatia.robots6.communication.packet.requestpacket.RequestPacket;
import com.beldatia.robots6.communication.packet.requestpacket.RequestRecvPacket;
import com.beldatia.robots6.communication.packet.requestpacket.address.MoldList;
import com.beldatia.robots6.proxy.configurations.Configurations;
import com.beldatia.robots6.proxy.packet.Coil;
import com.beldatia.robots6.proxy.packet.FailureReply;
import com.beldatia.robots6.proxy.packet.JSONUtils;
import com.beldatia.robots6.proxy.packet.Reply;
import com.beldatia.robots6.proxy.packet.SetCoordinates;
import com.beldatia.robots6.proxy.packet.SuccessReply;
import com.beldatia.robots6.utils.GenericUtils;
import com.beldatia.robots6.utils.text.Failure;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class HttpController {

    @RequestMapping(value = "/api/coordinates", method = RequestMethod.GET)
    public Reply getCoordinates() {
        // Names and real values both come from the same list in the same order, so index i of each
        // array refers to the same point.
        CoordinateStatus coordinateStatus = Configurations.INSTANCE.coordinates;
        CoordinateValue[] values = coordinateStatus.getDoubleCoordinates();
        String[] names = coordinateStatus.getCoordinatesNames();
        return JSONUtils.coordinates(names, values);
    }

    @RequestMapping(value = "/api/inputs", method = RequestMethod.GET)
    public Reply getInputs(@RequestBody ArrayList<Coil> coils) {
        // An empty list is refused. Otherwise the first unknown name aborts the whole request with
        // GET_COIL, and known values are written into the request's own Coil objects, which are
        // then sent back.
        if (coils.size() == 0) return JSONUtils.bool(false, Failure.LACK_PARAMS);
        for (Coil coil : coils) {
            Boolean value = Configurations.INSTANCE.inputs.map.get(coil.name);
            if (value == null) return JSONUtils.bool(false, Failure.GET_COIL);
            coil.value = value;
        }
        return JSONUtils.regs(coils);
    }

    @RequestMapping(value = "/api/outputs", method = RequestMethod.GET)
    public Reply getOutputs(@RequestBody ArrayList<Coil> coils) {
        // Same rules as getInputs, but looked up in the output states.
        if (coils.size() == 0) return JSONUtils.bool(false, Failure.LACK_PARAMS);
        for (Coil coil : coils) {
            Boolean value = Configurations.INSTANCE.outputs.map.get(coil.name);
            if (value == null) return JSONUtils.bool(false, Failure.GET_COIL);
            coil.value = value;
        }
        return JSONUtils.regs(coils);
    }

    @RequestMapping(value = "/api/setCoordinates", method = RequestMethod.POST)
    public Reply setCoordinates(@RequestBody SetCoordinates setCoordinates) {
        ArrayList<SetCoordinates.CoordinatePacket> coordinates = setCoordinates.data;
        if (coordinates.size() == 0) return JSONUtils.bool(false, Failure.LACK_PARAMS);
        // One value containing a dot sends every value down the double path: ["10", "2.5"] becomes
        // 10.0 and 2.5, while ["10", "3"] stays on the integer path.
        boolean isDouble = coordinates.stream().anyMatch(coordinatePacket -> coordinatePacket.value.contains("."));
        boolean ret;
        if (isDouble) {
            Map<String, Double> map = new HashMap<>();
            for (SetCoordinates.CoordinatePacket coordinatePacket : coordinates) {
                String val = coordinatePacket.value;
                // Each value must pass the numeric check before parsing; the first value that
                // fails rejects the request, and nothing is written.
                if (!GenericUtils.isNumeric(val)) return JSONUtils.bool(false, Failure.NUMERIC);
                map.put(coordinatePacket.name, Double.parseDouble(val));
            }
            ret = new CoordinatesQuery().write(map, setCoordinates.isAxis);
        } else {
            Map<String, Integer> map = new HashMap<>();
            for (SetCoordinates.CoordinatePacket coordinatePacket : coordinates) {
                String val = coordinatePacket.value;
                if (!GenericUtils.isNumeric(val)) return JSONUtils.bool(false, Failure.NUMERIC);
                // A name missing from the loaded points rejects the request with
                // NO_SUCH_COORDINATE before any value is written.
                if (Arrays.asList(Configurations.INSTANCE.coordinates.getCoordinatesNames()).parallelStream()
                        .noneMatch(name -> name.equals(coordinatePacket.name)))
                    return JSONUtils.bool(false, Failure.NO_SUCH_COORDINATE);
                map.put(coordinatePacket.name, Integer.parseInt(val));
            }
            ret = new CoordinatesQuery().write(map, setCoordinates.isAxis);
        }
        // The writer's boolean result decides the reply, with SET_COORDINATES passed as the
        // failure code.
        return JSONUtils.bool(ret, Failure.SET_COORDINATES);
    }

    @RequestMapping(value = "/api/setOutputs", method = RequestMethod.POST)
    public Reply setOutputs(@RequestBody ArrayList<Coil> coils) {
        if (coils.size() == 0) return JSONUtils.bool(false, Failure.LACK_PARAMS);
        // Every name must be exactly 'Y', then a digit 1 to 4, then a digit 0 to 7: Y27 passes,
        // Y58 and Y1 fail, and one bad name rejects the whole list.
        if (!coils.parallelStream()
                .allMatch(coil -> coil.name.length() == 3
                        && coil.name.charAt(0) == 'Y'
                        && coil.name.charAt(1) <= '4'
                        && coil.name.charAt(1) >= '1'
                        && coil.name.charAt(2) <= '7'
                        && coil.name.charAt(2) >= '0'
                ))
            return JSONUtils.bool(false, Failure.GET_COIL);
        boolean ret = new OutputsQuery().write(coils);
        return JSONUtils.bool(ret, Failure.SET_COIL);
    }

    @RequestMapping(value = "/api/moldList", method = RequestMethod.GET)
    public Reply getMoldList() {
        // The empty string marks that no usable list has arrived yet; it is removed only when the
        // reply's first value is a String array.
        ArrayList<String> al = new ArrayList<>();
        al.add("");
        RequestPacket rp = RequestPacket.getBuilder().addRequestContent(new MoldList()).create();
        PacketSender.INSTANCE.send(rp).ifPresent(recvPacket -> {
            // Only the first data item of the reply is read, and the cast expects the sender to
            // return a RequestRecvPacket for a request packet.
            Object o = ((RequestRecvPacket) recvPacket).data.get(0).getValue();
            if (o instanceof String[]) {
                al.remove(0);
                String[] arr = (String[]) o;
                al.addAll(Arrays.asList(arr));
            }
        });
        // Traced outcomes: no reply or a non-array value leaves [""] and gives LOST_CONNECT; an
        // empty array leaves an empty list and gives NO_REPLY; ["A","B"] is returned as a success.
        // A list whose first name is itself empty also reads as LOST_CONNECT.
        return al.size() == 0 ?
                JSONUtils.bool(false, Failure.NO_REPLY)
                : "".equals(al.get(0)) ?
                JSONUtils.bool(false, Failure.LOST_CONNECT)
                : new SuccessReply(al);
    }

    @RequestMapping(value = "/api/setMold", method = RequestMethod.POST)
    public Reply setMold(@RequestBody String mold) {
        // The raw request body string is used as the mold value.
        return getReplyStatus(new SwitchMold().setValue(mold));
    }

    @RequestMapping(value = "/api/start", method = RequestMethod.POST)
    public Reply start() {
        return getReplyStatus(new StartButton());
    }

    @RequestMapping(value = "/api/stop", method = RequestMethod.POST)
    public Reply stop() {
        return getReplyStatus(new StopButton());
    }

    @RequestMapping(value = "/api/actionStop", method = RequestMethod.POST)
    public Reply actionStop() {
        return getReplyStatus(new ActionStop());
    }

    @RequestMapping(value = "/api/actionPause", method = RequestMethod.POST)
    public Reply actionPause() {
        return getReplyStatus(new ActionPause());
    }

    @RequestMapping(value = "/api/clearAlarm", method = RequestMethod.POST)
    public Reply clearAlarm() {
        return getReplyStatus(new ClearAlarm());
    }

    @RequestMapping(value = "/api/clearAlarmContinue", method = RequestMethod.POST)
    public Reply clearAlarmContinue() {
        return getReplyStatus(new ClearAlarmContinue());
    }

    private Reply getReplyStatus(CommandContent cc) {
        // AtomicReference lets the lambda set the status, which stays UNKNOWN when send returns
        // empty. OK becomes a success with no data, ERR becomes ROBOT_ERR_REPLY, and any other
        // status, UNKNOWN included, is reported as LOST_CONNECT.
        AtomicReference<ReplyStatus> status = new AtomicReference<>(ReplyStatus.UNKNOWN);
        final CommandPacket cp = new CommandPacket().setCommandContent(cc);
        PacketSender.INSTANCE.send(cp)
                .ifPresent(recvPacket -> status.set(((CommandRecvPacket) recvPacket).data.getStatus()));
        if (status.get() == ReplyStatus.OK) return new SuccessReply(null);
        else if (status.get() == ReplyStatus.ERR) return new FailureReply(Failure.ROBOT_ERR_REPLY);
        else return new FailureReply(Failure.LOST_CONNECT);
    }
}
