package com.telroren.installation;

import com.telroren.installation.db.AbstractDB;

import java.util.Properties;

/**
 * Interface pour les update modulaires
 */
public interface IUpdateRunner {

    /**
     * Returns false when the configuration does not allow the update to run.
     */
    boolean init(Properties config);
    
    /**
     * Main processing method for the IUpdateRunner object
     */
    boolean go(AbstractDB dbProcessor,String server,String mode);

    /**
     * Text describing this update.
     */
    String getDescription();
}
