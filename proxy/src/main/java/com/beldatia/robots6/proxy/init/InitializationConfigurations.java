/*
 * Turns the bound startup properties into file handles and runtime settings and copies them into
 * the shared Configurations singleton when the bean is created. Spring calls initializationConfig
 * with the InitializationProperties bean that the class annotation enables. The method builds a
 * fresh instance holding the four files and stores it on Configurations.INSTANCE. It also stores
 * the robot connection, language and read-frequency values there and gives the singleton new input
 * and output status objects. Code that reads Configurations.INSTANCE, such as the stream handlers,
 * depends on this bean having run first.
 */
package com.beldatia.robots6.proxy.init;

import com.beldatia.robots6.background.status.InputStatus;
import com.beldatia.robots6.background.status.OutputStatus;
import com.beldatia.robots6.proxy.configurations.Configurations;

import java.io.File;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
@EnableConfigurationProperties(InitializationProperties.class)
public class InitializationConfigurations {
    private final Log logger = LogFactory.getLog(InitializationConfigurations.class);

    public File alarms;
    public File coordinates;
    public File addresses;
    public File failures;

    @Bean
    InitializationConfigurations initializationConfig(InitializationProperties initializationProperties) {
        // A separate object is built and returned instead of this configuration instance, so the
        // File fields are filled only on the returned bean and on
        // Configurations.INSTANCE.initialization.
        InitializationConfigurations configurations = new InitializationConfigurations();
        configurations.alarms = new File(initializationProperties.alarms);
        configurations.coordinates = new File(initializationProperties.coordinates);
        configurations.addresses = new File(initializationProperties.addresses);
        configurations.failures = new File(initializationProperties.failures);
        Configurations.INSTANCE.initialization = configurations;

        Configurations.INSTANCE.language = initializationProperties.language;
        Configurations.INSTANCE.readFrequency = initializationProperties.readFrequency;
        Configurations.INSTANCE.robotIp = initializationProperties.ip;
        Configurations.INSTANCE.robotPort = initializationProperties.port;
        Configurations.INSTANCE.robotTimeout = initializationProperties.timeout;
        Configurations.INSTANCE.inputs = new InputStatus();
        Configurations.INSTANCE.outputs = new OutputStatus();

        logger.trace("Constants.initialization loaded success");
        // The file paths are checked only by this debug log: a missing file is reported as false
        // and startup continues.
        logger.debug(String.format("Constants.initialization file existence checks: alarm(%b), coordinates(%b), addresses(%b), texts(%b)",
                configurations.alarms.exists(), configurations.coordinates.exists(),
                configurations.addresses.exists(), configurations.failures.exists()));
        logger.debug(String.format("Language set to: %s", Configurations.INSTANCE.language));
        logger.debug(String.format("Read Frequency set to: %d", Configurations.INSTANCE.readFrequency));
        logger.debug(String.format("Robot TCP Connection set to: %s:%d, timeout:%d", Configurations.INSTANCE.robotIp, Configurations.INSTANCE.robotPort, Configurations.INSTANCE.robotTimeout));
        return configurations;
    }
}
