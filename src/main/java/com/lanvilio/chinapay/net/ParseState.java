package com.lanvilio.chinapay.net;

/**
 * The state one ConfigParser shares with the info holders it fills.
 */
public class ParseState {
}
