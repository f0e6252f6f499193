/*
 * Type of the message collection that facets fill with violation messages.
 */
package com.telroren.orm.schema;

import com.telroren.orm.util.IMessageComposite;

public interface IFacetViolation extends IMessageComposite {

}
