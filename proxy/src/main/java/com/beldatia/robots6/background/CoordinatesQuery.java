/*
 * Keeps the coordinate status held in Configurations in step with the remote device. read() fills
 * each coordinate's double value from one request that asks for the axis and world value of every
 * index. write() first stores a map of numbers into that same status. It then pushes either the
 * axis or the world integer values of every coordinate to the device address taken from
 * Configurations, in a single rewrite command. Both paths send through PacketSender. A write
 * succeeds only when the reply status is OK.
 */
package com.beldatia.robots6.background;

import com.beldatia.robots6.background.status.Coordinate;
import com.beldatia.robots6.background.status.CoordinateStatus;
import com.beldatia.robots6.background.status.CoordinateValue;
import com.beldatia.robots6.communication.PacketSender;
import com.beldatia.robots6.communication.packet.commandpacket.CommandPacket;
import com.beldatia.robots6.communication.packet.commandpacket.CommandRecvPacket;
import com.beldatia.robots6.communication.packet.commandpacket.command.RewriteDataList;
import com.beldatia.robots6.communication.packet.commandpacket.command.constants.ReplyStatus;
import com.beldatia.robots6.communication.packet.requestpacket.RequestContent;
import com.beldatia.robots6.communication.packet.requestpacket.RequestPacket;
import com.beldatia.robots6.communication.packet.requestpacket.RequestRecvPacket;
import com.beldatia.robots6.communication.packet.requestpacket.address.AxisCoordinates;
import com.beldatia.robots6.communication.packet.requestpacket.address.WorldCoordinates;
import com.beldatia.robots6.proxy.configurations.Configurations;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import static com.beldatia.robots6.utils.GenericUtils.numberType;
import static com.beldatia.robots6.utils.GenericUtils.toHashMap;
import static java.lang.String.format;

public class CoordinatesQuery implements Query {

    private final Log logger = LogFactory.getLog(CoordinatesQuery.class);

    @Override
    public void read() {
        boolean ret = readCoordinates(Configurations.INSTANCE.coordinates);
        if (!ret)
            logger.debug("Read coordinates from remote device failed.");
        else
            logger.trace("Read coordinates from remote device succeed");
    }

    /**
     * Only maps whose numberType is Double or Integer are accepted. Any other type returns false
     * before memory or the device is touched.
     */
    public boolean write(Map<String, ?> map, boolean isAxis) {
        Class<?> clazz = numberType(map);
        logger.trace(format("Get class of the value: %s", clazz));

        if (clazz != Double.class && clazz != Integer.class) {
            logger.warn(format("Class(%s) is invalid", clazz));
            return false;
        }
        if (clazz == Double.class) {
            Configurations.INSTANCE.coordinates.setDoubleCoordinate(isAxis, toHashMap(map, String.class, Double.class));
        }
        if (clazz == Integer.class) {
            Configurations.INSTANCE.coordinates.setIntCoordinate(isAxis, toHashMap(map, String.class, Integer.class));
        }
        logger.trace("Set coordinates to the memory");

        // The in-memory update has already happened, so it remains even when this flush fails.
        return flushCoordinates(isAxis, Configurations.INSTANCE.coordinates);
    }

    private boolean readCoordinates(final CoordinateStatus coordinates) {
        logger.trace("Read the coordinates from remote device");
        List<Coordinate> data = coordinates.data;

        RequestPacket.RequestPacketBuilder reqBuilder = RequestPacket.getBuilder();
        // The request holds axis(i) then world(i) for each index. With 3 coordinates it carries 6
        // items, so in the reply index 2i is axis and 2i+1 is world.
        for (int i = 0; i < data.size(); i++)
            reqBuilder
                    .addRequestContent(new AxisCoordinates(i))
                    .addRequestContent(new WorldCoordinates(i));
        RequestPacket req = reqBuilder.create();

        AtomicBoolean ret = new AtomicBoolean(false);
        PacketSender.INSTANCE.send(req)
                .ifPresent(recv -> {
                    // Values arrive as axis/world pairs, one pair per coordinate
                    Object[] objects =
                            ((RequestRecvPacket<Double>) recv).data
                                    .stream()
                                    .map(RequestContent::getValue)
                                    .toArray();
                    logger.trace(format("Received %d values", data.size()));

                    // For index 1, objects[2] becomes the axis value and objects[3] the world
                    // value of the second coordinate.
                    for (int index = 0; index < data.size(); index++)
                        coordinates.data.get(index).setDoubleValue(
                                new CoordinateValue((Double) objects[index * 2], (Double) objects[index * 2 + 1])
                        );
                    // Success is set only after every coordinate has been updated. With no reply,
                    // the status keeps its previous values.
                    ret.set(true);
                });

        if (ret.get()) {
            logger.trace("Read coordinates succeed");
        } else {
            logger.warn("Read coordinates failed");
        }
        return ret.get();
    }


    private boolean flushCoordinates(boolean isAxis, CoordinateStatus coordinates) {
        logger.trace(format("Flush the %s coordinates", isAxis ? "axis" : "world"));

        List<Coordinate> data = coordinates.data;
        // Takes only the axis or only the world half of each coordinate's integer value, in list
        // order. The array length therefore equals data.size(), which is also passed as the count.
        int[] ints = data.stream().mapToInt(coordinate ->
                        (isAxis ? coordinate.getIntValue().axis : coordinate.getIntValue().world).intValue())
                .toArray();

        CommandPacket cp = new CommandPacket().setCommandContent(new RewriteDataList().setValue(
                isAxis ?
                        Configurations.INSTANCE.addresses.axis :
                        Configurations.INSTANCE.addresses.world,
                data.size(),
                false,
                ints));

        AtomicBoolean ret = new AtomicBoolean(false);
        PacketSender.INSTANCE.send(cp)
                .ifPresent(recv -> {
                    // Any reply status other than OK counts as a failure. With no reply at all,
                    // the flag stays false.
                    ret.set(((CommandRecvPacket) recv).data.getStatus() == ReplyStatus.OK);
                });

        if (ret.get()) {
            logger.trace("Flush coordinates succeed");
        } else {
            logger.warn("Flush coordinates failed");
        }

        return ret.get();
    }
}
