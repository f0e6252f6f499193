package com.telroren.logipol.module.analyseactivite.ui;

/**
 * Builder de document à imprimer.
 *
 */
public class DocumentBuilder {

    /**
     * Constructeur normal.
     * 
     */
    public DocumentBuilder() {
        
    }
}
