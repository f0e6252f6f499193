/*
 * Adds weapon-register lookups to the inherited accessor. Each one passes a weapon OID, sometimes
 * with a date range, to the bean accessor and converts the returned beans into business objects.
 * None of these methods calls checkConsultationAuthorization in this class.
 */
package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.ArmRegistreArmes;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.abstracted.accessor.AbstractArmRegistreArmesAccessor;
import com.telroren.logipol.model.bean.IArmRegistreArmesBean;
import com.telroren.logipol.model.oid.ArmArmeOID;

import java.util.Date;
import java.util.List;

public class ArmRegistreArmesAccessor extends AbstractArmRegistreArmesAccessor {

    public ArmRegistreArmesAccessor(IContext context_) {
        super(context_);
    }
    
    public List getByArme(ArmArmeOID armeId) throws UnauthorizedOperationException, DataAccessException {
        return getBeanListAsBusinessList(getBeanAccessor().getByArme(armeId));
    }
    
    /**
     * dateDebut and dateFin are handed to the bean accessor unchanged, so how the range bounds are
     * applied is decided there.
     */
    public List getByArmeDate(ArmArmeOID armeId, Date dateDebut, Date dateFin)
     throws UnauthorizedOperationException, DataAccessException {
        return getBeanListAsBusinessList(getBeanAccessor().getByArmeDate(armeId, dateDebut, dateFin));
    }
   
    /**
     * Renvoie le registre à rendre d'une arme donnée, ou null s'il n'y en a pas.
     * @param armeId
     * @return
     * @throws DataAccessException
     * @throws UnauthorizedOperationException
     */
    public ArmRegistreArmes getRegistreARendreByArme(ArmArmeOID armeId) 
    throws DataAccessException, UnauthorizedOperationException {
        // If the bean is null, returned stays null. Otherwise the single bean is wrapped with
        // createArmRegistreArmes.
        IArmRegistreArmesBean bean = getBeanAccessor().getRegistreARendreByArme(armeId);
        ArmRegistreArmes returned = null;
        if(bean != null && returned == null)
            returned = createArmRegistreArmes(bean);
        return returned;
    }

}
