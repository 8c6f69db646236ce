/*
 * Failure codes, each tied to an int code and to the exact XML text of its hex form. The code is
 * grouped by its high byte, e.g. 0x0101 and 0x0103 share 0x01.
 */
package com.beldatia.robots6.utils.text;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;

@XmlEnum
public enum Failure {
    /**
     * The XML text must match exactly, so "0x101" maps to TOO_MANY_VALUE while "0x0101" or "257"
     * does not, even though getCode returns 0x0101 (257).
     */
    @XmlEnumValue("0x101") TOO_MANY_VALUE(0x0101),    // 指定的坐标不存在序列中
    @XmlEnumValue("0x102") LACK_PARAMS(0x0102),       // 未指定坐标系编号
    @XmlEnumValue("0x103") LOST_CONNECT(0x0103),      // 失去连接
    @XmlEnumValue("0x201") UNKNOWN_GET_COORDINATES_FAILED(0x0201),       // 获取坐标系失败
    @XmlEnumValue("0x202") GET_COIL(0x0202),          // 获取输出线圈失败
    @XmlEnumValue("0x301") SET_COIL(0x0301),          // 设定输出线圈状态失败
    @XmlEnumValue("0x302") NUMERIC(0x0302),
    @XmlEnumValue("0x303") SET_COORDINATES(0x0303),   // 设定坐标系失败
    @XmlEnumValue("0x304") NO_SUCH_COORDINATE(0x0304),   // 输入坐标系序号不存在
    @XmlEnumValue("0x401") ALARM(0x0401),             // 机械臂发出警报 
    @XmlEnumValue("0x501") NO_REPLY(0x0501),          // 无响应
    @XmlEnumValue("0x502") ROBOT_ERR_REPLY(0x0502);   // 机械臂异常响应

    private final int code;
    private Failure(int id) {
        this.code=id;
    }
    public int getCode() {
        return code;
    }
}
