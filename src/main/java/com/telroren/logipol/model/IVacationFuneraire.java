package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;

/**
 * Funeral vacation, linked to a PV register, a deceased identity and an optional report.
 */
public interface IVacationFuneraire 
{
    /**
     * Renvoie le RegistrePv concerné par ce procès verbal
     */
    public RegistrePv getRegistrePv( ) throws DataAccessException, UnauthorizedOperationException;

    /**
     * Renvoie l'identité du défunt présenté à la vacation
     */
    public DefuntIdentite getDefuntIdentite( ) throws DataAccessException, UnauthorizedOperationException;
    
    /**
     * Renvoie l'objet Procès verbal rattaché à cette vacation s'il existe
     */
    public PvVacationFuneraire getPvVacationFuneraire( ) throws DataAccessException, UnauthorizedOperationException;
    
    /**
     * Définit l'objet Proces verbal rattaché à cette vacation
     * @param procesVerbal L'objet PvVacationFuneraire rattaché à cette vacation 
     * @throws DataAccessException
     */
    public void setPvVacationFuneraire( PvVacationFuneraire procesVerbal ) throws DataAccessException, UnauthorizedOperationException;
    
    /**
     * <p>
     * Sauvegarde cette vacation.
     * </p>
     * <p>
     * Cette méthode transmettra une exception si l'état de vacation n'est pas valide.
     * </p>
     *
     * @throws DataAccessException
     * @throws UnauthorizedOperationException
     * @throws RegistrePvInvalidStateException
     */
    public void save( ) throws DataAccessException, UnauthorizedOperationException, RegistrePvInvalidStateException;
}
