/*
 * Numbers the output boards 0 to 7: value gives a board's number and parse maps a number back,
 * with IO_0 to IO_3 as 0 to 3, M_0 to M_2 as 4 to 6 and EUIO as 7.
 */
package com.beldatia.robots6.communication.packet.commandpacket.command.constants;

public enum OutputBoard {
    IO_0(0), IO_1(1), IO_2(2), IO_3(3),
    M_0(4), M_1(5), M_2(6), EUIO(7);
    private final int val;

    OutputBoard(int value) {
        val = value;
    }

    public int value() {
        return val;
    }

    public static OutputBoard parse(int id) {
        return switch (id) {
            case 0 -> IO_0;
            case 1 -> IO_1;
            case 2 -> IO_2;
            case 3 -> IO_3;
            case 4 -> M_0;
            case 5 -> M_1;
            case 6 -> M_2;
            case 7 -> EUIO;
            default -> throw new IllegalArgumentException("Not a board: " + id);
        };
    }
}
