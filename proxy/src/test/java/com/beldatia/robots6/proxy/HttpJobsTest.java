/*
 * Drives the proxy's HTTP routes against the shared test controller and checks the JSON they
 * return. Some tests change the controller directly through PacketSender, over the connection the
 * proxy also uses. They then call awaitPolls before reading a route, so the proxy has polled the
 * new state. Because the controller is shared, the points and registers each test checks are ones
 * no other test here changes.
 */
package com.beldatia.robots6.proxy;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.beldatia.robots6.communication.PacketSender;
import com.beldatia.robots6.communication.packet.commandpacket.CommandPacket;
import com.beldatia.robots6.communication.packet.commandpacket.command.ModifyOutput;
import com.beldatia.robots6.communication.packet.commandpacket.command.RewriteData;
import com.beldatia.robots6.communication.packet.commandpacket.command.constants.OutputBoard;
import com.beldatia.robots6.utils.text.Failure;

import java.math.BigDecimal;
import java.util.List;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class HttpJobsTest extends ProxyTestBase {

    /**
     * Returns the value object of the named entry of /api/coordinates, which holds the axis and
     * world readings. A missing name fails the test through orElseThrow.
     */
    private JSONObject coordinate(String name) throws Exception {
        JSONObject reply = get("/api/coordinates", null);
        assertTrue(reply.getBooleanValue("status"), reply.toJSONString());
        return reply.getJSONArray("data").stream().map(JSONObject.class::cast)
                .filter(c -> name.equals(c.getString("name"))).findFirst().orElseThrow()
                .getJSONObject("value");
    }

    /**
     * compareTo ignores scale, unlike BigDecimal.equals, so a reply of 7.250 still matches "7.25".
     */
    private static void assertValue(String expected, BigDecimal actual) {
        assertEquals(0, new BigDecimal(expected).compareTo(actual), expected + " <> " + actual);
    }

    private JSONArray coils(String route, String names) throws Exception {
        JSONObject reply = get(route, names);
        assertTrue(reply.getBooleanValue("status"), reply.toJSONString());
        return reply.getJSONArray("data");
    }

    @Test
    void readsCoordinatesFromTheController() throws Exception {
        // Register 102 holds the axis value of Z (addresses.xml), scaled by 1000 (coordinates.xml).
        PacketSender.INSTANCE.send(new CommandPacket().setCommandContent(new RewriteData().setValue(102, 7250, false)));
        awaitPolls();
        assertValue("7.25", coordinate("Z").getBigDecimal("axis"));
    }

    @Test
    void setsDecimalAxisAndRawIntegerWorldCoordinates() throws Exception {
        assertTrue(post("/api/setCoordinates", "{\"isAxis\":true,\"data\":[{\"name\":\"X\",\"value\":\"0.3\"}]}")
                .getBooleanValue("status"));
        // The world value is sent as the raw register integer and read back divided by its scale:
        // -2500 over 1000 gives -2.5.
        assertTrue(post("/api/setCoordinates", "{\"isAxis\":false,\"data\":[{\"name\":\"Y\",\"value\":\"-2500\"}]}")
                .getBooleanValue("status"));
        awaitPolls();
        assertValue("0.3", coordinate("X").getBigDecimal("axis"));
        assertValue("-2.5", coordinate("Y").getBigDecimal("world"));
    }

    @Test
    void readsInputs() throws Exception {
        JSONArray inputs = coils("/api/inputs", "[{\"name\":\"X10\"},{\"name\":\"X11\"},{\"name\":\"X12\"},{\"name\":\"X47\"}]");
        // Values come back in the order the names were asked. The list's toString puts a space
        // after each comma, which replace removes before comparing.
        assertEquals("[true,false,true,true]", inputs.stream()
                .map(coil -> ((JSONObject) coil).getString("value")).toList().toString().replace(" ", ""));
    }

    @Test
    void readsOutputs() throws Exception {
        // Bit 20 of the output word is Y34.
        PacketSender.INSTANCE.send(new CommandPacket().setCommandContent(new ModifyOutput().setValue(OutputBoard.IO_0, 20, true)));
        awaitPolls();
        JSONArray outputs = coils("/api/outputs", "[{\"name\":\"Y34\"},{\"name\":\"Y33\"}]");
        assertTrue(outputs.getJSONObject(0).getBooleanValue("value"));
        // Y33, which no test sets, stays off next to the raised Y34.
        assertFalse(outputs.getJSONObject(1).getBooleanValue("value"));
    }

    @Test
    void setsOutputs() throws Exception {
        assertTrue(post("/api/setOutputs", "[{\"name\":\"Y10\",\"value\":true},{\"name\":\"Y47\",\"value\":true}]")
                .getBooleanValue("status"));
        awaitPolls();
        JSONArray outputs = coils("/api/outputs", "[{\"name\":\"Y10\"},{\"name\":\"Y47\"}]");
        assertTrue(outputs.getJSONObject(0).getBooleanValue("value"));
        assertTrue(outputs.getJSONObject(1).getBooleanValue("value"));
    }

    @Test
    void listsTheMolds() throws Exception {
        JSONObject reply = get("/api/moldList", null);
        assertTrue(reply.getBooleanValue("status"), reply.toJSONString());
        // The mold names pass through from the controller in its own order.
        assertEquals(List.of("MOLD-A", "MOLD-B"), reply.getJSONArray("data").toJavaList(String.class));
    }

    @Test
    void switchesToAKnownMoldOnly() throws Exception {
        assertTrue(call("POST", "/api/setMold", "text/plain", "MOLD-B").getBooleanValue("status"));
        JSONObject unknown = call("POST", "/api/setMold", "text/plain", "NO-SUCH-MOLD");
        // The controller answers an unknown mold with an error status, which reaches the caller as
        // ROBOT_ERR_REPLY.
        assertFailure(Failure.ROBOT_ERR_REPLY, unknown);
        // The configured language of the tests is ZH.
        assertEquals("机械臂异常响应", unknown.getJSONArray("data").getJSONObject(0).getString("description"));
    }
}
