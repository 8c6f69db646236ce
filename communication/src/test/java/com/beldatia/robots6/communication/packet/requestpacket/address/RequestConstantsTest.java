/*
 * Checks that RequestConstants.parse maps a numbered name to its constant whatever digits follow
 * the dash: one, two or three.
 */
package com.beldatia.robots6.communication.packet.requestpacket.address;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class RequestConstantsTest {

    @Test
    void numberedNamesParseWhateverTheirNumberOfDigits() {
        assertEquals(RequestConstants.INPUT_N, RequestConstants.parse("input-3"));
        assertEquals(RequestConstants.INPUT_N, RequestConstants.parse("input-12"));
        assertEquals(RequestConstants.COUNTER_N, RequestConstants.parse("counter-105"));
    }
}
