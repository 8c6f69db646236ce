/*
 * Builds the query packet sent to the remote host and turns it into JSON. A caller gets a builder,
 * adds query items in the order wanted and calls create; toJson then writes the data-source id and
 * the item names. The same packet is later handed to RequestRecvPacket so that reply values can be
 * matched to its items.
 */
package com.beldatia.robots6.communication.packet.requestpacket;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.beldatia.robots6.communication.packet.PacketConstants;
import com.beldatia.robots6.communication.packet.SendPacket;
import com.beldatia.robots6.utils.CommunicationConstants;

import java.util.LinkedList;

/**
 * @property {@link #dsID} 数据源ID，工控主机的数据源名称
 * {@link CommunicationConstants#STR_REMOTE_NAME}
 * @property {@link #data} 请求的数据项
 */
public class RequestPacket implements SendPacket {

    /**
     * Data-source id sent with every request, defaulting to the remote host's name.
     */
    @JSONField(name = PacketConstants.DS_ID)
    public String dsID = CommunicationConstants.STR_REMOTE_NAME;

    /**
     * Serialized with RequestDataSerializer, so this field appears in the JSON as a plain list of
     * item names.
     */
    @JSONField(name = PacketConstants.REQUEST_SEND_DATA, serializeUsing = RequestData.RequestDataSerializer.class)
    public RequestData data;

    @Override
    public String getCmdType() {
        return PacketConstants.REQUEST_SEND_TYPE;
    }

    public static RequestPacketBuilder getBuilder() {
        return new RequestPacketBuilder();
    }

    public String toJson(boolean isPrettyFormat) {
        return JSON.toJSONString(this, isPrettyFormat);
    }

    @Override
    public String toJson() {
        return toJson(false);
    }

    public static class RequestPacketBuilder extends RequestPacket {
        private final LinkedList<RequestContent> requests = new LinkedList<>();

        private RequestPacketBuilder() {

        }

        /**
         * Each call makes a new packet with its own RequestData holding the items added so far, so
         * adding more items afterwards does not change packets already created; the item objects
         * themselves are shared.
         */
        public RequestPacket create() {
            RequestPacket packet = new RequestPacket();
            packet.data = new RequestData();
            packet.data.addAll(requests);
            return packet;
        }

        public RequestPacketBuilder addRequestContent(RequestContent requestContent) {
            requests.add(requestContent);
            return this;
        }
    }

}
