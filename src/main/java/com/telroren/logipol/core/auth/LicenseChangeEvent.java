/*
 * Carries no data; it only tells listeners that licenses changed.
 */
package com.telroren.logipol.core.auth;

public class LicenseChangeEvent {

}
