/*
 * Empty SelectContract.Model implementation with no members, state or requests.
 */
package com.pelrolio.tanzi.model;

import com.pelrolio.tanzi.contract.SelectContract;

public class SelectModel implements SelectContract.Model {
}
