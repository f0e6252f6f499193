/*
 * A map layer that holds a lazily loaded filter and a lazily loaded list of themes kept sorted by
 * their ordre value. Both the filter and the theme list are fetched through the
 * BusinessObjectManager held in the object's context and then kept in fields. save writes the
 * filter id into the bean, runs the pre-save processors, persists the bean and then saves or
 * deletes its themes. delete goes the other way, deleting persisted themes before the delete
 * processors run and the bean row is removed.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.SmartList;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.abstracted.AbstractCartoCouche;
import com.telroren.logipol.model.accessor.CartoThemeAccessor;
import com.telroren.logipol.model.oid.CartoCoucheOID;
import com.telroren.logipol.model.oid.CartoFiltreOID;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.logging.Level;

public class CartoCouche extends AbstractCartoCouche {
    private SmartList m_lstCartoTheme;
    private CartoFiltre m_cartoFiltre;

    protected CartoCouche(IContext context) {
        super(context);
    }

    /* setter for the associated filter */
    public void setCartoFiltre(CartoFiltre cartoFiltre) {
        m_cartoFiltre = cartoFiltre;
    }

    /* special getters to invoke load on demand */
    public CartoFiltre getCartoFiltre() throws DataAccessException,
        UnauthorizedOperationException {
        CartoFiltreOID oid;

        // A filter given through setCartoFiltre is used as is; otherwise it is loaded once by the
        // bean's filter id and cached in the field.
        if (m_cartoFiltre == null) {
            oid = new CartoFiltreOID();
            oid.setIdFiltre(getBean().getIdFiltre());

            m_cartoFiltre = ( (BusinessObjectManager) getContext().
                             get(BusinessObjectManager.class)).
                             getCartoFiltreAccessor().get(oid);
        }

        return m_cartoFiltre;
    }

    /* helper getter */
    private List getCartoThemes() throws DataAccessException,
        UnauthorizedOperationException {
        CartoThemeAccessor accessor;

        if (m_lstCartoTheme == null) {
            // A layer without an OID has no stored themes to query, so it starts with an empty
            // list.
            if (getBean().getOID() == null) {
                m_lstCartoTheme = new SmartList();
            }
            else {
                accessor = ( (BusinessObjectManager) getContext().
                            get(BusinessObjectManager.class)).
                            getCartoThemeAccessor();
                m_lstCartoTheme = new SmartList(accessor.
                    getByCartoCouche( (CartoCoucheOID) getBean().getOID()));
            }
        }

        /* keep themes sorted by ordre */
        Collections.sort( m_lstCartoTheme.getContents(), new Comparator() {
           public boolean equals(Object o) {
               return false;
           }

           // Orders themes by ascending ordre, e.g. ordre 3 against ordre 1 returns 1, so the
           // theme with 1 comes first. The sort runs on every access, so the index used by
           // getCartoTheme always refers to this sorted order, even right after an add.
           public int compare(Object o1, Object o2) {
               CartoTheme l1 = (CartoTheme)o1;
               CartoTheme l2 = (CartoTheme)o2;

               return l1.getOrdre() > l2.getOrdre() ? 1
                   : l1.getOrdre() < l2.getOrdre() ? -1 : 0;
           }
        });

        return m_lstCartoTheme;
    }

    /* Update CartoThemes */
    private void updateCartoTheme(boolean bRemove) throws DataAccessException,
        UnauthorizedOperationException {
        SmartList lstCartoTheme;

        // On removal the list is loaded if needed so that every stored theme is deleted, including
        // those already taken out of the list; themes that never got an OID are skipped.
        if (bRemove) {
            lstCartoTheme = (SmartList) getCartoThemes();

            for (CartoTheme ct :
                 (List<CartoTheme>) lstCartoTheme.getContents()) {
                if (ct.getOID() != null) { /* ignore unpersisted themes */
                    ct.delete();
                }
            }

            for (CartoTheme ct :
                 (List<CartoTheme>) lstCartoTheme.getRemoved()) {
                if (ct.getOID() != null) { /* ignore unpersisted themes */
                    ct.delete();
                }
            }
        }
        else {
            // On save only a list that was actually loaded is written; each remaining theme gets
            // this layer as its owner before being saved, and persisted removed ones are deleted.
            if (m_lstCartoTheme != null) {
                for (CartoTheme ct :
                     (List<CartoTheme>) m_lstCartoTheme.getContents()) {
                    ct.setCartoCouche(this);
                    ct.save();
                }

                for (CartoTheme ct :
                     (List<CartoTheme>) m_lstCartoTheme.getRemoved()) {
                    if (ct.getOID() != null) { /* ignore unpersisted themes */
                        ct.delete();
                    }
                }
            }
        }

        if (m_lstCartoTheme != null) {
            // Change tracking is reset once the themes have been written, so the same changes are
            // not applied again by a later save or delete.
            m_lstCartoTheme.resetChange();
        }
    }

    /**
     * Adds a CartoTheme to the layer.
     *
     * @param cartoTheme theme to be added
     */
    public void addCartoTheme(CartoTheme cartoTheme) throws DataAccessException,
        UnauthorizedOperationException {
        getCartoThemes().add(cartoTheme);
    }

    /**
     * Removes a CartoTheme from the layer.
     *
     * @param cartoTheme theme to be removed
     */
    public void removeCartoTheme(CartoTheme cartoTheme) throws
        DataAccessException, UnauthorizedOperationException {
        getCartoThemes().remove(cartoTheme);
    }

    /**
     * @return CartoTheme count in layer.
     */
    public int getCartoThemeCount() throws DataAccessException,
        UnauthorizedOperationException {
        return getCartoThemes().size();
    }

    /**
     * Gets CartoTheme at index.
     *
     * @param index index of CartoTheme to be returned
     *
     * @return CartoTheme at index
     */
    public CartoTheme getCartoTheme(final int index) throws DataAccessException,
        UnauthorizedOperationException {
        return (CartoTheme) getCartoThemes().get(index);
    }

    public void setNom(String nom) {
        getBean().setNom(nom);
    }

    public String getNom() {
        return getBean().getNom();
    }
    
    public void setOrdre(long ordre) {
        getBean().setOrdre(ordre);
    }
    
    public long getOrdre() {
        return getBean().getOrdre();
    }
    
    public void setSymbolCode(long symbolCode) {
        getBean().setSymbolCode(symbolCode);
    }
    
    public long getSymbolCode() {
        return getBean().getSymbolCode();
    }

    /**
     * Persists object.
     */
    public void save() throws DataAccessException,
        UnauthorizedOperationException {
        checkSaveAuthorization();

        // A layer must have a filter to be saved: its id is copied into the bean so the stored row
        // points to it.
        getBean().setIdFiltre( ( (CartoFiltreOID) getCartoFiltre().getOID()).
                              getIdFiltre());

        try {
            // Processor failures are only logged, so the bean is saved even if a pre-save
            // processor fails.
            saveProcess();
        } catch (WrappedException we) {
            defaultLogger().log(Level.SEVERE, "Erreur de processeurs à la sauvegarde", we);
        }
        
        getBeanAccessor().save(this.getBean());

        // Themes are handled only after the layer bean has been saved.
        updateCartoTheme(false);
    }

    public void delete() throws DataAccessException,
        UnauthorizedOperationException {
        checkSaveAuthorization();

        // Themes are deleted before the delete processors run and before the layer bean itself is
        // removed.
        updateCartoTheme(true);

        try {
            deleteProcess();
        } catch (WrappedException we) {
            defaultLogger().log(Level.SEVERE, "Erreur de processeurs à la supression", we);
        }
        
        this.getBeanAccessor().delete(this.getBean());
    }
}
