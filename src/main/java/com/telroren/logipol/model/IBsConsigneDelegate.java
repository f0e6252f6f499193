/*
 * Declares a delegate that reports a consigne's type as one of three long codes, returns its
 * BsConsigne, which may need data access and authorization, and hands out a mutator.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;

public interface IBsConsigneDelegate 
{
    public static final long CONSIGNE_LIBRE        = 0;

    public static final long CONSIGNE_POINT_ECOLE  = 1;
    
    public static final long CONSIGNE_REPETITIVE   = 2;
    
    public long getConsigneType( );
    
    public BsConsigne getBsConsigne( ) throws DataAccessException, UnauthorizedOperationException;
    
    public BsConsigneDelegateMutator getBsConsigneMutator( );
}
