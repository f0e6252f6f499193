package com.telroren.logipol.core.context;

/***
 * A contextualizable object is a object which accepts a <tt>Context</tt> for
 * runtime configuration.
 */
public interface IContextualizable {

    /**
     * Gives the context to this object.
     *
     * @param context the context to use.
     * @exception ContextException if an error occurs.
     */
    void contextualize(IContext context) throws ContextException;
}
