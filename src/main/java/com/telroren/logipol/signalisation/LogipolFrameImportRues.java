/*
 * Holds the context of the street import window and opens it. init reads the frame, instance,
 * table list, print service, street helper and action from the map the caller supplies. open then
 * builds a modal dialog whose panel receives this object, so the panel can reach those values
 * through the getters and set the flag that reload() reports.
 */
package com.telroren.logipol.signalisation;

import com.telroren.logipol.common.setting.print.ILogipolPrint;
import com.telroren.logipol.core.util.ILogipolFrame;
import com.telroren.logipol.core.util.LogipolFrameException;
import com.telroren.logipol.model.External;
import com.telroren.logipol.model.ExternalInstance;
import com.telroren.logipol.model.helper.RueHelper;
import com.telroren.logipol.signalisation.rue.SwingImportRues;
import com.telroren.logipol.util.swing.ModalDialog;

import java.awt.Cursor;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.WindowConstants;

public class LogipolFrameImportRues implements ILogipolFrame
{
  /**
   * Stays false unless setReload is called; reload() returns it unchanged.
   */
  boolean m_bReload = false;
  boolean m_bReadOnly = false;
  
  private ExternalInstance m_instance;
  private External m_external[];
  private String   m_strAction;
  private JFrame   m_frame;
  
  /** Outils pour le  rapprochement des rues */
  private RueHelper       m_rueHelper; 
  /** Impression */
  private ILogipolPrint     m_print;

  public LogipolFrameImportRues()
  {
    super();
  }

  /* (non-Javadoc)
   * @see com.telroren.logipol.core.util.ILogipolFrame#init(java.util.Map)
   */
  public void init(Map map) throws LogipolFrameException
  {
    // Keys are Class objects, except "action"; a key absent from the map leaves its field null.
    m_frame    = (JFrame) map.get(JFrame.class);
    m_instance = (ExternalInstance) map.get(ExternalInstance.class);
    m_external = (External[]) map.get(External[].class);
    // The "action" entry is required because equals is called on it; only "consult" makes the
    // window read-only.
    m_strAction= (String) map.get("action");
    m_print = (ILogipolPrint) map.get(ILogipolPrint.class);
    m_rueHelper    = (RueHelper)      map.get(RueHelper.class);
    
    // Lecture seule
    if (m_strAction.equals("consult"))
      m_bReadOnly = true;
  }

  /* (non-Javadoc)
   * @see com.telroren.logipol.core.util.ILogipolFrame#open()
   */
  public void open() throws LogipolFrameException
  {
    // The wait cursor covers only the building and packing of the dialog, and is restored before
    // show().
    m_frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    ModalDialog dialog = new ModalDialog(m_frame, "Import des rues T\u00e9l\u00e9atlas");
    dialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
    dialog.setContentPane(new SwingImportRues(dialog, this));
    dialog.setResizable(false);
    
    dialog.pack();
    m_frame.setCursor(Cursor.getDefaultCursor());
    dialog.show();
  }
  
  /* (non-Javadoc)
   * @see com.telroren.logipol.core.util.ILogipolFrame#reload()
   */
  public boolean reload() throws LogipolFrameException
  {
    return m_bReload;
  }

  public void setReload(boolean bOk)
  {
    m_bReload = bOk;
  }

  public ExternalInstance getInstance()
  {
    return m_instance;
  }

  public ILogipolPrint getLogipolPrint()
  {
    return m_print;
  }

  public RueHelper getRueHelper()
  {
    return m_rueHelper;
  }
  
  /**
   * Retourne la derniere table externe dont l'identtable correspond
   * @param identTable
   * @return External ou null
   */
  public External getExternal(String identTable)
  {
    // Scans the whole array without stopping, so the last match wins: if entries 0 and 2 both
    // match, entry 2 is returned, and with no match the result is null. init must have run first,
    // and identTable must not be null.
    External e = null;
    
    for (int i = 0; i < m_external.length; i++)
      if (identTable.equals((String) m_external[i].getPropertyValue("identtable")))
        e = m_external[i];
    
    return e;
  }
  
  public boolean isReadOnly()
  {
    return m_bReadOnly;
  }
}
