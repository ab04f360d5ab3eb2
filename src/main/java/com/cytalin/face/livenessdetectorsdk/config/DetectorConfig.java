package com.cytalin.face.livenessdetectorsdk.config;

/**
 * The detector settings a LivenessController is created with.
 */
public class DetectorConfig {
}
