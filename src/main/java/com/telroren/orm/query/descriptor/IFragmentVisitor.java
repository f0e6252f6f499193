/*
 * Callback that receives one fragment and returns an arbitrary result for it.
 */
package com.telroren.orm.query.descriptor;

public interface IFragmentVisitor {

	public Object visit(Fragment fragment);

}
