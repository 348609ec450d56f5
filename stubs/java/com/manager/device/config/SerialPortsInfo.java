// Stands in for the camera SDK's serial-port command bean (com.manager.device.config.SerialPortsInfo).
package com.manager.device.config;

public class SerialPortsInfo {
}
