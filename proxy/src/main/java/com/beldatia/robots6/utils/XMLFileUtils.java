/*
 * Reads the alarm, coordinate, address and failure XML files named in
 * Configurations.INSTANCE.initialization, so those paths must be set before any load method runs.
 * Each method builds its own JAXBContext, unmarshals the file and closes the stream through
 * try-with-resources. Coordinates and addresses are stored back into Configurations.INSTANCE;
 * alarms and failures are unmarshalled and dropped. An I/O or binding error is only logged as a
 * warning and the method returns normally, so callers can't tell failure from success.
 */
package com.beldatia.robots6.utils;

import com.beldatia.robots6.background.status.CoordinateStatus;
import com.beldatia.robots6.communication.packet.requestpacket.address.Alarms;
import com.beldatia.robots6.proxy.configurations.AddressConfigurations;
import com.beldatia.robots6.proxy.configurations.Configurations;
import com.beldatia.robots6.proxy.configurations.FailureContextConfigurations;

import jakarta.xml.bind.JAXBContext;
import jakarta.xml.bind.JAXBException;

import java.io.FileInputStream;
import java.io.IOException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class XMLFileUtils {
    private static final Log logger =LogFactory.getLog(XMLFileUtils.class);
    public static void loadAlarms() {
        // A missing file throws IOException from the constructor and is handled by the same catch
        // as a bad document.
        try (var addrFile = new FileInputStream(Configurations.INSTANCE.initialization.alarms)) {
            // 解析结果不保存
            JAXBContext.newInstance(Alarms.class)
                    .createUnmarshaller()
                    .unmarshal(addrFile);
            logger.trace("Unmarshalled the alarm information.");
        } catch (IOException | JAXBException e) {
            logger.warn("Load alarms met an exception.", e);
        }
    }
    public static void loadCoordinates() {
        try (var coordinatesFile = new FileInputStream(Configurations.INSTANCE.initialization.coordinates)) {
            // The field is assigned only after a full unmarshal succeeds, so a failed load keeps
            // the earlier value of coordinates.
            Configurations.INSTANCE.coordinates = (CoordinateStatus) JAXBContext.newInstance(CoordinateStatus.class)
                    .createUnmarshaller()
                    .unmarshal(coordinatesFile);
            logger.trace("Unmarshalled the coordinates information.");
        } catch(IOException | JAXBException e) {
            logger.warn("Load coordinates file met exception..", e);
        }
    }
    public static void loadAddresses() {
        try (var addrFile = new FileInputStream(Configurations.INSTANCE.initialization.addresses)) {
            // As with coordinates, a failed parse leaves the existing addresses in place.
            Configurations.INSTANCE.addresses = (AddressConfigurations) JAXBContext.newInstance(AddressConfigurations.class)
                    .createUnmarshaller()
                    .unmarshal(addrFile);
            logger.trace("Unmarshalled the addresses information.");
        } catch (IOException | JAXBException e) {
            logger.warn("Load address file met exception.", e);
        }
    }
    public static void loadFailures() {
        try (var addrFile = new FileInputStream(Configurations.INSTANCE.initialization.failures)) {
            // 解析结果不保存
            JAXBContext.newInstance(FailureContextConfigurations.class)
                    .createUnmarshaller()
                    .unmarshal(addrFile);
            logger.trace("Unmarshalled the failure information.");
        } catch (IOException | JAXBException e) {
            logger.warn("Load failure file met exception.", e);
        }
    }
}
