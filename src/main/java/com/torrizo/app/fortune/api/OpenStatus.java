/*
 * Three-way state in which UNKNOWN stands apart from both OPEN and NOT_OPEN.
 */
package com.torrizo.app.fortune.api;

public enum OpenStatus {
    UNKNOWN,
    OPEN,
    NOT_OPEN
}
