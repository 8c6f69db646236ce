/*
 * Sends empty, unknown or non-numeric requests to the running proxy and checks, through
 * assertFailure, the code of the first failure in each reply.
 */
package com.beldatia.robots6.proxy;

import com.beldatia.robots6.utils.text.Failure;

import org.junit.jupiter.api.Test;

class ErrorPathsTest extends ProxyTestBase {

    @Test
    void emptyListsLackParams() throws Exception {
        assertFailure(Failure.LACK_PARAMS, get("/api/inputs", "[]"));
        assertFailure(Failure.LACK_PARAMS, get("/api/outputs", "[]"));
        assertFailure(Failure.LACK_PARAMS, post("/api/setOutputs", "[]"));
        // The list inside data counts too: an empty data array lacks parameters even though isAxis
        // is given.
        assertFailure(Failure.LACK_PARAMS, post("/api/setCoordinates", "{\"isAxis\":true,\"data\":[]}"));
    }

    @Test
    void unknownCoilsAreRejected() throws Exception {
        // X10 is read successfully in HttpJobsTest, so here the one unknown name fails the whole
        // list.
        assertFailure(Failure.GET_COIL, get("/api/inputs", "[{\"name\":\"X10\"},{\"name\":\"X99\"}]"));
        assertFailure(Failure.GET_COIL, get("/api/outputs", "[{\"name\":\"Y08\"}]"));
        assertFailure(Failure.GET_COIL, post("/api/setOutputs", "[{\"name\":\"Y50\",\"value\":true}]"));
        assertFailure(Failure.GET_COIL, post("/api/setOutputs", "[{\"name\":\"Y18\",\"value\":true}]"));
    }

    @Test
    void coordinatesMustBeNumericAndKnown() throws Exception {
        assertFailure(Failure.NUMERIC, post("/api/setCoordinates", "{\"isAxis\":true,\"data\":[{\"name\":\"X\",\"value\":\"1.x\"}]}"));
        assertFailure(Failure.NUMERIC, post("/api/setCoordinates", "{\"isAxis\":true,\"data\":[{\"name\":\"X\",\"value\":\"abc\"}]}"));
        // W is numeric here but names no coordinate, so the request fails on the name rather than
        // on the value.
        assertFailure(Failure.NO_SUCH_COORDINATE, post("/api/setCoordinates", "{\"isAxis\":false,\"data\":[{\"name\":\"W\",\"value\":\"100\"}]}"));
    }
}
