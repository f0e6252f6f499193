/*
 * Table model that lists ArrArrete rows in six columns: identifier, type label, shortened text,
 * and the application, validation and withdrawal dates. Each column pairs a label provider that
 * turns the row object into display text with, for the date columns, a comparator that sorts on
 * the underlying Date. The constructor's parameters are not read; every column is built the same
 * way whatever is passed.
 */
package com.telroren.logipol.module.arretes.ui.impl.swing;

import com.telroren.logipol.component.swing.DefaultColumn;
import com.telroren.logipol.component.swing.LabelProviderAdapter;
import com.telroren.logipol.component.swing.renderer.CustomTableModel;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.ArrArrete;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.util.Conversion;

import java.util.Comparator;

public class ArretesTableModel extends CustomTableModel
{
	private static final long serialVersionUID = -1789824584150604165L;

	public ArretesTableModel( int taille, boolean modifiable)
    {
        super();

        // The row object is cast straight to ArrArrete, so the model must only hold arretes or
        // this throws ClassCastException.
        DefaultColumn iConId            =   new DefaultColumn( new LabelProviderAdapter(){
         public String getLabel(Object objet) 
		 {
             ArrArrete arrete = ( ArrArrete)objet;
			
             Object oRetour = null;
             
             oRetour = arrete.getIdentifiant();
            
             return (String)oRetour;
		 }
        }, "Identifiant", 50);
        
        DefaultColumn iConType        =   new DefaultColumn( new LabelProviderAdapter(){
         public String getLabel(Object objet) 
		 {
             ArrArrete arrete = ( ArrArrete)objet;
			
             // "?" stays as the label when reading the type fails with a data access or
             // authorisation error, so one bad row cannot break the whole table.
             String s = "?";
             try {
				s = arrete.getTypeArrete().getLibelle();
			 } catch (DataAccessException e) {
			 } catch (UnauthorizedOperationException e) {
			 }
          
             return s;
		 }
        }, "Type", 50);
        
        
        DefaultColumn iConTexte         =   new DefaultColumn( new LabelProviderAdapter(){
         public String getLabel(Object objet) 
		 {
             ArrArrete arrete = ( ArrArrete)objet;
			 String texte = arrete.getTexte();
             // Texts longer than 30 characters are cut to their first 20 plus "...": a
             // 35-character text shows as 23 characters, while a 25-character text is shown whole.
             if ( texte.length()>30)
				 texte = texte.substring(0,20) +"...";
             return texte;
		 }
        }, "Texte", 50);
 
        
        // Dates show as dd/MM/yyyy, or as an empty string when unset.
        DefaultColumn iConApplication    =   new DefaultColumn( new LabelProviderAdapter(){
			public String getLabel(Object objet) 
			{
				ArrArrete arrete = ( ArrArrete)objet;
				java.util.Date date = arrete.getDateApplication();
				if ( date==null)
					return "";
				else
					return Conversion.timestampToString(date.getTime(), "dd/MM/yyyy");
			}
        }, "Application", new Comparator() {
	           // Sorting compares the Date objects rather than the formatted strings, because
	           // dd/MM/yyyy text would order by day first (02/01/2020 before 15/12/2019).
	           public int compare(Object oObjet1, Object oObjet2)
	           {
	               // Caste les objets en ArrArrete
	               ArrArrete cpt1 = (ArrArrete)oObjet1;
	               ArrArrete cpt2 = (ArrArrete)oObjet2;
	                
	               return UtilToolkit.compare( cpt1.getDateApplication(),cpt2.getDateApplication());
	           }
	        }, 25);
        
        DefaultColumn iConValidation   =   new DefaultColumn( new LabelProviderAdapter(){
			public String getLabel(Object objet) 
			{
				ArrArrete arrete = ( ArrArrete)objet;
				java.util.Date date = arrete.getDateValidation();
				if ( date==null)
					return "";
				else
					return Conversion.timestampToString(date.getTime(), "dd/MM/yyyy");
			}
        }, "Validation", new Comparator() {
	           public int compare(Object oObjet1, Object oObjet2)
	           {
	               // Caste les objets en ArrArrete
	               ArrArrete cpt1 = (ArrArrete)oObjet1;
	               ArrArrete cpt2 = (ArrArrete)oObjet2;
	                
	               return UtilToolkit.compare( cpt1.getDateValidation(),cpt2.getDateValidation());
	           }
	        }, 25);
        
        DefaultColumn iConRetrait     =   new DefaultColumn( new LabelProviderAdapter(){
			public String getLabel(Object objet) 
			{
				ArrArrete arrete = ( ArrArrete)objet;
				java.util.Date date = arrete.getDateRetrait();
				if ( date==null)
					return "";
				else
					return Conversion.timestampToString(date.getTime(), "dd/MM/yyyy");
			}
        }, "Retrait", new Comparator() {
	           public int compare(Object oObjet1, Object oObjet2)
	           {
	               // Caste les objets en ArrArrete
	               ArrArrete cpt1 = (ArrArrete)oObjet1;
	               ArrArrete cpt2 = (ArrArrete)oObjet2;
	                
	               return UtilToolkit.compare( cpt1.getDateRetrait(),cpt2.getDateRetrait());
	           }
	        }, 25);
        
        
        // Column IDs are fixed independently of display order, so validation has ID "03" but is
        // added second.
        iConId.setColumnID("01");
        iConApplication.setColumnID("02");
        iConValidation.setColumnID("03");
        iConRetrait.setColumnID("04");
        iConType.setColumnID("05");
        iConTexte.setColumnID("06");
        
 
        // Display order is Id, Validation, Application, Retrait, Type, Texte.
        addColumn( iConId);
        addColumn( iConValidation);
        addColumn( iConApplication);
        addColumn( iConRetrait);
        addColumn( iConType);
        addColumn( iConTexte);
        
        // MINIMUM_SIZE is an inherited field; it is overwritten with 17 once the columns exist.
        MINIMUM_SIZE = 17;
    }


}
