/*
 * Reads the remote device's input word and spreads its bits into the shared InputStatus map as
 * boolean entries named X10 to X47. read() hands readInputs the status held by Configurations.
 * readInputs sends one request, takes the first returned value and rewrites the map from it.
 */
package com.beldatia.robots6.background;

import com.beldatia.robots6.background.status.InputStatus;
import com.beldatia.robots6.communication.PacketSender;
import com.beldatia.robots6.communication.packet.requestpacket.RequestContent;
import com.beldatia.robots6.communication.packet.requestpacket.RequestPacket;
import com.beldatia.robots6.communication.packet.requestpacket.RequestRecvPacket;
import com.beldatia.robots6.communication.packet.requestpacket.address.Input;
import com.beldatia.robots6.proxy.configurations.Configurations;

import java.util.concurrent.atomic.AtomicLong;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import static java.lang.String.format;

public class InputsQuery implements Query {

    private final Log logger = LogFactory.getLog(InputsQuery.class);

    @Override
    public void read() {
        boolean ret = readInputs(Configurations.INSTANCE.inputs);
        if (!ret)
            logger.debug("Read inputs from remote device failed");
        else
            logger.trace("Read inputs from remote device succeed");
    }

    public boolean readInputs(InputStatus inputs) {
        RequestPacket req = RequestPacket
                .getBuilder()
                .addRequestContent(new Input(0))
                .create();

        // -1 marks that no reply arrived. It stays -1 when send returns an empty Optional.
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

        // intValue keeps only the low 32 bits of the returned long, which matches the 32 keys
        // written below.
        int value = ret.intValue();

        if (value == -1) {
            logger.debug("Cannot read inputs from remote device");
            return false;
        }
        // toBinaryString drops leading zeros. For example, 5 gives "101", only 3 characters long.
        String strValue = Integer.toBinaryString(value);
        logger.trace(format("Inputs from remote device: %d(%s)", value, strValue));

        char[] tempValue = strValue.toCharArray();

        // Bit n, counted from the least significant, maps to "X" + (n / 8 + 1) + (n % 8)
        for (int i = tempValue.length - 1; i >= 0; i--) {
            // For "101": i=2 is bit 0, giving X10 true; i=1 is bit 1, giving X11 false; i=0 is bit
            // 2, giving X12 true. Bit 9 would map to X21.
            int first = (tempValue.length - 1 - i) / 8 + 1;
            int second = (tempValue.length - 1 - i) % 8;
            inputs.map.put("X" + first + second, tempValue[i] == '1');
        }

        // Higher bits not present in the binary string are off
        if (tempValue.length < 32) {
            // Continuing the "101" example, X13 through X47 are set to false, so every call writes
            // all 32 keys.
            for (int i = tempValue.length; i < 32; i++) {
                int first = i / 8 + 1;
                int second = i % 8;
                inputs.map.put("X" + first + second, false);
            }
        }

        return true;
    }
}
