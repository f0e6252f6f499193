package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractCompagniesAssurancesBeanAccessor;

/**
 * <p>Title: Logipol </p>
 * <p>Description :
 * Couche d'accès aux données de la table VL_COMPAGNIES_ASSURANCES.
 *'Fiche COMPAGNIES ASSURANCES'
 * </p>
 */
public interface ICompagniesAssurancesBeanAccessor extends IAbstractCompagniesAssurancesBeanAccessor {
}
