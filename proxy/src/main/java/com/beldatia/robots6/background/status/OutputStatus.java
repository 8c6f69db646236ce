/*
 * Maps each output name to its on/off state for lookup by name.
 */
package com.beldatia.robots6.background.status;

import java.util.HashMap;

public class OutputStatus {
    public HashMap<String, Boolean> map = new HashMap<>();
}
