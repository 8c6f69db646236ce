/*
 * Maps each command type to the string name used for it on the wire: value gives the name of a
 * constant, and parse turns a received name back into its constant.
 */
package com.beldatia.robots6.communication.packet.commandpacket.command.constants;

public enum CommandConstants {
    ACTION_STOP ("actionStop"),
    ACTION_PAUSE ("actionPause"),
    ACTION_SINGLE_CYCLE ("actionSingleCycle"),
    START_BUTTON ("startButton"),
    STOP_BUTTON ("stopButton"),
    SWITCH_MOLD ("switchMold"),
    MODIFY_COUNTER ("modifyCounter"),
    MODIFY_OUTPUT ("modifyOutput"),
    CLEAR_ALARM ("clearAlarm"),
    CLEAR_ALARM_CONTINUE ("clearAlarmContinue"),
    MODIFY_STACK_DATA ("modifyStackData"),
    MODIFY_GSPD ("modifyGSPD"),
    REWRITE_DATA ("rewriteData"),
    REWRITE_DATA_LIST ("rewriteDataList");

    /**
     * Wire name of the constant, fixed when the constant is built.
     */
    private final String val;

    private CommandConstants(String value) {
        val = value;
    }

    /**
     * 获取命令常量对应的命令名称
     * @return 命令名称
     */
    public String value() {
        return val;
    }

    /**
     * 解析命令type到常量枚举
     * @param string commandType
     * @return commandConstant
     * @throws IllegalArgumentException 未找到对应命令常量
     */
    public static CommandConstants parse(String string) {
        // Matching is exact and case-sensitive, so "StopButton" or "stopButton " is not found.
        // Each case string equals its constant's value, so a new constant needs both its name in
        // the list above and a matching case here, or parse rejects it even though value returns
        // that name.
        switch (string) {
            case "actionStop" -> {
                return ACTION_STOP;
            }
            case "actionPause" -> {
                return ACTION_PAUSE;
            }
            case "actionSingleCycle" -> {
                return ACTION_SINGLE_CYCLE;
            }
            case "startButton" -> {
                return START_BUTTON;
            }
            case "stopButton" -> {
                return STOP_BUTTON;
            }
            case "switchMold" -> {
                return SWITCH_MOLD;
            }
            case "modifyCounter" -> {
                return MODIFY_COUNTER;
            }
            case "modifyOutput" -> {
                return MODIFY_OUTPUT;
            }
            case "clearAlarm" -> {
                return CLEAR_ALARM;
            }
            case "clearAlarmContinue" -> {
                return CLEAR_ALARM_CONTINUE;
            }
            case "modifyStackData" -> {
                return MODIFY_STACK_DATA;
            }
            case "modifyGSPD" -> {
                return MODIFY_GSPD;
            }
            case "rewriteData" -> {
                return REWRITE_DATA;
            }
            case "rewriteDataList" -> {
                return REWRITE_DATA_LIST;
            }
        }
        // Reached when no case matches, with the unmatched text in the message; a null argument
        // never gets here, because switching on a null String throws NullPointerException.
        throw new IllegalArgumentException("Not a command: " + string);
    }
}
