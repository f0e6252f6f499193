/*
 * Checked exception without detail, raised when a licence cannot be parsed or checked.
 */
package com.telroren.raffles;

public class RafflesException extends Exception {

    private static final long serialVersionUID = 3503583450719927837L;

}
