/*
 * Empty class that declares no fields, methods or constructors.
 */
package com.torrizo.app.global;

public class ReservedMarker {
	
}
