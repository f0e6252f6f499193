/*
 * Holds the options for transferring one bean type, identified by its accessor. The options are
 * flags for cleaning, inserting missing beans only, updating existing ones and checking the last
 * change, plus a selection criteria, query orders and an optional pre-processor. Setters return
 * this, so options can be chained in one expression. Two configs are equal when their accessors
 * have the same bean id, so a hash-based set holds at most one config per bean id.
 */
package com.telroren.logipol.module.admin;

import com.telroren.logipol.core.util.IProgressMonitor;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.IBeanAccessor;
import com.telroren.logipol.model.query.ICriteria;
import com.telroren.logipol.model.query.IOrder;

import java.util.ArrayList;
import java.util.List;

class TransfertConfig {
  /**
   * Defaults: only cleanToFirst is on, and selectCriteria starts out null.
   */
  boolean cleanToFirst = true;
  ICriteria selectCriteria = null;
  boolean insertMissingOnly = false;
  boolean updateExisting = false;
  boolean cleanFromAtEnd = false;
  boolean checkLastChange = false;
  IBeanAccessor posteEmbAccessor;
  IProcessor preProcessor;
  List orders = new ArrayList();

  /**
   * Rejects a null accessor because equals and hashCode dereference it; setPosteEmbAccessor does
   * not repeat this check.
   */
  TransfertConfig(IBeanAccessor p_accessor) {
    if (p_accessor == null)
      throw new IllegalArgumentException("Null not allowed");
    posteEmbAccessor = p_accessor;
  }

  /**
   * Orders accumulate in call order, and getQueryOrders returns the live list.
   */
  public TransfertConfig addQueryOrder(IOrder p_order) {
    orders.add(p_order);
    return this;
  }

  public List getQueryOrders() {
    return orders;
  }

  public IProcessor getPreProcessor() {
    return preProcessor;
  }

  public TransfertConfig setPreProcessor(IProcessor p_preProcessor) {
    preProcessor = p_preProcessor;
    return this;
  }

  /**
   * Compares bean ids with UtilToolkit.equals; any other type falls back to Object identity.
   */
  public boolean equals(Object p_other) {
    if (p_other instanceof TransfertConfig) {
      return UtilToolkit.equals(this.posteEmbAccessor.getBeanId(),
          ((TransfertConfig) p_other).getPosteEmbAccessor().getBeanId());
    } else {
      return super.equals(p_other);
    }
  }

  public int hashCode() {
    return this.posteEmbAccessor.getBeanId().hashCode();
  }

  public boolean isCheckLastChange() {
    return checkLastChange;
  }

  public TransfertConfig setCheckLastChange(boolean p_checkLastChange) {
    checkLastChange = p_checkLastChange;
    return this;
  }

  public boolean isCleanFromAtEnd() {
    return cleanFromAtEnd;
  }

  public TransfertConfig setCleanFromAtEnd(boolean p_cleanFromAtEnd) {
    cleanFromAtEnd = p_cleanFromAtEnd;
    return this;
  }

  public boolean isCleanToFirst() {
    return cleanToFirst;
  }

  public TransfertConfig setCleanToFirst(boolean p_cleanToFirst) {
    cleanToFirst = p_cleanToFirst;
    return this;
  }

  public boolean isInsertMissingOnly() {
    return insertMissingOnly;
  }

  public TransfertConfig setInsertMissingOnly(boolean p_insertMissingOnly) {
    insertMissingOnly = p_insertMissingOnly;
    return this;
  }

  public IBeanAccessor getPosteEmbAccessor() {
    return posteEmbAccessor;
  }

  public TransfertConfig setPosteEmbAccessor(IBeanAccessor posteEmbAccessor) {
    this.posteEmbAccessor = posteEmbAccessor;
    return this;
  }

  public ICriteria getSelectCriteria() {
    return selectCriteria;
  }

  public TransfertConfig setSelectCriteria(ICriteria selectCriteria) {
    this.selectCriteria = selectCriteria;
    return this;
  }

  public boolean isUpdateExisting() {
    return updateExisting;
  }

  public TransfertConfig setUpdateExisting(boolean p_updateExisting) {
    updateExisting = p_updateExisting;
    return this;
  }

  /**
   * Hook that receives the monitor and the whole config, so it can read the options before
   * running; failures are reported as WrappedException.
   */
  static interface IProcessor {

    void run(IProgressMonitor p_monitor, TransfertConfig p_config) throws WrappedException;

  }

}
