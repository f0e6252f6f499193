/*
 * Shows procedures in a date-filtered table with a row count and a legend of the icons for closed
 * and open procedures. The constructor builds the widgets, installs a ProcedureTableModel,
 * restores the user's saved table layout and wires the table, the double-click handler and the
 * date filter together. Layout changes flow back to the user parameters through onChangeTable.
 * Rows come through the inner DataProvider, which the date filter receives as its source and which
 * forwards to whatever delegate setDataProvider installs. refresh only repaints the current rows,
 * while refreshContent notifies the provider's listeners.
 */
package com.telroren.logipol.module.procedure.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolDateFilter;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.LogipolTable;
import com.telroren.logipol.component.swing.LogipolTableListener;
import com.telroren.logipol.component.swing.renderer.CustomTableModel;
import com.telroren.logipol.core.util.CallbackUtil;
import com.telroren.logipol.core.util.IDatedItemProvider;
import com.telroren.logipol.core.util.IListChangeListener;
import com.telroren.logipol.module.procedure.ModuleProcedure;
import com.telroren.logipol.module.procedure.ProcedureException;
import com.telroren.logipol.ui.impl.swing.IRefreshable;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;

import javax.swing.JPanel;
import javax.swing.event.TableModelEvent;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public class SwingProcedureConsultationMain extends JPanel implements IRefreshable, LogipolTableListener
{
   /**
    * serialVersionUID long
    */
   private static final long   serialVersionUID = 5765973799344304333L;

   /**
    * Key under which the table's user layout string is both read in the constructor and written in
    * onChangeTable, so the two must stay the same.
    */
   private static final String TABLE_ID         = "table.pv.liste";

   /**
    * Module UI passed to the constructor; it supplies the module, user parameters, logger and
    * error display and opens a selected procedure.
    */
   SwingProcedureUI            m_moduleUI;
   
   List m_dataAll;
   
   /**
    * Created once in the constructor and kept for the panel's lifetime, so a new delegate can be
    * swapped in without rebinding the date filter.
    */
   DataProvider m_dataProvider;
   
   List m_columns;

   /**
    * Constructeur<br>
    * <br>
    * 
    */
   public SwingProcedureConsultationMain( final SwingProcedureUI rapportUI ) throws ProcedureException
   {
      this.m_moduleUI = rapportUI;

      // Must run before anything below, because it creates every widget field the following lines
      // use.
      initComponents();

      m_swingProcedureTitre.setTitle( "Consultation des procédures" );

      ModuleProcedure module = (ModuleProcedure)this.m_moduleUI.getModule();
      
      m_logipolTable.setModel( new ProcedureTableModel( module.getRegistrePvIdentifiantComparator() ) );
      
      m_logipolTable.adjustColumnsSize();

      m_logipolTable.setTableListener( this );

      // An empty string is the default when the user has no stored layout yet.
      String userConfig = this.m_moduleUI.getParametreUser( TABLE_ID, "" );

      m_logipolTable.setUserConfig( userConfig );
      
      m_logipolTable.addMouseListener( new MouseAdapter()
      {
         public void mouseClicked( MouseEvent e )
         {
            if( e.getClickCount() == 2 )
            {
               // The row opened is the table's current selection, not recomputed from the mouse
               // position.
               int row = m_logipolTable.getSelectedRow();
               Object obj = ( (CustomTableModel)m_logipolTable.getModel() ).getRow( row );

               try
               {
                  // A null row is skipped silently, so nothing is opened and no error is shown.
                  if( null != obj )
                  {
                     m_moduleUI.consultRapport( obj, CallbackUtil.nullCallback() ); 
                  }
               }
               catch( ProcedureException e1 )
               {
                  // A failure is both logged and shown to the user, and the panel stays as it is.
                  m_moduleUI.getLogger().log( Level.SEVERE, "Erreur lors de la consultation d'une procedure.", e1 );
                  m_moduleUI.displayError( "Erreur lors de la consultation d'une procedure.", e1 );
               }
            }
         }
      } );
      
      m_dataProvider = new DataProvider();
      
      // The filter gets the wrapper rather than the delegate, which is what lets setDataProvider
      // change the source later.
      m_dateFilter.setDatableProvider( m_dataProvider );

      m_lblPvValidee.setIcon( ProcedureTableModel.getIconValidation() );
      m_lblPvNonValidee.setIcon( ProcedureTableModel.getIconNoValidation() );

      invalidate();
   }

   /**
    * Returns the list held by the table model, so it reflects whatever rows the table currently
    * holds.
    */
   public List getListRegistrePv()
   {
      return ( (CustomTableModel)m_logipolTable.getModel() ).getList();
   }

   /**
    * @see com.telroren.logipol.ui.impl.swing.IRefreshable#refresh()
    */
   public void refresh()
   {
      // A TableModelEvent built from just the model signals that all rows may have changed, so the
      // table redraws from the current model without fetching new data.
      TableModelEvent e = new TableModelEvent( m_logipolTable.getModel() );
      m_logipolTable.tableChanged( e );
   }
   
   public void refreshContent()
   {
      // Reloads data by telling each listener registered on the provider that its list changed;
      // listeners then call getByDate again.
      m_dataProvider.fireListChanged();
   }
   
   public void setDataProvider( IDatedItemProvider provider )
   {
      // Only replaces the delegate and notifies no one, so call refreshContent afterwards to show
      // the new source's data.
      m_dataProvider.setDelegate( provider );
   }

   private void initComponents()
   {
      this.m_swingProcedureTitre = new com.telroren.logipol.module.procedure.ui.impl.swing.SwingProcedureTitre();
      this.m_dateFilter = new com.telroren.logipol.component.swing.LogipolDateFilter();
      this.m_logipolTable = new com.telroren.logipol.component.swing.LogipolTable();
      this.m_lblCount = new com.telroren.logipol.component.swing.LogipolLabel();
      this.m_lblCountLabel = new com.telroren.logipol.component.swing.LogipolLabel();
      this.m_lblPvValidee = new com.telroren.logipol.component.swing.LogipolLabel();
      this.m_lblPvNonValidee = new com.telroren.logipol.component.swing.LogipolLabel();

      // Every child is placed at fixed pixel coordinates inside a panel fixed at 640 by 380.
      setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

      setMaximumSize(new java.awt.Dimension(640, 380));
      setMinimumSize(new java.awt.Dimension(640, 380));
      setOpaque(false);
      setPreferredSize(new java.awt.Dimension(640, 380));

      this.m_swingProcedureTitre.setBackground(new java.awt.Color(255, 255, 255));
      this.m_swingProcedureTitre.setOpaque(false);
      add(this.m_swingProcedureTitre, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 0, 400, 30));

      // The filter is handed the count label and the table here, which is why these two must be
      // created before this line.
      this.m_dateFilter.setLblCount(this.m_lblCount);
      this.m_dateFilter.setTable(this.m_logipolTable);
      add(this.m_dateFilter, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 25, 415, 45));

      add(this.m_logipolTable, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 70, 590, 286));

      this.m_lblCount.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
      add(this.m_lblCount, new org.netbeans.lib.awtextra.AbsoluteConstraints(425, 50, 105, 15));

      this.m_lblCountLabel.setText("Procédure(s)");
      // A width and height of -1 in AbsoluteConstraints mean the component keeps its preferred
      // size.
      add(this.m_lblCountLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(535, 50, -1, -1));

      this.m_lblPvValidee.setText("Procédure close");
      add(this.m_lblPvValidee, new org.netbeans.lib.awtextra.AbsoluteConstraints(38, 362, -1, -1));

      this.m_lblPvNonValidee.setText("Procédure non close");
      add(this.m_lblPvNonValidee, new org.netbeans.lib.awtextra.AbsoluteConstraints(194, 362, -1, -1));

   }

   private com.telroren.logipol.module.procedure.ui.impl.swing.SwingProcedureTitre m_swingProcedureTitre;
   private com.telroren.logipol.component.swing.LogipolDateFilter                  m_dateFilter;
   private com.telroren.logipol.component.swing.LogipolTable                       m_logipolTable;
   private com.telroren.logipol.component.swing.LogipolLabel                       m_lblCount;
   private com.telroren.logipol.component.swing.LogipolLabel                       m_lblCountLabel;
   private com.telroren.logipol.component.swing.LogipolLabel                       m_lblPvValidee;
   private com.telroren.logipol.component.swing.LogipolLabel                       m_lblPvNonValidee;

   @Override
	public void onChangeTable( LogipolTable table )
	{
      // Each layout change reported by the table is saved at once, so the next panel built
      // restores it in its constructor.
      String userConfig = table.getUserConfig();
      m_moduleUI.setParametreUser( TABLE_ID, userConfig );      
	}
   
   
   /**
    * Indirection between the date filter and a replaceable item source, holding the filter-side
    * listeners across delegate changes.
    */
   class DataProvider implements IDatedItemProvider
   {
      /**
       * Listeners are kept in the order added and duplicates are not filtered, so a listener added
       * twice is notified twice.
       */
      private List m_lstChangeListener;
      
      private IDatedItemProvider m_delegate;
      
      /**
       * The same list instance is returned on every call made while no delegate is set.
       */
      List EMPTY = new ArrayList();
      
      public DataProvider()
      {
         m_lstChangeListener = new ArrayList();
      }

      public void addListChangeListener( IListChangeListener listener )
      {
         m_lstChangeListener.add( listener );
      }
      
      protected void fireListChanged()
      {
         // Listeners are called one after another on the calling thread, in registration order.
         Iterator iter = m_lstChangeListener.iterator();
         while( iter.hasNext() )
         {
            IListChangeListener listener = (IListChangeListener)iter.next();
            listener.listChanged();
         }
         
      }
      
      public void setDelegate( IDatedItemProvider delegate )
      {
         m_delegate = delegate;
      }

      public List getByDate( Date start, Date end )
      {
         // Until setDataProvider has been called, any date range yields the empty list instead of
         // failing.
         if( null == m_delegate )
         {
            return EMPTY;
         }
         
         // The start and end dates are forwarded unchanged, so range rules are whatever the
         // delegate applies.
         return m_delegate.getByDate( start, end );
      }
      
   }

}
