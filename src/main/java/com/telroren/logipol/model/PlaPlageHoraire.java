/*
 * Holds one time slot of a schedule type: start and end hour and minute, a label and a day-type
 * code, all stored on the bean from the abstract base. The day type is one of seven weekday codes,
 * SPECIAL_DAYS, or SPECIAL_DAY, and only SPECIAL_DAY ties the slot to a particular JourSpecial.
 * The linked JourSpecial and slot type are loaded on first use through BusinessObjectManager
 * accessors and cached in fields. Their setters keep each cached object and the bean's id in step.
 * The parent PlaTypeHoraire is attached by PlaTypeHoraire.addPlageHoraire, and its id is copied
 * again at save time. save refuses a slot with an unknown day type or no parent id.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.oid.JourSpecialOID;
import com.telroren.logipol.model.oid.PlaTypeHoraireOID;
import com.telroren.logipol.model.oid.PlaTypePlageHoraireOID;

public class PlaPlageHoraire extends com.telroren.logipol.model.abstracted.AbstractPlaPlageHoraire
{
    /**
     * The weekday codes equal java.util.Calendar's DAY_OF_WEEK values, SUNDAY 1 through SATURDAY
     * 7, so a Calendar day-of-week maps to the same code. SPECIAL_DAYS and SPECIAL_DAY sit at 100
     * and 101, outside that range.
     */
    public static final int MONDAY = 2;
    public static final int TUESDAY = 3;
    public static final int WEDNESDAY = 4;
    public static final int THURSDAY = 5;
    public static final int FRIDAY = 6;
    public static final int SATURDAY = 7;
    public static final int SUNDAY = 1;
    public static final int SPECIAL_DAYS = 100;
    public static final int SPECIAL_DAY = 101;
    public static int[] ALL_TYPES = new int[] { MONDAY, TUESDAY, WEDNESDAY,
        THURSDAY, FRIDAY, SATURDAY, SUNDAY, SPECIAL_DAYS, SPECIAL_DAY };

    /**
     * Accepts exactly the nine codes also listed in ALL_TYPES; save relies on it to reject
     * anything else before writing.
     */
    public static final boolean isJourTypeValid(int jourType)
    {
        switch (jourType)
        {
        case SUNDAY:
        case MONDAY:
        case TUESDAY:
        case WEDNESDAY:
        case THURSDAY:
        case FRIDAY:
        case SATURDAY:
        case SPECIAL_DAYS:
        case SPECIAL_DAY:
            return true;
        default:
            return false;
        }
    }

    /**
     * Splits the valid codes in two: the seven weekdays and SPECIAL_DAYS count as default, and
     * SPECIAL_DAY does not. Unlike isJourTypeValid, an unknown code such as 0 or 8 throws
     * IllegalArgumentException instead of returning false.
     */
    public static final boolean isDefaultJourType(int jourType)
    {
        switch (jourType)
        {
        case SUNDAY:
        case MONDAY:
        case TUESDAY:
        case WEDNESDAY:
        case THURSDAY:
        case FRIDAY:
        case SATURDAY:
        case SPECIAL_DAYS:
            return true;
        case SPECIAL_DAY:
            return false;
        default:
            throw new IllegalArgumentException("Type " + jourType
                    + " invalide");
        }
    }

    protected PlaPlageHoraire(IContext context)
    {
        super(context);
    }

    protected void initObject()
    {
    }

    /**
     * Throws IllegalArgumentException when the stored type is not one of the nine codes;
     * PlaTypeHoraire.addPlageHoraire uses the result to pick the standard or special-day list.
     */
    public boolean isDefaultJourType()
    {
        return isDefaultJourType(getJourType());
    }

    public boolean isJourSpecialType()
    {
        return getJourType() == SPECIAL_DAY;
    }

    /**
     * Start and end values come straight from the bean as longs; nothing here checks their range
     * or that the end follows the start.
     */
    public long getDebutHeure()
    {
        return getBean().getDebutHeure();
    }

    public long getDebutMinute()
    {
        return getBean().getDebutMinute();
    }

    public long getFinHeure()
    {
        return getBean().getFinHeure();
    }

    public long getFinMinute()
    {
        return getBean().getFinMinute();
    }

    /**
     * Cache shared by getJourSpecial and setJourSpecial; null means not loaded yet or no link.
     */
    JourSpecial m_jourSpecial;

    /**
     * A slot of any type other than SPECIAL_DAY gets a DataAccessException, not null. The object
     * is fetched once from the bean's id. When that id gives an invalid OID, the result is null
     * and the cache stays empty, so the next call tries again.
     */
    public JourSpecial getJourSpecial() throws DataAccessException,
            UnauthorizedOperationException
    {
        if (getJourType() == SPECIAL_DAY)
        {
            if (m_jourSpecial == null)
            {
                JourSpecialOID oid = new JourSpecialOID();
                oid.setIdJourSpecial(getBean().getIdJourSpecial());
                if (oid.isValid())
                    m_jourSpecial = ((BusinessObjectManager) getContext()
                            .get(BusinessObjectManager.class))
                            .getJourSpecialAccessor().get(oid);
            }
            return m_jourSpecial;
        } else
            throw new DataAccessException(
                    "Type incompatible : aucun jour sp\u00e9cial associ\u00e9");
    }

    /**
     * A non-null argument also switches the bean's day type to SPECIAL_DAY, so linking a special
     * day converts the slot. Null clears only the id and leaves the day type as it was.
     */
    public void setJourSpecial(JourSpecial jourSpecial)
            throws DataAccessException, UnauthorizedOperationException
    {
        m_jourSpecial = jourSpecial;
        if (m_jourSpecial != null)
        {
            // The given object must already carry an OID, since its id is read from it.
            JourSpecialOID oid = (JourSpecialOID)m_jourSpecial.getOID();
            getBean().setIdJourSpecial(oid.getIdJourSpecial());
            getBean().setJourType(SPECIAL_DAY);
        } else
        {
            getBean().setIdJourSpecial(null);
        }
    }

    PlaTypePlageHoraire m_plaTypePlageHoraire;

    /**
     * Loaded the same way as getJourSpecial, but for every day type; returns null while the bean's
     * id gives an invalid OID.
     */
    public PlaTypePlageHoraire getTypePlageHoraire()
            throws DataAccessException, UnauthorizedOperationException
    {
        if (m_plaTypePlageHoraire == null)
        {
            PlaTypePlageHoraireOID oid = new PlaTypePlageHoraireOID();
            oid.setIdTypePlageHoraire(getBean().getIdTypePlageHoraire());
            if (oid.isValid())
                m_plaTypePlageHoraire = ((BusinessObjectManager) getContext().get(
                        BusinessObjectManager.class))
                        .getPlaTypePlageHoraireAccessor().get(oid);
        }
        return m_plaTypePlageHoraire;
    }

    /**
     * Null clears both the cache and the bean's id; otherwise the id is taken from the object's
     * OID, which must be set.
     */
    public void setTypePlageHoraire(PlaTypePlageHoraire plaTypePlageHoraire)
    {
        m_plaTypePlageHoraire = plaTypePlageHoraire;
        if (m_plaTypePlageHoraire != null)
        {
            PlaTypePlageHoraireOID oid = (PlaTypePlageHoraireOID) m_plaTypePlageHoraire
                    .getOID();
            getBean().setIdTypePlageHoraire(oid.getIdTypePlageHoraire());
        } else
            getBean().setIdTypePlageHoraire(null);
    }

    public int getJourType()
    {
        // The bean stores the type as a long; it is narrowed to int to compare with the constants.
        return (int) getBean().getJourType();
    }

    /**
     * The value is not validated here; save does that. Any type other than SPECIAL_DAY drops the
     * special-day link through setJourSpecial(null), so a weekday slot keeps no leftover
     * special-day id.
     */
    public void setJourType(int jourType) throws DataAccessException,
            UnauthorizedOperationException
    {
        getBean().setJourType(jourType);
        if (jourType != SPECIAL_DAY)
            setJourSpecial(null);
    }

    public String getLibelle()
    {
        return getBean().getLibelle();
    }

    public void setDebutHeure(long heure)
    {
        getBean().setDebutHeure(heure);
    }

    public void setDebutMinute(long minute)
    {
        getBean().setDebutMinute(minute);
    }

    public void setFinHeure(long heure)
    {
        getBean().setFinHeure(heure);
    }

    public void setFinMinute(long minute)
    {
        getBean().setFinMinute(minute);
    }

    public void setLibelle(String libelle)
    {
        getBean().setLibelle(libelle);
    }

    /**
     * Parent schedule type, set through setTypeHoraire; its id is copied into the bean by
     * updateTypeHoraireRef.
     */
    PlaTypeHoraire m_parent;

    /**
     * Package-private. Null clears the bean's parent id. A non-null parent has its id copied only
     * when it already has an OID.
     */
    void setTypeHoraire(PlaTypeHoraire parent)
    {
        m_parent = parent;
        if (m_parent == null)
            getBean().setIdTypeHoraire(null);
        updateTypeHoraireRef();
    }

    /**
     * A parent without an OID leaves the bean's id unchanged. save calls this again, so the id
     * written is the parent's as it stands at save time.
     */
    private void updateTypeHoraireRef()
    {
        if (m_parent != null)
        {
            PlaTypeHoraireOID oid = (PlaTypeHoraireOID) m_parent.getOID();
            if (oid != null)
                getBean().setIdTypeHoraire(oid.getIdTypeHoraire());
        }
    }

    /**
     * Authorization is checked first, then the parent id is refreshed, then both checks run. A
     * slot is written only with a valid day type and a parent id, and either failure throws
     * DataAccessException before anything is saved.
     */
    public void save() throws DataAccessException, UnauthorizedOperationException
    {
        checkSaveAuthorization();
        updateTypeHoraireRef();
        if (!isJourTypeValid(getJourType()))
            throw new DataAccessException("Type de jour invalide !");
        if (getBean().getIdTypeHoraire() == null)
            throw new DataAccessException("Type d'horaire non rattaché !");
        getBeanAccessor().save(getBean());
    }

    /**
     * This removes the row outright, unlike the schedule-type classes, which only mark themselves
     * inactive. An object that was never saved needs no database call, but authorization is still
     * checked.
     */
    public void delete() throws DataAccessException, UnauthorizedOperationException
    {
        checkSaveAuthorization();
        if (!isNew())
            getBeanAccessor().delete(getBean());
    }
}
