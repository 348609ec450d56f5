// Stands in for the camera SDK's PTZ preset manager type (com.manager.device.config.preset.IPresetManager).
package com.manager.device.config.preset;

public interface IPresetManager {
}
