/*
 * Names every query item by its wire name: value gives the name and parse maps a received name
 * back to its constant. Fixed items match their full name. Numbered items are the prefix constants
 * ending in "-", to which a number is appended when the item is built, as Input does with INPUT_N,
 * and parse removes that number again before matching.
 */
package com.beldatia.robots6.communication.packet.requestpacket.address;

/**
 * 综合枚举类,用于管理查询请求数据项名<br>
 * 带编号的查询项解析时会去掉字符串末尾的数字再匹配.
 */
public enum RequestConstants {
    VERSION("version"),
    CUR_MOLD("curMold"),
    CUR_MODE("curMode"),
    BOARD_IO_NUM("boardIONum"),
    INPUT_N("input-"),
    OUTPUT_N("output-"),
    AXIS_NUM("axisNum"),
    AXIS_N("axis-"),
    WORLD_N("world-"),
    CUR_ALARM("curAlarm"),
    CUR_CYCLE("curCycle"),
    LAST_CYCLE("lastCycle"),
    MACHINE_NAME("machineName"),
    CUR_TORQUE("curTorque"),
    CUR_SPEED("curSpeed"),
    CUR_ACCOUNT("curAccount"),
    ORIGIN("origin"),
    MOLD_LIST("moldList"),
    COUNTER_LIST("counterList"),
    COUNTER_N("counter-");
    /**
     * Wire name, or for a numbered item the prefix that comes before the number.
     */
    private final String val;

    private RequestConstants(String val) {
        this.val = val;
    }

    /**
     * 获取请求常量对应的请求名称
     * @return 请求名称
     */
    public String value() {
        return val;
    }

    /**
     * 解析请求项名信息，从字符串获取到查询类型
     * @param string 需要对应查询项的名称
     * @return 对应的查询项
     * @throws IllegalArgumentException 未找到对应请求常量
     */
    public static RequestConstants parse(String string) {
        // Fixed names are tried first and must match exactly, with case, so "curMold" never
        // reaches the number stripping; a null argument throws NullPointerException.
        switch (string) {
            case "version" -> {
                return VERSION;
            }
            case "curMold" -> {
                return CUR_MOLD;
            }
            case "curMode" -> {
                return CUR_MODE;
            }
            case "boardIONum" -> {
                return BOARD_IO_NUM;
            }
            case "axisNum" -> {
                return AXIS_NUM;
            }
            case "curAlarm" -> {
                return CUR_ALARM;
            }
            case "curCycle" -> {
                return CUR_CYCLE;
            }
            case "lastCycle" -> {
                return LAST_CYCLE;
            }
            case "machineName" -> {
                return MACHINE_NAME;
            }
            case "curTorque" -> {
                return CUR_TORQUE;
            }
            case "curSpeed" -> {
                return CUR_SPEED;
            }
            case "curAccount" -> {
                return CUR_ACCOUNT;
            }
            case "origin" -> {
                return ORIGIN;
            }
            case "moldList" -> {
                return MOLD_LIST;
            }
            case "counterList" -> {
                return COUNTER_LIST;
            }
            // Any name not listed above goes on to the prefix match.
            default -> {}
        }
        // Numbered names are matched by dropping the number at the end, so "input-3" and
        // "input-12" both give INPUT_N.
        string = string.replaceAll("\\d+$", "");
        // Only the five prefixes match here. A prefix with no number, such as "input-", also
        // matches, while a fixed name followed by digits, such as "curMold2", becomes "curMold"
        // and still fails, because the fixed names are not tried again.
        switch (string) {
                case "counter-" -> {
                    return COUNTER_N;
                }
                case "axis-" -> {
                    return AXIS_N;
                }
                case "world-" -> {
                    return WORLD_N;
                }
                case "input-" -> {
                    return INPUT_N;
                }
                case "output-" -> {
                    return OUTPUT_N;
                }
        }
        // The message shows the name without its number.
        throw new IllegalArgumentException("Not a request: " + string);
    }
}
