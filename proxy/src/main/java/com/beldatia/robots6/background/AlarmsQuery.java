/*
 * Polls the remote device for its current alarm information and passes a nonzero alarm on to the
 * warning stream. read() only logs the outcome of readAlarms. readAlarms builds a one-item
 * request, sends it through the shared PacketSender and returns true whenever any reply arrives.
 */
package com.beldatia.robots6.background;

import com.beldatia.robots6.communication.PacketSender;
import com.beldatia.robots6.communication.packet.requestpacket.RequestPacket;
import com.beldatia.robots6.communication.packet.requestpacket.RequestRecvPacket;
import com.beldatia.robots6.communication.packet.requestpacket.address.CurrentAlarmInformation;
import com.beldatia.robots6.proxy.http.dispatchers.services.WarningStreamHandler;

import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class AlarmsQuery implements Query {

    private final Log logger = LogFactory.getLog(AlarmsQuery.class);

    @Override
    public void read() {
        boolean ret = readAlarms();
        if (!ret)
            logger.debug("Read alarms from remote device failed");
        else
            logger.trace("Read alarms from remote device succeed");
    }

    public boolean readAlarms() {
        RequestPacket req = RequestPacket
                .getBuilder()
                .addRequestContent(new CurrentAlarmInformation())
                .create();

        // The lambda cannot assign a local variable, so the flag lives in an AtomicBoolean. It
        // stays false when send returns an empty Optional.
        AtomicBoolean ret = new AtomicBoolean(false);
        PacketSender.INSTANCE.send(req).ifPresent(recv -> {
            RequestRecvPacket<Long> res = (RequestRecvPacket<Long>) recv;
            CurrentAlarmInformation cai = (CurrentAlarmInformation) res.data.get(0);
            // A zero alarm value is not forwarded, but the reply still counts as a success.
            if (cai.getValue().intValue() != 0) WarningStreamHandler.send(cai);

            ret.set(true);
        });
        return ret.get();
    }
}
