package com.telroren.logipol.model;

/**
 * Base class for state errors that carry an integer code; subclasses supply the message for each
 * code.
 */
public abstract class InvalidStateException extends Exception 
{
    private static final long serialVersionUID = -4730385695221492951L;
    
    public static final int UNDEFINED = 0;
    
    /**
     * Code used when the exception only wraps a cause; 0 means undefined.
     */
    public static final int ROOT_CAUSE = -1;
    
    /** Prémessage pour les ajout */
    protected static final String SAVE_PREMESSAGE = InvalidStateExceptionMessages.getString("InvalidStateException.PREMESSAGE_SAVE");
    /** Prémessage pour les suppression */
    protected static final String DELETE_PREMESSAGE = InvalidStateExceptionMessages.getString("InvalidStateException.PREMESSAGE_DELETE");
    
    /** type d'exception (valeur selon le contexte à définir par les classes enfants */
    private int m_iType;

    /**
     * Constructeur pour les classes enfants.
     * @param iType Le type d'erreur.
     */
    public InvalidStateException(int iType) 
    {
        this( null, null, iType );
    }

    /**
     * Constructeur pour les classes enfants.
     * @param sMessage Le message d'erreur.
     * @param iType Le type d'erreur.
     */
    public InvalidStateException(String sMessage, int iType) 
    {
        this( sMessage, null, iType );
    }
    
    /**
     * Constructeur pour les classes enfants.
     * @param t Le  Throwable source.
     */
    public InvalidStateException(Throwable t) 
    {
        this( null, t, ROOT_CAUSE );
    }

    /**
     * Constructeur pour les classes enfants.
     * @param sMessage Le message d'erreur.
     * @param t        Le Throwable source.
     * @param iType    Le type de l'erreur.
     */
    public InvalidStateException(String sMessage, Throwable t, int iType) 
    {
        // The code is set through setErrorCode, so a subclass override of that method also runs
        // during construction.
        super(sMessage, t);
        setErrorCode( iType );
    }

    public void setErrorCode( int iCode )
    {
        m_iType = iCode;
    }
    
    public int getErrorCode( )
    {
        return m_iType;
    }
    
    /**
     * Fournit un message d'erreur compte tenu du type d'erreur fourni.
     * @param iErrorCode Le type d'erreur.
     * @return le message fourni par les classes enfants pour ce type d'erreur.
     */
    private String innerGetMessageFromErrorCode( int iErrorCode ) 
    {
        String s = "";
        // The local s is never returned; the result always comes from getMessageFromErrorCode.
        switch (iErrorCode) 
        {
            case ROOT_CAUSE:
            {
                getCause().getMessage();
            }
            case UNDEFINED:
            {
                s += InvalidStateExceptionMessages.getString("InvalidStateException.MESSAGE_UNKNONWN_ERROR");
                break;
            }
            default:
                break;
        }
        return getMessageFromErrorCode( iErrorCode );
    }
    
    /**
     * Final: the explicit message wins; only when it is null is the message built from the error
     * code.
     */
    public final String getMessage() 
    {
        String s = super.getMessage();
        if (s == null) 
        {
            s = innerGetMessageFromErrorCode( getErrorCode() );
        }

        return s;
    }

    protected abstract String getMessageFromErrorCode( int iErrorCode );
}
