/*
 * Holds a shared string constant naming the open-conversation-from-shortcut type.
 */
package com.fenranex.asiandating.libs;

public class ShortcutUtils {
    public static final String TYPE_OPEN_CONVERSATION_FROM_SHORTCUT = "openNotificationFromShortcut";
}
