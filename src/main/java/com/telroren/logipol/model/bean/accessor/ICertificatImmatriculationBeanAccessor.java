package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractCertificatImmatriculationBeanAccessor;

/**
 * <p>Title: Logipol </p>
 * <p>Description :
 * Couche d'accès aux données de la table VL_CERTIFICATIMMATRICULATION.
 *'Fiche CERTIFICAT IMMATRICULATION'
 * </p>
 */
public interface ICertificatImmatriculationBeanAccessor extends IAbstractCertificatImmatriculationBeanAccessor {
}
