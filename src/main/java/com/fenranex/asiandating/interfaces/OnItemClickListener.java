/*
 * Listener with a single argument-free onClick() that carries no view or position.
 */
package com.fenranex.asiandating.interfaces;

public interface OnItemClickListener {
    void onClick();
}
