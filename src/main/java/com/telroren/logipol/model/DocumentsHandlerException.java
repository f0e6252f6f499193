package com.telroren.logipol.model;

/**
 * Checked exception for failures when loading or saving image parameters and when processing
 * images.
 */
public class DocumentsHandlerException extends java.lang.Exception
{
    /**
     * Constructeur par défaut d'une exception de gestion d'images.
     */
    public DocumentsHandlerException( )
    {
    }
    
    /**
     * Constructeur d'une exception avec un message spécifique.
     *
     * @param message Le message d'erreur.
     */
    public DocumentsHandlerException( String message )
    {
        super( message );
    }
    
    /**
     * Constructeur d'une exception avec l'exception origine
     *
     * @param cause L'exception origine.
     */
    public DocumentsHandlerException( Throwable cause )
    {
        super( cause );
    }
    
    /**
     * Constructeur d'une exception avec un message particulier et une exception origine.
     *
     * @param message Le message d'erreur
     * @param cause L'exception origine
     */
    public DocumentsHandlerException( String message, Throwable cause )
    {
        super( message, cause );
    }
}
