/*
 * Declares an empty abstract class with no members or behaviour.
 */
package com.fenranex.asiandating.libs.permissions;

public abstract class PermissionsMarker {}
