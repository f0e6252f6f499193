package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;

/**
 * Implemented by business objects that can be represented by a stored document, or by none.
 */
public interface IDocumentProvider
{
    /**
     * <p>Renvoie le document représentant ce fournisseur de document</p>
     * 
     * @return le document représentant ce fournisseur de document où
     *         <code>null</code> si aucun document n'est disponible
     * 
     */
    public Documents getDocument( ) throws DataAccessException, UnauthorizedOperationException;
}
