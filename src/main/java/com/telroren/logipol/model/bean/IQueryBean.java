/*
 * Bean type that declares no columns, only narrowing copy to return IQueryBean.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.IBean;

public interface IQueryBean extends IBean {
    public IQueryBean copy();
}
