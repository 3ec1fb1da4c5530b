package com.backend.type

import com.apollographql.apollo.api.EnumValue

/**
 * La raison d'un signalement de conversation
 */
enum class ConversationComplaintReportReason(
    override val rawValue: String
) : EnumValue {
  /**
   * Publication ennuyeuse, pas intéressante, mauvais goût
   */
  ITS_ANNOYING_OR_BAD_TASTE("ITS_ANNOYING_OR_BAD_TASTE"),

  /**
   * Fausse information publiée en ligne
   */
  ITS_FAKE_OR_FALSE_NEWS("ITS_FAKE_OR_FALSE_NEWS"),

  /**
   * Pornographie hors ligne ou publiée en ligne
   */
  ITS_PORNOGRAPHY("ITS_PORNOGRAPHY"),

  /**
   * Autre
   */
  OTHER_PROBLEM("OTHER_PROBLEM"),

  /**
   * Promotion de la violence ou déni de crime contre la société, et signalement pour d'autres raisons
   */
  PROMOTES_VIOLENCE_OR_DAMAGE_TO_A_PERSON_OR_AN_ANIMAL("PROMOTES_VIOLENCE_OR_DAMAGE_TO_A_PERSON_OR_AN_ANIMAL"),

  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  /**
   * Maps a raw string from the server back to a constant without throwing, unlike valueOf.
   */
  companion object {
    fun safeValueOf(rawValue: String): ConversationComplaintReportReason {
      // Matching is exact and case-sensitive; any string not listed here, including an empty one,
      // yields UNKNOWN__ instead of an exception.
      return values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
  }
}
