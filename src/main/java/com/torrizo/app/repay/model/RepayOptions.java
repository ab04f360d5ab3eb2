/*
 * Two public on/off flags, kept Serializable so they travel as one value.
 */
package com.torrizo.app.repay.model;

import java.io.Serializable;

public class RepayOptions implements Serializable {
    public boolean vibrate;
    public boolean enabled;
}
