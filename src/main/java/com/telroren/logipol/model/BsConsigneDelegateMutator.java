/*
 * Declares the three package-private operations of a consigne delegate: binding it to its
 * BsConsigne, saving it and deleting it.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;

abstract public class BsConsigneDelegateMutator {
	abstract void setBsConsigne(BsConsigne consigne);
	
	abstract void save() throws DataAccessException,UnauthorizedOperationException;
	
	abstract void delete() throws DataAccessException,UnauthorizedOperationException;
}
