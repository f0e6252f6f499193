/*
 * Concrete subclass of AbstractDocumentsPv that passes the context to its parent and adds no
 * initialisation of its own.
 */
package com.telroren.logipol.model;

public class DocumentsPv extends com.telroren.logipol.model.abstracted.AbstractDocumentsPv
{
    protected DocumentsPv( com.telroren.logipol.core.context.IContext context )
    {
        super( context );
    }
    
    protected void initObject( )
    {
    }
}
