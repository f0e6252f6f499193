package com.telroren.logipol.core.util;

/**
 * Descripteur de propriété composé lui-même de plusieurs propriétés.
 *
 */
public interface ICompositePropertyDescriptor
extends IPropertyDescriptor, IPropertyDescriptorSet {
}
