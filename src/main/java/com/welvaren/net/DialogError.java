package com.welvaren.net;

/**
 * An error inside a Welvaren dialog (a web page that failed to load, for example).
 */
public class DialogError extends Throwable {
}
