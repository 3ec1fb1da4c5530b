/*
 * Empty abstract base type for home sections; it declares no members.
 */
package com.fenranex.asiandating.views.home.sections;

public abstract class HomeSectionsBase {
}
