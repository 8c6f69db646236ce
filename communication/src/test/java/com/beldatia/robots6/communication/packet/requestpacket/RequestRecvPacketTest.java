/*
 * Checks that a query packet lists its items' names in the order they were added. It also checks
 * that RequestRecvPacket.fromJson writes the reply's entries back into those same items by
 * position, each converted to the item's own type.
 */
package com.beldatia.robots6.communication.packet.requestpacket;

import com.beldatia.robots6.communication.packet.requestpacket.address.Alarm;
import com.beldatia.robots6.communication.packet.requestpacket.address.Alarms;
import com.beldatia.robots6.communication.packet.requestpacket.address.AxisCoordinates;
import com.beldatia.robots6.communication.packet.requestpacket.address.CounterList;
import com.beldatia.robots6.communication.packet.requestpacket.address.CurrentAlarmInformation;
import com.beldatia.robots6.communication.packet.requestpacket.address.CurrentSpeed;
import com.beldatia.robots6.communication.packet.requestpacket.address.Input;
import com.beldatia.robots6.communication.packet.requestpacket.address.WorldCoordinates;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

class RequestRecvPacketTest {

    @Test
    void replyEntriesAreParsedIntoTheItemsInOrder() {
        Input input = new Input(0);
        AxisCoordinates axis = new AxisCoordinates(0);
        WorldCoordinates world = new WorldCoordinates(0);
        CurrentAlarmInformation alarm = new CurrentAlarmInformation();
        RequestPacket request = RequestPacket.getBuilder()
                .addRequestContent(input).addRequestContent(axis)
                .addRequestContent(world).addRequestContent(alarm).create();
        assertEquals("{\"cmdType\":\"query\",\"dsID\":\"HCRemoteMonitor\","
                + "\"queryAddr\":[\"input-0\",\"axis-0\",\"world-0\",\"curAlarm\"]}", request.toJson());

        // Entries pair with items by index: "5" goes to input, "12.5" to axis, "-3.25" to world
        // and "7" to alarm. Each is a string parsed by that item's setValue.
        RequestRecvPacket.fromJson(
                "{\"cmdType\":\"queryEcho\",\"queryData\":[\"5\",\"12.5\",\"-3.25\",\"7\"]}", request);

        assertEquals(5L, input.getValue());
        assertEquals(12.5, axis.getValue());
        assertEquals(-3.25, world.getValue());
        assertEquals(7L, alarm.getValue());

        // getReadableInformation looks the current number up in the static Alarms.alarms list, so
        // the entry added here stays there for any later test in the same run.
        Alarm known = new Alarm();
        known.id = 7;
        known.info = "Gripper open";
        Alarms.alarms.add(known);
        assertEquals("Gripper open", alarm.getReadableInformation());
    }

    @Test
    void stringRepliesSetIntItemsAndJsonArraysSetListItems() {
        CurrentSpeed speed = new CurrentSpeed();
        CounterList counters = new CounterList();
        RequestPacket request = RequestPacket.getBuilder().addRequestContent(speed).addRequestContent(counters).create();

        // The reply mixes both value shapes in one queryData list: a plain string for the speed
        // and a JSON array for the counter names.
        RequestRecvPacket.fromJson("{\"cmdType\":\"queryEcho\",\"queryData\":[\"50\",[\"c1\",\"c2\"]]}", request);

        assertEquals(50, speed.getValue());
        assertArrayEquals(new String[]{"c1", "c2"}, counters.getValue());
    }
}
