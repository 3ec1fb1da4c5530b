/*
 * Empty abstract base type for discovery settings; it declares no members.
 */
package com.fenranex.asiandating.views.discovery.settings;

public abstract class DiscoverySettingsBase {

}
