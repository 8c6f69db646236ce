/*
 * Holds the reply to a query and puts its results into the request's items. fromJson reads the
 * reply's result strings into rawData, then parseData walks the sent packet's items and gives item
 * i the i-th string, each item converting it to its own type.
 */
package com.beldatia.robots6.communication.packet.requestpacket;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.beldatia.robots6.communication.packet.PacketConstants;
import com.beldatia.robots6.communication.packet.RecvPacket;
import com.beldatia.robots6.communication.packet.SendPacket;

import java.util.LinkedList;

/**
 * 查询的返回数据包
 *
 * @property {@link #data} 查询得到的数据内容，不参与json序列化与反序列化
 * @property {@link #rawData} 用于接收Json中的查询结果
 */
public class RequestRecvPacket<T> implements RecvPacket {
    @JSONField(serialize = false, deserialize = false)
    public RequestData data;

    @JSONField(name = PacketConstants.REQUEST_RECV_DATA)
    public LinkedList<String> rawData = new LinkedList<String>();

    public RequestRecvPacket() {
    }

    @Override
    public String getCmdType() {
        return PacketConstants.REQUEST_RECV_TYPE;
    }

    /**
     * 对查询的结果进行解析，给对应的查询项设置值
     */
    @Override
    public boolean parseData(SendPacket sendPacket) {
        if (sendPacket instanceof RequestPacket) {
            RequestPacket requestPacket = (RequestPacket) sendPacket;
            if (requestPacket.data != null) {
                this.data = requestPacket.data;
                int i = 0;
                for (RequestContent content : this.data) {
                    // Matching is by position only: rawData must hold at least as many entries as
                    // there are items, or get throws IndexOutOfBoundsException; extra entries are
                    // ignored.
                    content.setValue(rawData.get(i));
                    i++;
                }
            }
            // True for any RequestPacket, even one whose data is null, in which case no item is
            // set and data stays as it was.
            return true;
        }
        return false;
    }

    /**
     * 从Json重构查询的数据内容
     * @param json 查询的结果Json对象
     * @param requestPacket 查询的数据项内容
     * @return 查询得到的结果数据类对象
     */
    public static RequestRecvPacket fromJson(String json, RequestPacket requestPacket) {
        // parseData runs right after parsing, so the returned packet already has its items filled.
        RequestRecvPacket requestRecvPacket = JSON.parseObject(json, RequestRecvPacket.class);
        requestRecvPacket.parseData(requestPacket);
        return requestRecvPacket;
    }

}
