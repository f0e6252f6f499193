package com.telroren.orm.query;

import com.telroren.orm.util.Parametrizable;

/**
 * Base of the parts of a query description; each part can carry parameters (e.g. "vendor").
 */
public class QueryObject extends Parametrizable {

}
