package com.torrizo.app.common.model;

/**
 * Holds the platform configuration in memory: loaded from the stored JSON when the global state
 * reloads, and replaced when a newer one arrives from the server.
 */
public class ModelManager {
    private static final ModelManager INSTANCE = new ModelManager();

    private volatile PlatformConfig config;

    private ModelManager() {
    }

    public static ModelManager getInstance() {
        return INSTANCE;
    }

    public void setPlatConfig(PlatformConfig config) {
        this.config = config;
    }

    public void update(PlatformConfig config) {
        if (config != null) {
            this.config = config;
        }
    }

    /** Null until a configuration was set. */
    public PlatformConfig getConfig() {
        return config;
    }
}
