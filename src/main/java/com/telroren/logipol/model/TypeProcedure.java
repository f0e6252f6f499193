/*
 * Exposes a bean's id, label, active flag and rapport-ou-PV flag, all read-only, and defines
 * string codes for nine procedure kinds.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.AbstractTypeProcedure;

public class TypeProcedure extends AbstractTypeProcedure {

    /**
     * Codes run from PV010 to PV070 in steps of ten, then jump to PV120 and PV121.
     */
    public static final String RAPPORT_DELIT = "PV010";

    public static final String RAPPORT_CONTRAVENTION = "PV020";

    public static final String RAPPORT_CONSTATATION = "PV030";

    public static final String RAPPORT_INFORMATION = "PV040";

    public static final String RAPPORT_MISE_A_DISPOSITION = "PV050";

    public static final String RAPPORT_INTERVENTION = "PV060";

    public static final String PV_GENERAL = "PV070";    

    public static final String PV_EXCES_VITESSE = "PV120";

    public static final String PV_CONTRAVENTION = "PV121";

    protected TypeProcedure(IContext context) {
        super(context);
    }

    protected void initObject() {
    }

    /**
     * Named getIdProcedureType, but reads getIdTypeProcedure from the bean.
     */
    public String getIdProcedureType() {
        return getBean().getIdTypeProcedure();
    }

    public boolean getActif() {
        return getBean().getActif();
    }

    public String getLibelle() {
        return getBean().getLibelle();
    }

    public boolean getRapportOuPv() {
        return getBean().getRapportOuPv();
    }

}
