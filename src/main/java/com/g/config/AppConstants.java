/*
 * Holds a process-wide version string and debug flag, both mutable statics.
 */
package com.g.config;

public abstract class AppConstants {
    public static String version = "2";
    public static boolean debugMode = false;
}
