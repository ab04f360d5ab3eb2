/*
 * Empty type that the clear-red-dot request's response is deserialized into.
 */
package com.torrizo.app.friendinvit;

public class ClearRemindResult {
}
