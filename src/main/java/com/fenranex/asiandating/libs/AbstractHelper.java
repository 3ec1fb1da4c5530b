/*
 * Empty abstract class with no members; nothing here to inherit.
 */
package com.fenranex.asiandating.libs;

public abstract class AbstractHelper {
}
