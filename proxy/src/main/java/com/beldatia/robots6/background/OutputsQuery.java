/*
 * Mirrors the device's output word into the shared OutputStatus map as entries Y10 to Y47 and
 * writes selected outputs back to the device. readOutputs decodes the bits the same way the input
 * query does, using "Y" names. write filters coils by name, and flushOutputs then sends one
 * ModifyOutput command per remaining entry on board IO_0. Every exchange goes through the shared
 * PacketSender and counts as successful only on a reply.
 */
package com.beldatia.robots6.background;

import com.beldatia.robots6.background.status.OutputStatus;
import com.beldatia.robots6.communication.PacketSender;
import com.beldatia.robots6.communication.packet.commandpacket.CommandPacket;
import com.beldatia.robots6.communication.packet.commandpacket.CommandRecvPacket;
import com.beldatia.robots6.communication.packet.commandpacket.command.ModifyOutput;
import com.beldatia.robots6.communication.packet.commandpacket.command.constants.OutputBoard;
import com.beldatia.robots6.communication.packet.commandpacket.command.constants.ReplyStatus;
import com.beldatia.robots6.communication.packet.requestpacket.RequestContent;
import com.beldatia.robots6.communication.packet.requestpacket.RequestPacket;
import com.beldatia.robots6.communication.packet.requestpacket.RequestRecvPacket;
import com.beldatia.robots6.communication.packet.requestpacket.address.Output;
import com.beldatia.robots6.proxy.configurations.Configurations;
import com.beldatia.robots6.proxy.packet.Coil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Pattern;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import static java.lang.Integer.valueOf;
import static java.lang.String.format;

public class OutputsQuery implements Query {

    private final Log logger = LogFactory.getLog(OutputsQuery.class);

    @Override
    public void read() {
        boolean ret = readOutputs(Configurations.INSTANCE.outputs);
        if (!ret)
            logger.debug("Read outputs from remote device failed");
        else
            logger.trace("Read outputs from remote device succeed");
    }

    /**
     * Keeps only coils named Y10 to Y47 and drops the rest with a trace log. A later coil with the
     * same name overwrites an earlier one. An empty list sends nothing and returns true.
     */
    public boolean write(ArrayList<Coil> coils) {
        // A HashMap is used, so commands are sent in hash order rather than in list order.
        Map<String, Boolean> nMap = new HashMap<>();
        logger.trace("Check validation of the input map, and remove all the invalid entries");
        for (Coil coil : coils) {
            String key = coil.name;
            // The first digit must be 1 to 4 and the second 0 to 7. This matches exactly the 32
            // names that readOutputs produces.
            if (Pattern.compile("^Y[1-4][0-7]$").matcher(key).find()) {
                nMap.put(key, coil.value);
            } else {
                logger.trace(format("Remove <%s, %b>", key, coil.value));
            }
        }
        return flushOutputs(nMap);
    }

    public boolean readOutputs(OutputStatus outputs) {
        RequestPacket req = RequestPacket
                .getBuilder()
                .addRequestContent(new Output(0))
                .create();

        // -1 stands for no reply. It stays -1 when send yields an empty Optional.
        AtomicLong ret = new AtomicLong(-1);
        PacketSender.INSTANCE.send(req)
                .ifPresent(recv -> {
                    Object[] objects =
                            ((RequestRecvPacket<Long>) recv).data
                                    .stream()
                                    .map(RequestContent::getValue)
                                    .toArray();
                    ret.set((Long) objects[0]);
                });

        int value = ret.intValue();

        if (value == -1) {
            logger.debug("Cannot read outputs from remote device");
            return false;
        }
        // Leading zeros are dropped. For example, value 6 gives "110", where bit 0 is the last
        // character.
        String strValue = Integer.toBinaryString(value);
        logger.trace(format("Outputs from remote device: %d(%s)", value, strValue));

        char[] tempValue = strValue.toCharArray();

        // Bit n, counted from the least significant, maps to "Y" + (n / 8 + 1) + (n % 8)
        for (int i = tempValue.length - 1; i >= 0; i--) {
            // For "110": bit 0 maps to Y10 false, bit 1 to Y11 true and bit 2 to Y12 true.
            int first = (tempValue.length - 1 - i) / 8 + 1;
            int second = (tempValue.length - 1 - i) % 8;
            outputs.map.put("Y" + first + second, tempValue[i] == '1');
        }

        // Higher bits not present in the binary string are off
        if (tempValue.length < 32) {
            // The remaining keys up to Y47 are set to false, so each successful read writes all 32
            // entries.
            for (int i = tempValue.length; i < 32; i++) {
                int first = i / 8 + 1;
                int second = i % 8;
                outputs.map.put("Y" + first + second, false);
            }
        }

        return true;
    }

    private boolean flushOutputs(Map<String, Boolean> map) {
        logger.trace("Flush outputs");
        // Starts true, so an empty map sends nothing and returns true. After that, a single failed
        // command makes the result false. The loop keeps sending the remaining entries after a
        // failure.
        boolean mark = true;
        for (Map.Entry<String, Boolean> entry : map.entrySet()) {
            // The two digits after "Y" are read as an octal number
            int targetRegister = valueOf(entry.getKey().substring(1), 8) - 8;
            // Y10 gives register 0, Y17 gives 7 and Y47 gives 31.
            CommandPacket cp =
                    new CommandPacket()
                            .setCommandContent(new ModifyOutput()
                                    .setValue(OutputBoard.IO_0, targetRegister, entry.getValue()));

            AtomicBoolean ret = new AtomicBoolean(false);
            PacketSender.INSTANCE.send(cp)
                    .ifPresent(recv -> {
                        // A reply with any status other than OK, or no reply at all, counts as a
                        // failure for this entry.
                        ret.set(((CommandRecvPacket) recv).data.getStatus() == ReplyStatus.OK);
                    });

            if (ret.get()) {
                logger.trace(format("Flush <%s, %b> succeed", entry.getKey(), entry.getValue()));
            } else {
                logger.warn(format("Flush <%s, %b> failed", entry.getKey(), entry.getValue()));
            }

            mark &= ret.get();
        }
        return mark;
    }

}
