/*
 * Carries no data; reload creates one per call and hands it to each listener.
 */
package com.telroren.logipol.core.auth;

public class AuthorizationChangeEvent {

}
