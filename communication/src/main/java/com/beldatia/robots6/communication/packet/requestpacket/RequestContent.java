/*
 * Contract for one query item: the name it is sent under, and the reply value stored back into it.
 */
package com.beldatia.robots6.communication.packet.requestpacket;

/**
 * RequestContent类统一请求数据规范，此接口解决RequestData的序列化问题
 */
public interface RequestContent<T> {
    String getName();
    void setValue(Object value);
    T getValue();
}
