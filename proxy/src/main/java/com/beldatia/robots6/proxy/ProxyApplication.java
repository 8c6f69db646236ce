/*
 * Starts the Spring Boot proxy, scanning only the listed packages for components. Once the context
 * is up, run loads the address, alarm, coordinate and failure XML files. It then points the packet
 * sender at the robot's IP, port and timeout from the shared configuration and starts background
 * reading. @Order(2) ranks this runner among the context's CommandLineRunners, and lower values
 * run first.
 */
package com.beldatia.robots6.proxy;

import com.beldatia.robots6.background.ReadExecutor;
import com.beldatia.robots6.communication.PacketSender;
import com.beldatia.robots6.proxy.configurations.Configurations;
import com.beldatia.robots6.utils.XMLFileUtils;

import org.springframework.boot.CommandLineRunner;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.core.annotation.Order;

@SpringBootApplication
@ComponentScan({
        "com.beldatia.robots6.proxy.init",
        "com.beldatia.robots6.proxy.configurations.web",
        "com.beldatia.robots6.proxy.http.dispatchers",
        "com.beldatia.robots6.proxy.http.dispatchers.services",
})
@Order(2)
public class ProxyApplication implements CommandLineRunner {
    public static void main(String[] args) {
        SpringApplication.run(ProxyApplication.class, args);
    }

    @Override
    public void run(String... args) {
        XMLFileUtils.loadAddresses();
        XMLFileUtils.loadAlarms();
        XMLFileUtils.loadCoordinates();
        XMLFileUtils.loadFailures();

        PacketSender.INSTANCE.setup(Configurations.INSTANCE.robotIp
                , Configurations.INSTANCE.robotPort, Configurations.INSTANCE.robotTimeout);
        ReadExecutor.INSTANCE.read();
    }
}
