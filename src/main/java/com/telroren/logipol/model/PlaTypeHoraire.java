/*
 * Represents a schedule type with a label, an active flag and a counting mode, by hours or by
 * days, and owns the time slots attached to it. Slots are kept in two cached lists, standard and
 * special-day, both fetched through the PlaPlageHoraire accessor using this object's OID.
 * getPlageHoraireList loads them once. It returns every standard slot plus the special-day slots
 * whose reference date falls in the requested year. save marks the type active, while delete only
 * marks it inactive and saves it.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.oid.PlaTypeHoraireOID;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PlaTypeHoraire extends
        com.telroren.logipol.model.abstracted.AbstractPlaTypeHoraire
{
    /** fabrication de l'horaire par les heures */
    public static final int COMPTAGE_HEURE = 1;
    /** fabrication de l'horaire par les jours */
    public static final int COMPTAGE_JOUR = 2;

    protected PlaTypeHoraire(IContext context)
    {
        super(context);
    }

    protected void initObject()
    {
    }

    /**
     * Both lists are null until getPlageHoraireList loads them. Slots added through
     * addPlageHoraire are kept here but written only by their own save.
     */
    List stdList;

    List specialDayList;

    /**
     * The lists are loaded through getPlageHoraireList when they have not been filled yet.
     */
    public void addPlageHoraire(PlaPlageHoraire horaire)
            throws DataAccessException, UnauthorizedOperationException
    {
        // The slot is linked to this parent before the lists are touched, so its parent id is set
        // even if loading fails.
        horaire.setTypeHoraire(this);
        // The current year only shapes the returned list, which is discarded here. Loading fills
        // both caches whatever the year.
        if (stdList == null || specialDayList == null)
            getPlageHoraireList(Calendar.getInstance().get(Calendar.YEAR));
        // isDefaultJourType throws IllegalArgumentException for an unknown day type, after the
        // slot has already been linked to this parent.
        if (horaire.isDefaultJourType())
            stdList.add(horaire);
        else
            specialDayList.add(horaire);
    }

    /**
     * Each list is loaded only once and reused by later calls. An object without an OID starts
     * with two empty lists. The accessor's boolean argument selects standard slots (false) or
     * special-day slots (true).
     */
    public List getPlageHoraireList(int year) throws DataAccessException,
            UnauthorizedOperationException
    {
        List result = new ArrayList();

        PlaTypeHoraireOID oid = (PlaTypeHoraireOID) getOID();
        BusinessObjectManager bom = (BusinessObjectManager) getContext().get(
                BusinessObjectManager.class);

        // plages horaires standarts
        if (stdList == null)
            if (oid != null)
                stdList = bom.getPlaPlageHoraireAccessor().get(oid, false);
            else
                stdList = new ArrayList();
        result.addAll(stdList);

        // plages horaires speciales
        if (specialDayList == null)
            if (oid != null)
                specialDayList = bom.getPlaPlageHoraireAccessor()
                        .get(oid, true);
            else
                specialDayList = new ArrayList();

        // Special-day slots are filtered by the year of their JourSpecial's reference date. For
        // example, with year equal to the current year, a slot whose special day fell in the
        // previous year is left out. getJourSpecial throws DataAccessException for any slot in
        // this list whose type is not SPECIAL_DAY.
        Calendar c = Calendar.getInstance();
        for (int i = 0; i < specialDayList.size(); i++)
        {
            PlaPlageHoraire p = (PlaPlageHoraire) specialDayList.get(i);
            c.setTime(p.getJourSpecial().getJourDeReference());
            if (c.get(Calendar.YEAR) == year)
                result.add(p);
        }
        return result;
    }

    public boolean getActif()
    {
        return getBean().getActif();
    }

    public int getComptage()
    {
        return (int) getBean().getComptage();
    }

    public String getLibelle()
    {
        return getBean().getLibelle();
    }

    /**
     * Only COMPTAGE_HEURE and COMPTAGE_JOUR are stored; any other value throws
     * IllegalArgumentException and leaves the bean unchanged.
     */
    public void setComptage(int comptage)
    {
        switch (comptage)
        {
        case COMPTAGE_HEURE:
        case COMPTAGE_JOUR:
            getBean().setComptage(comptage);
            break;
        default:
            throw new IllegalArgumentException(
                    "Type de comptage non supporté");
        }
    }

    public void setLibelle(String libelle)
    {
        getBean().setLibelle(libelle);
    }

    /**
     * Because actif is forced to true, saving a type that was deleted earlier makes it active
     * again.
     */
    public void save() throws DataAccessException, UnauthorizedOperationException
    {
        checkSaveAuthorization();
        getBean().setActif(true);
        getBeanAccessor().save(getBean());
    }

    /**
     * The row is kept and marked inactive instead of being removed; an object that was never saved
     * is left alone.
     */
    public void delete() throws DataAccessException, UnauthorizedOperationException
    {
        checkSaveAuthorization();
        if (!isNew())
        {
            getBean().setActif(false);
            getBeanAccessor().save(getBean());
        }
    }

}
