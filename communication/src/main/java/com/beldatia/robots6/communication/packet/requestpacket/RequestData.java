/*
 * Ordered list of query items that is sent in a request and whose items are later given values
 * from the reply. Its serializer writes only the item names, as a JSON array of strings in list
 * order, so no values go out with the request.
 */
package com.beldatia.robots6.communication.packet.requestpacket;

import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.ObjectSerializer;

import java.lang.reflect.Type;
import java.util.LinkedList;

/**
 * 存储发送的查询请求项及返回的查询结果
 */
public class RequestData extends LinkedList<RequestContent> {

    /**
     * fastjson实现自定义的序列化方式<br>
     * 只输出各请求项的名称 {@link RequestContent#getName()}
     */
    public static class RequestDataSerializer implements ObjectSerializer {
        @Override
        public void write(JSONSerializer serializer, Object object, Object fieldName, Type fieldType, int features) {
            RequestData data = (RequestData) object;
            LinkedList<String> ret = new LinkedList<>();
            for (RequestContent rc : data) {
                ret.add(rc.getName());
            }
            serializer.write(ret);
        }
    }
}
