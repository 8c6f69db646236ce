/*
 * Holds the startup settings read from the robots6.init property keys. These are the paths of the
 * alarms, coordinates, addresses and failures files, the language, the read frequency, and the
 * robot's IP, port and timeout. Each field is filled from its @Value placeholder. Each @Bean
 * accessor logs its value at trace level and returns it, exposing it as a separate bean. No
 * defaults are given, so a missing key makes placeholder resolution fail when the object is built.
 */
package com.beldatia.robots6.proxy.init;

import com.beldatia.robots6.utils.text.LanguageTypes;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Bean;

@ConfigurationProperties(prefix = "robots6.init")
public class InitializationProperties {
    private final Log logger = LogFactory.getLog(InitializationProperties.class);

    @Value("${robots6.init.alarms}")
    public String alarms;

    @Value("${robots6.init.coordinates}")
    public String coordinates;

    @Value("${robots6.init.addresses}")
    public String addresses;

    @Value("${robots6.init.failures}")
    public String failures;

    @Value("${robots6.init.language}")
    public LanguageTypes language;

    /**
     * This field, port and timeout fail conversion if their property is not a whole number.
     */
    @Value("${robots6.init.read-frequency}")
    public int readFrequency;

    @Value("${robots6.init.robot-ip}")
    public String ip;

    @Value("${robots6.init.robot-port}")
    public int port;

    @Value("${robots6.init.robot-timeout}")
    public int timeout;


    @Bean
    public String ip() {
        logger.trace("InitializationProperties loaded field ip: " + ip);
        return ip;
    }

    @Bean
    public int port() {
        logger.trace("InitializationProperties loaded field port: " + port);
        return port;
    }

    @Bean
    public int timeout() {
        logger.trace("InitializationProperties loaded field timeout: " + timeout);
        return timeout;
    }

    @Bean
    public int readFrequency() {
        logger.trace("InitializationProperties loaded field readFrequency: " + readFrequency);
        return readFrequency;
    }

    @Bean
    public String alarms() {
        logger.trace("InitializationProperties loaded field alarms: " + alarms);
        return alarms;
    }

    @Bean
    public String coordinates() {
        logger.trace("InitializationProperties loaded field coordinates: " + coordinates);
        return coordinates;
    }

    @Bean
    public String addresses() {
        logger.trace("InitializationProperties loaded field addresses: " + addresses);
        return addresses;
    }

    /**
     * Exposed under the bean name texts, but returns the failures path.
     */
    @Bean
    public String texts() {
        logger.trace("InitializationProperties loaded field texts: " + failures);
        return failures;
    }

    @Bean
    public LanguageTypes language() {
        logger.trace("InitializationProperties loaded field language: " + language);
        return language;
    }
}
