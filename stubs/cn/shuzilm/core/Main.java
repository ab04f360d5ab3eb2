/*
 * Stand-in for the device-fingerprint SDK (cn.shuzilm.core, not served): there is no service to hand
 * the data to.
 */
package cn.shuzilm.core;

public class Main {

    /** Sets a field of the fingerprint. */
    public static void a(String key, String value) {
    }
}
