/*
 * Looks up Rue records through the rue accessor of a BusinessObjectManager taken from the injected
 * context. contextualize must run before any lookup, because every query reads m_context. The
 * three lookups share one shape: each delegates to the accessor, returns its list, and rethrows
 * DataAccessException or UnauthorizedOperationException as a HelperException with the original as
 * its cause.
 */
package com.telroren.logipol.model.helper;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.ContextException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.context.IContextualizable;
import com.telroren.logipol.core.util.IInitializable;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;


public class RueHelper implements IContextualizable, IInitializable
{

    private boolean debug = false;


    private Map m_parameters;

    private IContext m_context;


    public void contextualize(IContext context) throws ContextException
    {
        m_context = context;
    }


    public void initialize(Map parameters)
    {
        m_parameters = parameters;
    }


    /**
     * The manager is fetched from the context on every call, keyed by its class. The cast fails
     * with ClassCastException if the context holds another type under that key.
     */
    private BusinessObjectManager getBusinessObjectManager()
    {
        return (BusinessObjectManager) m_context
                .get( BusinessObjectManager.class );
    }

    public List getByLibelleStandard(String libelle) throws HelperException
    {

        // This empty list is replaced by the accessor's result before it is returned, so callers
        // receive that list itself, not a copy.
        List result = new ArrayList();

        try
        {
            result = getBusinessObjectManager().getRueAccessor()
                    .getByLibelleStandard(libelle);
            
            return result;

        }
        catch (DataAccessException dae)
        {
            // The original exception becomes the cause, so callers can recover it with getCause.
            throw new HelperException(dae);
        }
        catch (UnauthorizedOperationException uoe)
        {
            throw new HelperException(uoe);
        }

    }
    
public List getByLibelleClair(String libelle) throws HelperException
{

    List result = new ArrayList();

    try
    {
        result = getBusinessObjectManager().getRueAccessor()
                .getByLibelleClair(libelle);
        
        return result;

    }
    catch (DataAccessException dae)
    {
        throw new HelperException(dae);
    }
    catch (UnauthorizedOperationException uoe)
    {
        throw new HelperException(uoe);
    }

}

    public List getAll() throws HelperException
    {

        List result = new ArrayList();

        try
        {
            result = getBusinessObjectManager().getRueAccessor().get();


            return result;

        }
        catch (DataAccessException dae)
        {
            throw new HelperException(dae);
        }
        catch (UnauthorizedOperationException uoe)
        {
            throw new HelperException(uoe);
        }

    }
}
