/*
 * Outcome of a command reply, read from its text or from a success flag.
 */
package com.beldatia.robots6.communication.packet.commandpacket.command.constants;

public enum ReplyStatus {
    UNKNOWN(""), OK("ok"), ERR("err");

    private final String val;

    ReplyStatus(String status) {
        val = status;
    }

    public String value() {
        return val;
    }

    public static ReplyStatus parse(String value) {
        // The text is upper-cased before lookup, so "ok" or "Ok" give OK; other text throws
        // IllegalArgumentException.
        return valueOf(value.toUpperCase());
    }

    public static ReplyStatus parse(boolean isSuccess) {
        return isSuccess ? OK : ERR;
    }
}
