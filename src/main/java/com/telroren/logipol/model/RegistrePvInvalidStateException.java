package com.telroren.logipol.model;

/**
 * Main RegistrePvInvalidStateException class.
 */
public class RegistrePvInvalidStateException extends
    InvalidStateException {
    
    private static final long serialVersionUID = -2672569860054358591L;
    
    // Error codes
    // VALIDATION PROCESS
    /** Date de fait manquante */
    public static final int MISSING_DATE_FAIT = 1;
    /** Agent redacteur manquant */
    public static final int MISSING_AGENT_REDACTEUR = 2;
    /** Type de procedure manquant */
    public static final int MISSING_TYPE_PROCEDURE = 3;
    /** Identifiant incompatible */
    public static final int INCOMPATIBLE_IDENTIFIANT = 4;
    /** Identifiant manquant */
    public static final int MISSING_IDENTIFIANT = 5;
    
    /** @see RegistrePvInvalidStateException(int) */
    public RegistrePvInvalidStateException(int e) {
        super(e);
    }
    
    /** @see RegistrePvInvalidStateException(String, int) */
    public RegistrePvInvalidStateException(String m, int e) {
        super(m, e);
    }
    
    /** @see RegistrePvInvalidStateException(String, Throwable, int) */
    public RegistrePvInvalidStateException(String m, Throwable t, int e) {
        super(m, t, e);
    }
    
    /** @see RegistrePvInvalidStateException(Throwable) */
    public RegistrePvInvalidStateException(Throwable t) {
        super(t);
    }
    
    /**
     * @see com.telroren.logipol.model.InvalidStateException#getMessageFromErrorCode(int)
     */
    protected String getMessageFromErrorCode(int i) {
        // Codes 4 and 5 and any unknown code fall back to the message given at construction.
        switch (i) {
        case MISSING_DATE_FAIT:
            return "Date de fait manquante";
        
        case MISSING_AGENT_REDACTEUR:
            return "Agent r\u00e9dacteur manquant";
        
        case MISSING_TYPE_PROCEDURE:
            return "Type de proc\u00e9dure manquant";
        
        default:
            return this.getMessage();
        }
    }
}
