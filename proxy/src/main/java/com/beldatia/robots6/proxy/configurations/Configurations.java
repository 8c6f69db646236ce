/*
 * Enum singleton holding the program's shared, mutable settings and live status: loaded addresses
 * and points, input and output states, language, read frequency and robot connection details. Its
 * fields are public and are read directly by startup and request code.
 */
package com.beldatia.robots6.proxy.configurations;

import com.beldatia.robots6.background.status.CoordinateStatus;
import com.beldatia.robots6.background.status.InputStatus;
import com.beldatia.robots6.background.status.OutputStatus;
import com.beldatia.robots6.proxy.init.InitializationConfigurations;
import com.beldatia.robots6.utils.text.LanguageTypes;

public enum Configurations {
    INSTANCE;

    public AddressConfigurations addresses;
    public InitializationConfigurations initialization;
    public CoordinateStatus coordinates;
    public InputStatus inputs;
    public OutputStatus outputs;
    public LanguageTypes language;
    public int readFrequency;
    public String robotIp;
    public int robotPort;
    public int robotTimeout;

}
