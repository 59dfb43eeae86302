/*
 * Marker interface that only makes implementers Serializable; it adds no methods.
 */
package com.dordato.sampark.common;

import java.io.Serializable;

public interface Listable extends Serializable
{
	
}
