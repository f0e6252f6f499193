/*
 * Groups procedure parts into one panel and passes each ISwingProcedurePart call on to the child
 * parts in the order they were added. Each child sits in a Bucket with an optional layout
 * constraint. The panel is built once, on the first getComponent call, so parts or alignments
 * added later still receive calls but are not placed on it. hasAction and hasChanged return true
 * as soon as one child does; every other call goes to each child in turn.
 */
package com.telroren.logipol.module.procedure.ui.impl.swing.part;

import com.telroren.logipol.core.util.IValidationResult;
import com.telroren.logipol.model.adapter.IRegistrePv;
import com.telroren.logipol.module.procedure.ui.impl.swing.SwingProcedureUI;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class CompositePart implements ISwingProcedurePart
{
  JPanel panel;
  List subs = new ArrayList();
  /**
   * A null value leaves the child's own alignment untouched.
   */
  Float alignmentX;
  Float alignmentY;

  List constraintList;

  public void setAlignmentX(float a)
  {
    alignmentX = new Float(a);
  }

  public void setAlignmentY(float a)
  {
    alignmentY = new Float(a);
  }

  public void addParts(List list)
  {
    for (int i = 0; i < list.size(); i++)
    {
      ISwingProcedurePart part = (ISwingProcedurePart) list.get(i);
      subs.add(new Bucket(part));
    }
  }

  public void addPart(ISwingProcedurePart part)
  {
    subs.add(new Bucket(part));
  }

  public void addPart(ISwingProcedurePart part, Object constraint)
  {
    subs.add(new Bucket(part, constraint));
  }

  /**
   * Override point for subclasses that need another layout; the default JPanel uses FlowLayout and
   * is transparent.
   */
  protected JPanel createPanel()
  {
    JPanel panel = new JPanel();
    panel.setOpaque(false);
    return panel;
  }

  /**
   * Builds the panel on first use, applying the alignments that are set and each constraint that
   * is present, then returns the same panel on later calls.
   */
  protected JPanel getPanel()
  {
    if (panel == null)
    {
      panel = this.createPanel();

      for (int i = 0; i < subs.size(); i++)
      {
        Bucket bucket = (Bucket) subs.get(i);
        JComponent comp = bucket.part.getComponent();

        if (alignmentX != null)
          comp.setAlignmentX(alignmentX.floatValue());
        if (alignmentY != null)
          comp.setAlignmentY(alignmentY.floatValue());

        if (bucket.constraint != null)
        {
          panel.add(comp, bucket.constraint);
        }
        else
        {
          panel.add(comp);
        }
      }
    }

    return panel;
  }

  public JComponent getComponent()
  {
    return getPanel();
  }

  public void setEditable(boolean bEditable)
  {
    for (int i = 0; i < subs.size(); i++)
    {
      Bucket bucket = (Bucket) subs.get(i);
      bucket.part.setEditable(bEditable);
    }
  }
  
  public void setModuleUI(SwingProcedureUI moduleUI) throws PartException
  {
    for (int i = 0; i < subs.size(); i++)
    {
      Bucket bucket = (Bucket) subs.get(i);
      bucket.part.setModuleUI(moduleUI);
    }
  }

  /**
   * A PartException from one child propagates at once, and the children after it do not get the
   * record.
   */
  public void setRegistrePv(IRegistrePv registrePv) throws PartException
  {
    for (int i = 0; i < subs.size(); i++)
    {
      Bucket bucket = (Bucket) subs.get(i);
      bucket.part.setRegistrePv(registrePv);
    }
  }

  /**
   * Stops at the first child that claims the action.
   */
  public boolean hasAction(int actionId)
  {
    for (int i = 0; i < subs.size(); i++)
    {
      Bucket bucket = (Bucket) subs.get(i);
      if (bucket.part.hasAction(actionId))
        return true;
    }
    return false;
  }
  
  /**
   * Stops at the first child that reports a change.
   */
  public boolean hasChanged()
  {
    for (int i = 0; i < subs.size(); i++)
    {
      Bucket bucket = (Bucket) subs.get(i);
      if (bucket.part.hasChanged())
        return true;
    }
    return false;    
  }
  
  public void resetChanged()
  {
    for (int i = 0; i < subs.size(); i++)
    {
      Bucket bucket = (Bucket) subs.get(i);
      bucket.part.resetChanged();
    }
  }

  public void isFormValid(IValidationResult xResult)
  {
    for (int i = 0; i < subs.size(); i++)
    {
      Bucket bucket = (Bucket) subs.get(i);
      bucket.part.isFormValid(xResult);
    }
  }

  /**
   * Every child receives every action, whether or not it claims it in hasAction.
   */
  public void onAction(int actionId, IValidationResult xResult)
  {
    for (int i = 0; i < subs.size(); i++)
    {
      Bucket bucket = (Bucket) subs.get(i);
      bucket.part.onAction(actionId, xResult);
    }
  }

  /**
   * Pairs a child part with the constraint used when it is added to the panel; null means the
   * panel's default placement.
   */
  class Bucket
  {
    ISwingProcedurePart part;
    Object              constraint;

    Bucket(ISwingProcedurePart part)
    {
      this(part, null);
    }

    Bucket(ISwingProcedurePart part, Object constraint)
    {
      this.part = part;
      this.constraint = constraint;
    }
  }
}
