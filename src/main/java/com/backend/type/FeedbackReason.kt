package com.backend.type

import com.apollographql.apollo.api.EnumValue

/**
 * La raison d'un feedback
 */
enum class FeedbackReason(
    override val rawValue: String
) : EnumValue {
  /**
   * Difficile d'utiliser l'application
   */
  HARD_TO_USE("HARD_TO_USE"),

  /**
   * Impossible de se faire des amis sur l'application
   */
  I_CAN_NOT_MAKE_FRIENDS("I_CAN_NOT_MAKE_FRIENDS"),

  /**
   * J'aime l'application
   */
  LIKE_APP("LIKE_APP"),

  /**
   * Notifications relous
   */
  NOTIFICATIONS_ARE_ANNOYING("NOTIFICATIONS_ARE_ANNOYING"),

  /**
   * Application lente ou fréquemment plantante
   */
  SLOW_AND_CRASH("SLOW_AND_CRASH"),

  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  /**
   * Lets responses carrying an unlisted feedback reason still parse, as UNKNOWN__.
   */
  companion object {
    fun safeValueOf(rawValue: String): FeedbackReason {
      // Comparison is exact and case-sensitive; an unmatched string falls back to UNKNOWN__.
      return values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
  }
}
